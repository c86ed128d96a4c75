/*
 * Supplies the five tabs of an artist profile pager, each built from the one ArtistObject given to
 * the constructor. In order, the tabs are profile, tracks, details, images and activity, at
 * positions 0 to 4. getItem and getItemPosition use the same order, and getCount fixes the number
 * of tabs at 5.
 */
package com.bratalin.app.artists.profile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratalin.app.artists.profile.tabs.ActivityTabFragment;
import com.bratalin.app.artists.profile.tabs.DetailsTabFragment;
import com.bratalin.app.artists.profile.tabs.ProfileTabFragment;
import com.bratalin.app.artists.profile.tabs.TracksTabFragment;
import com.bratalin.app.artists.profile.tabs.images.ImagesTabFragment;
import com.bratalin.app.db.entity.ArtistObject;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {
    private final Context context;
    private final ArtistObject artistObject;
    public ProfilePagerAdapter(Context context, FragmentManager fragmentManager, ArtistObject artistObject) {
        super(fragmentManager);
        this.context = context;
        this.artistObject = artistObject;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ProfileTabFragment.newInstance(artistObject);
            case 1:
                return TracksTabFragment.newInstance(artistObject);
            case 2:
                return DetailsTabFragment.newInstance(artistObject);
            case 3:
                return ImagesTabFragment.newInstance(artistObject);
            case 4:
                return ActivityTabFragment.newInstance(artistObject);

            // Positions outside 0 to 4 give null; the pager only asks for positions below
            // getCount.
            default:
                return null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Maps a live fragment back to its tab by class, e.g. a TracksTabFragment gives 1. Any
        // other object keeps 0, so POSITION_NONE is never returned.
        int index = 0;

        if (object instanceof ProfileTabFragment) {
            index = 0;
        } else if (object instanceof TracksTabFragment) {
            index = 1;
        } else if (object instanceof DetailsTabFragment) {
            index = 2;
        } else if (object instanceof ImagesTabFragment) {
            index = 3;
        } else if (object instanceof ActivityTabFragment) {
            index = 4;
        }

        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are the position as text, e.g. tab 2 is titled "2".
        return "" + position;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
