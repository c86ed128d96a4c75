/*
 * Activity for the artists screen that supplies a new ArtistsFragment and holds state shared with
 * it: public fields for the filter callbacks, the selected search criteria and the artist lists,
 * which the fragment reads and replaces.
 */
package com.bratalin.app.artists.list;

import android.support.v4.app.Fragment;

import com.bratalin.app.BaseActivity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.SearchCriteria;

import java.util.ArrayList;
import java.util.List;

public class ArtistsActivity extends BaseActivity {

    /**
     * These stay null until assigned, and the fragment checks updateList and updateSecondList for
     * null before calling them.
     */
    public SearchAdapter.OnFilterClick updateList, updateSecondList, onFilterClick;
    public List<SearchCriteria> filterItems = new ArrayList<>();
    public List<ArtistObject> artistsObjects = new ArrayList<>();
    public List<ArtistObject> original = new ArrayList<>();
    public ArrayList<ArtistObject> artistsTab1= new ArrayList<>();
    public ArrayList<ArtistObject> artistsTab2 = new ArrayList<>();

    @Override
    public int getCurrentMenuPosition() {
        return 1;
    }

    @Override
    public boolean saveHistoryForFirstFragment() {
        return false;
    }

    @Override
    public Fragment getCurrentFragment() {
        return new ArtistsFragment();
    }

    @Override
    public String getCurrentName() {
        return ArtistsActivity.class.getSimpleName();
    }
}
