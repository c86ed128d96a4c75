/*
 * Tests InviteActivity's two buttons, girl_container and boy_container. After a delay, each starts
 * an ACTION_SENDTO email whose subject and body come from string resources, filled with an invite
 * link on the test server and the signed-in user's name. The second test destroys the activity at
 * three different points and checks that nothing is started afterwards. Time is advanced by idling
 * Robolectric's main looper, and the email helper polls for the next started intent.
 */
package com.bratalin.app.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class InviteTest extends SignedInTest {

    @Test
    public void bothButtonsDraftAnEmailWithTheirLinkAndTheUsersName() {
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        activity.findViewById(R.id.girl_container).performClick();
        // At 700 ms after the click the email has not been started yet; the further 100 ms lets it
        // go ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent roster = email(activity);
        assertEquals(activity.getString(R.string.girl_invite_subject), roster.getStringExtra(Intent.EXTRA_SUBJECT));
        // The two buttons differ in their links, R-ACME12 for this one and N-ACME12 for the other,
        // and both bodies carry the name Jane Doe.
        assertEquals(activity.getString(R.string.girl_invite_body, server.baseUrl() + "invite/R-ACME12", "Jane Doe"),
                roster.getStringExtra(Intent.EXTRA_TEXT));

        // Clicked with no idling first; email() waits for the intent itself.
        activity.findViewById(R.id.boy_container).performClick();
        Intent invite = email(activity);
        assertEquals(activity.getString(R.string.boy_invite_subject), invite.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.boy_invite_body, server.baseUrl() + "invite/N-ACME12", "Jane Doe"),
                invite.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavingBeforeTheLinksArriveCrashesNothing() {
        // Gone during the thanks image, then while the girl button's links load, then while the
        // boy button's load.
        ActivityController<InviteActivity> invite = Robolectric.buildActivity(InviteActivity.class).setup();
        invite.get().findViewById(R.id.girl_container).performClick();
        // Destroyed straight after the click, then the looper is run past the 800 ms the first
        // test needed.
        invite.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        invite = Robolectric.buildActivity(InviteActivity.class).setup();
        invite.get().findViewById(R.id.girl_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        invite.pause().stop().destroy();
        TestApp.settle();
        // After destruction, no email may be started once pending work settles.
        assertNull(shadowOf(invite.get()).getNextStartedActivity());

        invite = Robolectric.buildActivity(InviteActivity.class).setup();
        invite.get().findViewById(R.id.boy_container).performClick();
        invite.pause().stop().destroy();
        TestApp.settle();
        assertNull(shadowOf(invite.get()).getNextStartedActivity());
    }

    /**
     * A one-element array holds the intent because the lambda can only capture effectively final
     * variables. The action check is shared by both buttons.
     */
    private static Intent email(InviteActivity activity) {
        Intent[] started = new Intent[1];
        TestApp.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SENDTO, started[0].getAction());
        return started[0];
    }
}
