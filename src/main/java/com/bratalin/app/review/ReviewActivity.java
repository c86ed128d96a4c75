/*
 * Hosts the review screen at menu position 3 and holds the state its fragments share: the active
 * search criteria, the loaded artists and two filter callbacks.
 */
package com.bratalin.app.review;

import android.support.v4.app.Fragment;

import com.bratalin.app.BaseActivity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.SearchCriteria;

import java.util.ArrayList;
import java.util.List;

public class ReviewActivity extends BaseActivity {
    public List<SearchCriteria> filterItems = new ArrayList<>();
    public List<ArtistObject> artistsObjects = new ArrayList<>();
    /**
     * ReviewFragment sets onFilterClick in initSearch and onFilterClickUpdate in onCreate; each
     * stays null until then.
     */
    public ReviewSearchAdapter.OnFilterClick onFilterClick;
    public ReviewSearchAdapter.OnFilterClick onFilterClickUpdate;

    @Override
    public Fragment getCurrentFragment()
    {
        return new ReviewFragment();
    }

    @Override
    public String getCurrentName()
    {
        return ReviewActivity.class.getSimpleName();
    }

    @Override
    public int getCurrentMenuPosition() {
        return 3;
    }
}
