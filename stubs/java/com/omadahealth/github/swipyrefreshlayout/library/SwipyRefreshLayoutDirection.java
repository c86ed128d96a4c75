package com.omadahealth.github.swipyrefreshlayout.library;

/**
 * Stand-in for the SwipyRefreshLayout library's direction enum, which no registry here serves:
 * which edge a refresh pull came from, or (BOTH) which edges a layout accepts. The order matches
 * the srl_direction attribute values top=0, bottom=1, both=2.
 */
public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
