/*
 * Hosts a BoardListFragment as the first fragment of a BaseActivity screen, with menu position 1
 * and false from saveHistoryForFirstFragment.
 */
package com.bratalin.app.artists.profile.board;

import android.support.v4.app.Fragment;

import com.bratalin.app.BaseActivity;

public class BoardActivity extends BaseActivity {

    public Fragment getCurrentFragment() {
        return new BoardListFragment();
    }

    @Override
    public String getCurrentName() {
        return BoardActivity.class.getSimpleName();
    }

    @Override
    public int getCurrentMenuPosition() {
        return 1;
    }

    @Override
    public boolean saveHistoryForFirstFragment() {
        return false;
    }
}
