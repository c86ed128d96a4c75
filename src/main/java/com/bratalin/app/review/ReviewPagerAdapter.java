/*
 * Feeds four fixed review tabs to a ViewPager, each a new ReviewMainFragment built from its index,
 * with the titles ALL, INVITED, COLLEAGUES and UNSOLICITED. setData stores a list and notifies the
 * pager; because getItemPosition reports every fragment as gone, each notify rebuilds all tabs,
 * and each rebuilt tab rereads the activity's data in its own initReview.
 */
package com.bratalin.app.review;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratalin.app.db.entity.ArtistObject;

import java.util.ArrayList;

public class ReviewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ArtistObject> artistObjects;
    private final Context context;

    public ReviewPagerAdapter(Context appContext, FragmentManager fragmentManager) {
        super(fragmentManager);

        context = appContext;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by the pager for each index from 0 to 3; the index picks the tab's subset inside
        // the fragment.
        return ReviewMainFragment.newInstance(context, position, artistObjects);
    }

    public void setData(ArrayList<ArtistObject> artistObjects) {
        this.artistObjects = artistObjects;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 4; // ALL | INVITED | COLLS | UNSOLICITED
    }

    // necessary for notify
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged; the
        // default would keep the old fragments and their old lists.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "ALL";
            case 1:
                return "INVITED";
            case 2:
                return "COLLEAGUES";
            case 3:
                return "UNSOLICITED";
            default:
                // Indexes outside 0 to 3 get no title.
                return null;
        }
    }
}
