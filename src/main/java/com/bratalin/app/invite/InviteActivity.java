/*
 * Supplies the invite screen to the shared base activity as a fresh InviteFragment, the class's
 * simple name and menu position 2.
 */
package com.bratalin.app.invite;

import android.support.v4.app.Fragment;

import com.bratalin.app.BaseActivity;

public class InviteActivity extends BaseActivity {
    @Override
    public Fragment getCurrentFragment() {
        return new InviteFragment();
    }

    @Override
    public String getCurrentName() {
        return InviteActivity.class.getSimpleName();
    }

    @Override
    public int getCurrentMenuPosition() {
        return 2;
    }
}
