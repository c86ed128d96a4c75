/*
 * Hosts an ArtistProfileFragment as the first fragment of a BaseActivity screen, with menu
 * position 1 and false from saveHistoryForFirstFragment.
 */
package com.bratalin.app.artists.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bratalin.app.BaseActivity;

public class ArtistsProfileActivity extends BaseActivity {

    public Fragment getCurrentFragment() {
        return new ArtistProfileFragment();
    }

    @Override
    public String getCurrentName() {
        return ArtistsProfileActivity.class.getSimpleName();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        Intent profile = new Intent(this, ArtistsProfileActivity.class);
        profile.putExtras(bundle);
        startActivity(profile);
        finish();
        super.onNewIntent(intent);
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
