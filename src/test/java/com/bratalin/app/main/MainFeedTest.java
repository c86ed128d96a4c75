/*
 * UI tests of MainActivity's home feed and bottom menu, run with Robolectric against the signed-in
 * test server. They cover the grouped feed under its header card, the offline toast, and paging by
 * pull gestures. They also cover the network returning while a page request is pending,
 * destruction mid-load, row buttons that open other screens, and the menu's marking of the current
 * screen. openHome sets the shared activity and feed fields that row, next and pull rely on, so it
 * must run first in the tests that use them.
 */
package com.bratalin.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.artists.list.ArtistsActivity;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.invite.InviteActivity;
import com.bratalin.app.review.ReviewActivity;
import com.bratalin.app.tutorial.TutorialActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainFeedTest extends SignedInTest {
    private MainActivity activity;
    private RecyclerView feed;

    private void openHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = activity.findViewById(R.id.recycler);
    }

    @Test
    public void feedIsGroupedUnderTheHeaderCard() {
        openHome();
        // More than 10 laid-out children is taken as the sign that the first page is shown.
        TestApp.waitUntil(() -> feed.getChildCount() > 10);
        List<String> texts = TestApp.texts(feed);
        // The first seven texts are, in order: greeting, organisation, date group, the row's two
        // buttons, the artist and the sender.
        assertEquals(Arrays.asList("Hello, Jane", "Acme Records", "Today", "REVIEW", "SHARE", "Noah Reed", "sent by Bob Smith"),
                texts.subList(0, 7));
        assertTrue(texts.indexOf("Previous Week") > texts.indexOf("Today"));
        assertTrue(texts.contains("Signings") && texts.contains("received by Carla Jones"));
    }

    @Test
    public void offlineWithAnEmptyCacheSaysSo() {
        TestApp.setOnline(false);
        openHome();
        TestApp.waitUntil(() -> "You are offline. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pullUpPagesAndPullDownStartsAgainFromTheFirstPage() {
        openHome();
        TestApp.waitUntil(() -> feed.getChildCount() > 10);
        // Pulling up past the end is expected to add page 1's seven rows, and pulling down to go
        // back to just this first page.
        int firstPage = feed.getChildCount();
        View refresh = activity.findViewById(R.id.swipe_refresh_layout);
        pull(refresh, 300, 20);
        assertEquals(firstPage + 7, feed.getChildCount());
        pull(refresh, 20, 300);
        assertEquals(firstPage, feed.getChildCount());
        pull(refresh, 300, 20);
        assertEquals(firstPage + 7, feed.getChildCount());
        // Page 2 is empty, so the count does not change.
        pull(refresh, 300, 20);
        assertEquals(firstPage + 7, feed.getChildCount());
        pull(refresh, 300, 20);
        // One more pull past the end reports that nothing is left to download.
        assertEquals("There is no more activity to download.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageAskedForOfflineSaysSoWhenTheNetworkIsBackBeforeItsAnswer() throws Exception {
        openHome();
        TestApp.waitUntil(() -> feed.getChildCount() > 10);
        View refresh = activity.findViewById(R.id.swipe_refresh_layout);
        // Drags until the feed cannot scroll further down; the cap of 30 stops the loop if it
        // never gets there.
        for (int i = 0; i < 30 && feed.canScrollVertically(1); i++)
            TestApp.drag(refresh, 100, 300, 100, 20);
        // The page is asked for offline; the network is back before its answer is shown.
        TestApp.setOnline(false);
        // The pull that asks for the next page happens while offline.
        TestApp.touch(refresh, 100, 300, 100, 20);
        // Gives the request time to start before the network is back.
        Thread.sleep(300);
        TestApp.setOnline(true);
        TestApp.settle();
        // The offline message is still expected, even though the network returned before the
        // answer was shown.
        assertEquals("You are offline. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingBeforeTheFeedOrAPageArrivesCrashesNothing() throws Exception {
        // Gone before the feed and the organisation (which shows no progress) arrive.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        TestApp.settle();
        Thread.sleep(300);
        TestApp.waitUntil(() -> true);

        // Gone before a pulled-up page arrives.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        feed = home.get().findViewById(R.id.recycler);
        TestApp.waitUntil(() -> feed.getChildCount() > 10);
        View refresh = home.get().findViewById(R.id.swipe_refresh_layout);
        for (int i = 0; i < 30 && feed.canScrollVertically(1); i++)
            TestApp.drag(refresh, 100, 300, 100, 20);
        TestApp.touch(refresh, 100, 300, 100, 20);
        // Destroyed right after the pull that asked for the next page.
        home.pause().stop().destroy();
        TestApp.settle();
    }

    @Test
    public void rowActionsSearchReviewViewAndShare() {
        openHome();
        TestApp.waitUntil(() -> feed.getChildCount() > 10);
        // The search button on the Signings row opens ArtistsActivity filtered to that title.
        row("Signings").findViewById(R.id.first_item).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Signings", search.getStringExtra("filter"));

        View review = row("Noah Reed").findViewById(R.id.first_item);
        assertEquals("REVIEW", ((TextView) review).getText().toString());
        // REVIEW opens the pre-review tutorial first; its continue button then opens the profile
        // in demo-only mode.
        review.performClick();
        Intent tutorial = next();
        assertEquals(TutorialActivity.TutorialType.beforeReview, tutorial.getSerializableExtra("type"));
        TutorialActivity tutorialActivity = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        assertEquals("Noah Reed is in your review queue, waiting for your review.",
                ((TextView) tutorialActivity.findViewById(R.id.tutorial_text)).getText().toString());
        tutorialActivity.findViewById(R.id.continue_button).performClick();
        Intent profile = shadowOf(tutorialActivity).getNextStartedActivity();
        assertEquals(ArtistsProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("isDemoOnly", false));

        // Ann Lee's first button opens her profile with the artist serialized in the "item" extra;
        // her second button drafts an email about her.
        row("Ann Lee").findViewById(R.id.first_item).performClick();
        profile = next();
        assertEquals(ArtistsProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("Ann Lee", ((ArtistObject) profile.getSerializableExtra("item")).getFullName());

        row("Ann Lee").findViewById(R.id.second_item).performClick();
        Intent email = next();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("Ann Lee", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ann Lee\n"));
    }

    @Test
    public void bottomMenuMovesBetweenScreensMarkingTheCurrentOne() {
        openHome();
        // The current screen's menu item is drawn in this blue; the test checks that the other
        // three are not.
        int marked = activity.getColor(R.color.textColor_blue);
        assertEquals(marked, ((TextView) activity.findViewById(R.id.menu_home)).getCurrentTextColor());
        List<Class<?>> screens = Arrays.asList(ArtistsActivity.class, InviteActivity.class, ReviewActivity.class);
        int[] items = {R.id.menu_artists, R.id.menu_invite, R.id.menu_review};
        for (int i = 0; i < items.length; i++) {
            TextView item = activity.findViewById(items[i]);
            assertTrue(item.getCurrentTextColor() != marked);
            item.performClick();
            assertEquals(screens.get(i).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Home is already shown, so its menu item starts nothing.
        activity.findViewById(R.id.menu_home).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // On InviteActivity the invite item is the marked one, and home leads back to
        // MainActivity.
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        assertEquals(marked, ((TextView) invite.findViewById(R.id.menu_invite)).getCurrentTextColor());
        invite.findViewById(R.id.menu_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls until the activity has started something and returns it; the array lets the lambda
     * store the intent.
     */
    private Intent next() {
        Intent[] started = new Intent[1];
        TestApp.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Scans only laid-out children, so the row must be on screen. It fails with the title when no
     * row matches.
     */
    private View row(String title) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            TextView text = feed.getChildAt(i).findViewById(R.id.title_text);
            if (text != null && title.equals(text.getText().toString())) return feed.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    /** Scrolls the feed to its end in the drag's direction, then pulls past it. */
    private void pull(View refresh, float fromY, float toY) {
        // A finger moving up, as in pull(refresh, 300, 20), checks canScrollVertically(1) and so
        // drags to the bottom first. A move from 20 to 300 goes to the top. The final drag then
        // pulls past that end.
        for (int i = 0; i < 30 && feed.canScrollVertically(fromY > toY ? 1 : -1); i++)
            TestApp.drag(refresh, 100, fromY, 100, toY);
        TestApp.drag(refresh, 100, fromY, 100, toY);
        // Lets the resulting page or refresh be shown before the caller counts rows.
        TestApp.settle();
    }
}
