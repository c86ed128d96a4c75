/*
 * Supplies the home screen to the shared base activity as a fresh MainFragment, the class's simple
 * name and menu position 0.
 */
package com.bratalin.app.main;

import android.support.v4.app.Fragment;

import com.bratalin.app.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    public Fragment getCurrentFragment() {
        return  new MainFragment();
    }

    @Override
    public String getCurrentName() {
        return MainActivity.class.getSimpleName();
    }

    @Override
    public int getCurrentMenuPosition() {
        return 0;
    }
}
