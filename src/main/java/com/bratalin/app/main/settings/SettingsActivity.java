/*
 * Fills in the BaseActivity hooks for the settings screen: a new SettingsFragment as content, the
 * simple class name as screen name, menu position 0 and View.GONE for the menu.
 */
package com.bratalin.app.main.settings;

import android.support.v4.app.Fragment;
import android.view.View;

import com.bratalin.app.BaseActivity;

public class SettingsActivity extends BaseActivity {
    @Override
    public Fragment getCurrentFragment()
    {
        return new SettingsFragment();
    }

    @Override
    public String getCurrentName()
    {
        return SettingsActivity.class.getSimpleName();
    }

    @Override
    public int getCurrentMenuPosition() {
        return 0;
    }

    @Override
    public int menuVisibility()
    {
        return View.GONE;
    }
}
