/*
 * Drives the artists screen against the backend replacement. It covers both tabs' names,
 * pull-to-refresh online and offline, search suggestions turning into filter chips, a board filter
 * passed as an extra, which screen an artist tap opens, and leaving before a tapped artist loads.
 * Names are read from the pager's visible page, and most steps wait until the rows reach an
 * expected state rather than for a fixed time.
 */
package com.bratalin.app.artists.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.invite.InviteActivity;
import com.bratalin.app.tutorial.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArtistsListTest extends SignedInTest {

    /**
     * The first tab's names in the order the rows show them; comparisons against it expect this
     * exact alphabetical order.
     */
    private static final List<String> ALL = Arrays.asList("Ann Lee", "Dan Rossi", "Eli Grant", "Ivy Chen",
            "Lena Park", "Marco Diaz", "Mia Novak", "Noah Reed", "Priya Shah", "Sam Okafor", "The Night Owls", "Tom Berg");

    @Test
    public void showsBothTabsSortedAndPullDownPagesInWhatChanged() throws Exception {
        ArtistsActivity activity = Robolectric.buildActivity(ArtistsActivity.class, new Intent()).setup().get();
        // Waits for the rows themselves to match, since names are read from laid-out rows rather
        // than from the data.
        TestApp.waitUntil(() -> names(activity).equals(ALL));

        // Switching tabs changes the visible pager page that names reads from.
        activity.findViewById(R.id.your_post_tab).performClick();
        TestApp.waitUntil(() -> names(activity).equals(Arrays.asList("Ann Lee", "Marco Diaz")));

        // Priya Shah is saved to the Roster board "Signings" elsewhere; a pull down fetches the change.
        Thread.sleep(1100);
        // The change is made on the backend directly, not through the screen, so only a pull down
        // can bring it in.
        TestApp.get(server, "board/create-profile-topic?profile_id=104&list_id=55");
        pullDown(activity);
        TestApp.waitUntil(() -> names(activity).equals(Arrays.asList("Ann Lee", "Marco Diaz", "Priya Shah")));
    }

    @Test
    public void pullDownOfflineKeepsTheStoredArtists() {
        ArtistsActivity activity = Robolectric.buildActivity(ArtistsActivity.class, new Intent()).setup().get();
        TestApp.waitUntil(() -> names(activity).equals(ALL));
        TestApp.setOnline(false);
        // A reload replaces the artistsTab1 reference even offline, and this is how the test knows
        // the pull down has run.
        List<?> before = activity.artistsTab1;
        pullDown(activity);
        TestApp.waitUntil(() -> activity.artistsTab1 != before);
        // Offline, the replaced list holds the same stored names.
        assertEquals(ALL, names(activity));
    }

    @Test
    public void searchSuggestsChipsFilterBothTabsAndComeOff() {
        ArtistsActivity activity = Robolectric.buildActivity(ArtistsActivity.class, new Intent()).setup().get();
        TestApp.waitUntil(() -> names(activity).equals(ALL));
        TextView invite = activity.findViewById(R.id.invite_text);
        RecyclerView chips = activity.findViewById(R.id.filter_list);
        search(activity, "folk");
        // The suggestion list shows a section header, then the genres that match the text.
        assertEquals(Arrays.asList("Genres", "Pop", "Folk"), TestApp.texts(activity.findViewById(R.id.search_list)));
        tap(activity.findViewById(R.id.search_list), "Folk");
        // The chip row shows its remove button label, then the chip's text.
        assertEquals(Arrays.asList("Remove", "Folk"), TestApp.texts(chips));
        assertEquals(Arrays.asList("Ann Lee"), names(activity));

        // A pull down keeps the list filtered, on both tabs.
        refresh(activity);
        activity.findViewById(R.id.your_post_tab).performClick();
        // The chip filters the second tab as well.
        TestApp.waitUntil(() -> names(activity).equals(Arrays.asList("Ann Lee")));
        refresh(activity);

        // Swiping the chip reveals its remove button.
        swipeOpenAndTapButton(chips);
        TestApp.waitUntil(() -> names(activity).equals(Arrays.asList("Ann Lee", "Marco Diaz")));
        // Removing the only chip empties filterItems, and the tab shows its unfiltered names
        // again.
        assertEquals(0, activity.filterItems.size());

        // A location is offered and matched as "City, Country".
        search(activity, "madrid");
        tap(activity.findViewById(R.id.search_list), "Madrid, Spain");
        assertEquals(Arrays.asList("Marco Diaz"), names(activity));

        // No one is both in Madrid and folk.
        search(activity, "folk");
        tap(activity.findViewById(R.id.search_list), "Folk");
        // Two chips that match nobody leave the list empty, and the invite text turns into Clear.
        assertTrue(names(activity).isEmpty());
        assertEquals("Clear", invite.getText().toString());
        // Clear drops every chip, hides the chip row, restores the list, and the text reads Invite
        // again.
        invite.performClick();
        assertEquals(View.GONE, chips.getVisibility());
        assertEquals(Arrays.asList("Ann Lee", "Marco Diaz"), names(activity));
        assertEquals("Invite", invite.getText().toString());
        // Invite now opens the invite screen instead of clearing.
        invite.performClick();
        assertEquals(InviteActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFilterKeepsEachArtistWithoutAnEmail() {
        ArtistsActivity activity = Robolectric.buildActivity(ArtistsActivity.class, new Intent()).setup().get();
        TestApp.waitUntil(() -> names(activity).equals(ALL));
        search(activity, "united");
        // Picking a country filters by location.
        tap(activity.findViewById(R.id.search_list), "United Kingdom");
        // Noah Reed and Priya Shah have no email.
        assertEquals(Arrays.asList("Ann Lee", "Noah Reed", "Priya Shah", "The Night Owls"), names(activity));
    }

    @Test
    public void boardFilterExtraOpensFiltered() {
        // A board title passed as the filter extra becomes a chip as soon as the screen opens.
        Intent intent = new Intent().putExtra("filter", "Signings");
        ArtistsActivity activity = Robolectric.buildActivity(ArtistsActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> names(activity).equals(Arrays.asList("Ann Lee", "Marco Diaz")));
        assertEquals(Arrays.asList("Remove", "Signings"), TestApp.texts(activity.findViewById(R.id.filter_list)));
        // back_container finishes the activity.
        activity.findViewById(R.id.back_container).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAnArtistOpensTheTutorialForItsStatusOrTheProfile() {
        ArtistsActivity activity = Robolectric.buildActivity(ArtistsActivity.class, new Intent()).setup().get();
        TestApp.waitUntil(() -> names(activity).equals(ALL));
        // Each pair is a name and its expected tutorial type; null means the profile opens
        // directly.
        String[][] expected = {{"Priya Shah", "alreadyHaveArtist"}, {"Tom Berg", "declinedBut"},
                {"Lena Park", "beforeReview"}, {"Mia Novak", "isNoLongerInCatalogue"}, {"Eli Grant", "declined"},
                {"Ann Lee", null}, {"Marco Diaz", null}, {"The Night Owls", null}};
        for (String[] e : expected) {
            RecyclerView rv = list(activity);
            // The row index equals the name's index in ALL, which holds only while every row is
            // laid out in that order.
            View row = rv.getChildAt(ALL.indexOf(e[0]));
            int y = row.getTop() + row.getHeight() / 2;
            TestApp.tap(rv, 100, y);
            // peek waits without consuming the intent; get then takes it, so the next pass sees
            // only its own.
            TestApp.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(e[0], ((ArtistObject) next.getSerializableExtra("item")).getFullName());
            assertEquals(e[1] == null ? ArtistsProfileActivity.class.getName() : TutorialActivity.class.getName(),
                    next.getComponent().getClassName());
            // The type extra's enum constant, compared by name.
            assertEquals(e[1], e[1] == null ? null : String.valueOf(next.getSerializableExtra("type")));
        }
    }

    @Test
    public void leavingBeforeTheTappedArtistLoadsOpensNothing() {
        ActivityController<ArtistsActivity> artists = Robolectric.buildActivity(ArtistsActivity.class, new Intent()).setup();
        ArtistsActivity activity = artists.get();
        TestApp.waitUntil(() -> names(activity).equals(ALL));
        RecyclerView rv = list(activity);
        int y = rv.getChildAt(0).getTop() + rv.getChildAt(0).getHeight() / 2;
        // touch delivers the tap without running the main looper, so the artist load it starts has
        // not answered when the activity is destroyed.
        TestApp.touch(rv, 100, y, 100, y);
        artists.pause().stop().destroy();
        // Waits until the progress dialog has gone, that is until the load's answer has been
        // handled after destruction.
        TestApp.settle();
        // No intent was started, so the late answer opened nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Focuses the search field and types. */
    private static void search(ArtistsActivity activity, String text) {
        // The search view's first child is its text field.
        EditText field = (EditText) ((ViewGroup) activity.findViewById(R.id.search_view)).getChildAt(0);
        field.requestFocus();
        field.setText(text);
        // Waits for the suggestion list to show.
        TestApp.waitUntil(() -> activity.findViewById(R.id.search_list).getVisibility() == View.VISIBLE);
    }

    /**
     * Clicks every row whose texts contain the text, then runs the main looper.
     */
    private static void tap(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++)
            if (TestApp.texts(rv.getChildAt(i)).contains(text)) rv.getChildAt(i).performClick();
        TestApp.waitUntil(() -> true);
    }

    /** Pulls the current tab down and waits until its list has been reloaded. */
    private static void refresh(ArtistsActivity activity) {
        // Keeps both tabs' list references, since whichever tab reloads swaps its own reference.
        List<?> before = activity.artistsTab1, before2 = activity.artistsTab2;
        pullDown(activity);
        TestApp.waitUntil(() -> activity.artistsTab1 != before || activity.artistsTab2 != before2);
        // Every refresh in this test expects the one filtered name.
        assertEquals(Arrays.asList("Ann Lee"), names(activity));
    }

    private static void swipeOpenAndTapButton(RecyclerView rv) {
        View row = rv.getChildAt(0);
        int y = row.getTop() + row.getHeight() / 2;
        // Drags the chip 150 px to the left to reveal its button, then taps 50 px inside the right
        // edge, where the button sits.
        TestApp.drag(rv, 250, y, 100, y);
        TestApp.tap(rv, rv.getWidth() - 50, y);
    }

    private static View page(ArtistsActivity activity) {
        // currentPage lets a frame run, then returns the pager child laid out at left 0.
        return TestApp.currentPage(activity.findViewById(R.id.view_pager));
    }

    private static RecyclerView list(ArtistsActivity activity) {
        return page(activity).findViewById(R.id.recycler);
    }

    private static List<String> names(ArtistsActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list(activity);
        // A page with no recycler gives an empty list instead of failing.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++)
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        return names;
    }

    private static void pullDown(ArtistsActivity activity) {
        // Drags 250 px downward from near the top of the refresh layout, as a finger pulling down
        // would.
        TestApp.drag(page(activity).findViewById(R.id.swipe_refresh_layout), 100, 50, 100, 300);
    }
}
