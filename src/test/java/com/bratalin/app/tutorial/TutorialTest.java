/*
 * Starts TutorialActivity with an artist read from the backend (profile 105) and the declinedBut
 * type. It checks that the explanation names that artist, and that Continue opens
 * ArtistsProfileActivity with the same artist and type and then finishes the tutorial.
 */
package com.bratalin.app.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.entity.ArtistObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TutorialTest extends SignedInTest {

    @Test
    public void explainsTheStatusThenContinuesToTheProfile() throws Exception {
        // server comes from SignedInTest. The artist goes into the Intent as a Serializable extra,
        // as the app passes it.
        ArtistObject artist = new ArtistObject(new JSONObject(TestApp.get(server, "artist/get?profile_id=105")));
        Intent intent = new Intent(TestApp.context(), TutorialActivity.class).putExtra("item", artist)
                .putExtra("type", TutorialActivity.TutorialType.declinedBut);
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        assertEquals("You declined Tom Berg before, but this artist is in your catalogue.",
                ((TextView) activity.findViewById(R.id.tutorial_text)).getText().toString());

        activity.findViewById(R.id.continue_button).performClick();
        // Returns null if Continue started nothing, which then fails the assertion with a
        // NullPointerException.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistsProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Tom Berg", ((ArtistObject) next.getSerializableExtra("item")).getFullName());
        assertEquals(TutorialActivity.TutorialType.declinedBut, next.getSerializableExtra("type"));
        // The tutorial must finish itself once the profile has started.
        assertTrue(activity.isFinishing());
    }
}
