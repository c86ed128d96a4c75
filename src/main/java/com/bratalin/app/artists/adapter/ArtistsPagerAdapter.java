/*
 * Feeds a two-page ViewPager, "ALL" and "YOUR POSTER", where each page is an ArtistsListFragment
 * built from its page index and the adapter's current artist list.
 */
package com.bratalin.app.artists.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratalin.app.artists.list.ArtistsListFragment;
import com.bratalin.app.db.entity.ArtistObject;

import java.util.ArrayList;

public class ArtistsPagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private ArrayList<ArtistObject> artistObjects;

    public ArtistsPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        artistObjects = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call and receives the list held at that moment.
        return ArtistsListFragment.newInstance(context, position, artistObjects);
    }

    public void setData(ArrayList<ArtistObject> artistObjects) {
        this.artistObjects = artistObjects;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<ArtistObject> newItems) {
        // Appends into the list last passed to setData, so the caller's list changes as well.
        artistObjects.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager discard and rebuild every page on
        // notifyDataSetChanged, which is how new data reaches the pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "ALL";
            case 1:
                return "YOUR POSTER";
            default:
                return null;
        }
    }
}
