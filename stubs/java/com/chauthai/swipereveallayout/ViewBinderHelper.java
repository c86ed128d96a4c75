package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SwipeRevealLayout library's ViewBinderHelper, which no registry here serves:
 * remembers which item ids are swiped open, so that reused layouts show their item's state, and
 * can keep at most one layout open.
 */
public class ViewBinderHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Map<String, Boolean> openStates = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /** Ties the layout to the id and shows that id's open or closed state at once. */
    public void bind(SwipeRevealLayout swipeLayout, String id) {
        layouts.values().removeIf(layout -> layout == swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.binder = this;
        swipeLayout.setOpen(Boolean.TRUE.equals(openStates.get(id)));
    }

    public void closeLayout(String id) {
        openStates.put(id, false);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            // Closes at once, where the library animates the close.
            layout.setOpen(false);
        }
    }

    /** Records a layout's new state after a drag; with open-only-one, opening closes the others. */
    void onStateChanged(SwipeRevealLayout swipeLayout, boolean open) {
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (entry.getValue() == swipeLayout) {
                openStates.put(entry.getKey(), open);
            } else if (open && openOnlyOne) {
                openStates.put(entry.getKey(), false);
                entry.getValue().setOpen(false);
            }
        }
    }
}
