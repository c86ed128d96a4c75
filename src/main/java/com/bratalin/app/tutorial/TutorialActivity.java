/*
 * Reads the artist from the launching intent's item extra and the tutorial type from its type
 * extra, and shows that type's string formatted with the artist's full name. Continue opens the
 * profile with all of the original extras and finishes this screen, so going back from the profile
 * skips the tutorial.
 */
package com.bratalin.app.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.entity.ArtistObject;

/**
 * Tells the user what an artist's status means before the profile opens, then continues to the
 * profile with the same extras.
 */
public class TutorialActivity extends Activity {

    public enum TutorialType {
        alreadyHaveArtist(R.string.tutorial_already_have_artist),
        declinedBut(R.string.tutorial_declined_but),
        beforeReview(R.string.tutorial_before_review),
        isNoLongerInCatalogue(R.string.tutorial_no_longer_in_catalogue),
        declined(R.string.tutorial_declined);

        /**
         * String resource id whose text takes the artist's full name as its format argument.
         */
        private final int text;

        TutorialType(int text) {
            this.text = text;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);
        ArtistObject artist = (ArtistObject) getIntent().getSerializableExtra("item");
        // The type arrives as the enum itself through Serializable and is cast back to it.
        TutorialType type = (TutorialType) getIntent().getSerializableExtra("type");
        TextView text = findViewById(R.id.tutorial_text);
        text.setText(getString(type.text, artist.getFullName()));
        findViewById(R.id.continue_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, ArtistsProfileActivity.class);
            // Copies every extra, item and type included, so the profile receives the same artist.
            intent.putExtras(getIntent());
            startActivity(intent);
            finish();
        });
    }
}
