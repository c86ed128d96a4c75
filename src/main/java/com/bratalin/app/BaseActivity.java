/*
 * Subclasses supply the fragment, its tag name and the index of their menu item. onCreate inflates
 * the shared layout and applies the menu's visibility. It then colours and wires the four menu
 * labels and places the fragment in the container. Menu index i pairs MENU_ITEMS[i] with
 * MENU_SCREENS[i], so the two arrays must stay the same length and in the same order.
 */
package com.bratalin.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bratalin.app.artists.list.ArtistsActivity;
import com.bratalin.app.invite.InviteActivity;
import com.bratalin.app.main.MainActivity;
import com.bratalin.app.review.ReviewActivity;

/**
 * Frame of every screen: shows the screen's fragment above the bottom menu (Home, Artists, Invite,
 * Review) with the screen's own menu item marked.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Indexed in step with MENU_ITEMS; getCurrentMenuPosition returns an index into both arrays.
     */
    private static final Class<?>[] MENU_SCREENS = {MainActivity.class, ArtistsActivity.class, InviteActivity.class, ReviewActivity.class};
    private static final int[] MENU_ITEMS = {R.id.menu_home, R.id.menu_artists, R.id.menu_invite, R.id.menu_review};

    private View bottomMenu;

    public abstract Fragment getCurrentFragment();

    public abstract String getCurrentName();

    /**
     * An index outside 0..3 matches no item, so all four labels turn grey and all four get click
     * listeners.
     */
    public abstract int getCurrentMenuPosition();

    /**
     * When true, the first fragment also goes onto the back stack under its name.
     */
    public boolean saveHistoryForFirstFragment() {
        return true;
    }

    public int menuVisibility() {
        return View.VISIBLE;
    }

    public void setMenuVisibility(int visibility) {
        bottomMenu.setVisibility(visibility);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        bottomMenu = findViewById(R.id.bottom_menu);
        // Must come after the findViewById above, because setMenuVisibility uses bottomMenu.
        setMenuVisibility(menuVisibility());
        for (int i = 0; i < MENU_ITEMS.length; i++) {
            TextView item = findViewById(MENU_ITEMS[i]);
            boolean current = i == getCurrentMenuPosition();
            item.setTextColor(ContextCompat.getColor(this, current ? R.color.textColor_blue : R.color.disable_menu_color));
            // Copied into a local for each pass, because the click lambda cannot capture the
            // changing index i.
            Class<?> screen = MENU_SCREENS[i];
            // The current screen's label gets no listener, so tapping it starts no second copy of
            // the screen.
            if (!current)
                item.setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, getCurrentFragment(), getCurrentName());
        if (saveHistoryForFirstFragment())
            transaction.addToBackStack(getCurrentName());
        transaction.commit();
    }
}
