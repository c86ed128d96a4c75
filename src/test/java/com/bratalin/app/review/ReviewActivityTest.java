/*
 * Robolectric tests of ReviewActivity's review queue, split into tabs with counters. Each test
 * opens the screen and waits until the "all" counter reads 6 and the current page has rows. The
 * helpers read the counter texts, the view pager's current page and the titles of that page's
 * list, so everything they report follows the page on screen. The tests cover tab filtering and
 * refresh, the search filter chip, what a tapped artist starts, and closing the screen while a
 * load is pending.
 */
package com.bratalin.app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Feedback;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tutorial.TutorialActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ReviewActivityTest extends SignedInTest {
    /**
     * Replaced by reopen(), so counter(), page() and rows() always read the activity opened last.
     */
    private Activity activity;

    @Before
    public void openReview() {
        activity = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        // The queue arrives asynchronously, so setup() alone does not guarantee a filled list.
        // Waiting on both the counter and the rows means each test starts with the whole queue
        // drawn.
        TestApp.waitUntil(() -> counter(R.id.all_counter).equals("6") && !rows().isEmpty());
    }

    private String counter(int id) {
        TextView counter = activity.findViewById(id);
        // A hidden counter reads as "", so a tab that has no items can be checked with
        // assertEquals("", ...), as after the refresh below.
        return counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "";
    }

    private View page() {
        return TestApp.currentPage(activity.findViewById(R.id.view_pager));
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Rows come from the current page only, so clicking a tab changes what rows() returns.
        RecyclerView rv = page().findViewById(R.id.recycler);
        // Only the RecyclerView's attached children are read, so counts such as 6 hold only while
        // every row is laid out.
        for (int i = 0; i < rv.getChildCount(); i++)
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.title_text)).getText().toString());
        return names;
    }

    @Test
    public void showsTheQueueInTabsWithCountersAndRefreshKeepsEachTabsOwnList() throws Exception {
        // The expected counters are in the order all, invited, colleagues, unsolicited.
        assertEquals(Arrays.asList("6", "1", "3", "1"), Arrays.asList(counter(R.id.all_counter),
                counter(R.id.invited_counter), counter(R.id.colleagues_counter), counter(R.id.unsolicited_counter)));
        assertEquals(6, rows().size());
        activity.findViewById(R.id.unsolicited_tab).performClick();
        assertEquals(Arrays.asList("Ivy Chen"), rows());
        activity.findViewById(R.id.invited_tab).performClick();
        assertEquals(Arrays.asList("Lena Park"), rows());

        // Ivy Chen is declined elsewhere; pulling down on the INVITED tab reloads the queue.
        new ServerApi().sendRequest(activity, ServerApi.RequestConfigs.OfflineConfigs.sendFeedback(activity,
                new Feedback(Feedback.FeedbackType.decline, "7081", "304", "108", "23")));
        // A drag at x = 100 from y = 10 down to y = 250 is the pull that starts the swipe refresh
        // on the INVITED page.
        TestApp.drag(page().findViewById(R.id.swipe_refresh_layout), 100, 10, 100, 250);
        // The decline went to ServerApi directly, not through the screen, so only the reload drops
        // the total from 6 to 5. The emptied unsolicited counter then hides, while the invited tab
        // still shows its own single row.
        TestApp.waitUntil(() -> counter(R.id.all_counter).equals("5"));
        assertEquals("", counter(R.id.unsolicited_counter));
        assertEquals(Arrays.asList("Lena Park"), rows());
    }

    @Test
    public void searchSuggestionsAddAFilterChipThatFiltersTheTabsUntilCleared() {
        SearchView search = activity.findViewById(R.id.search_view);
        // The SearchView's first child is taken as its text field, which makes this depend on the
        // widget's layout.
        EditText field = (EditText) search.getChildAt(0);
        field.requestFocus();
        field.setText("Sam");
        RecyclerView suggestions = activity.findViewById(R.id.search_list);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        // The suggestion list shows a "Musicians" heading and then the match, so the match sits at
        // child index 1.
        assertEquals(Arrays.asList("Musicians", "Sam Okafor"), TestApp.texts(suggestions));
        suggestions.getChildAt(1).findViewById(R.id.main_container).performClick();
        // The filter applies asynchronously, so the test waits for the list to shrink to Sam
        // Okafor's single row.
        TestApp.waitUntil(() -> rows().size() == 1);

        assertEquals(View.GONE, suggestions.getVisibility());
        assertTrue(TestApp.texts(activity.findViewById(R.id.filter_list)).contains("Sam Okafor"));
        assertEquals(Arrays.asList("Sam Okafor"), rows());
        // event_text leads to the three-row tab used in the next test, and the chip still narrows
        // that tab to one row.
        activity.findViewById(R.id.event_text).performClick();
        assertEquals(Arrays.asList("Sam Okafor"), rows());

        activity.findViewById(R.id.clear_text).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.filter_list).getVisibility());
        // Clearing the chip restores all three rows of the tab on screen.
        assertEquals(3, rows().size());
    }

    @Test
    public void openingAnArtistFromATabStartsReviewWithThatTabsList() {
        activity.findViewById(R.id.event_text).performClick();
        List<String> colleagues = rows();
        assertEquals(3, colleagues.size());
        RecyclerView rv = page().findViewById(R.id.recycler);
        // indexOf gives -1 if Sam Okafor is absent, and getChildAt(-1) then gives null, so the row
        // must be laid out.
        View row = rv.getChildAt(colleagues.indexOf("Sam Okafor"));
        float y = row.getTop() + row.getHeight() / 2f;
        // Taps the middle of the row, for example top 200 and height 80 give y = 240, at x = 100
        // within the list.
        TestApp.tap(rv, 100, y);
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps it
        // for the asserts. The wait polls until the tap's asynchronous load starts something.
        TestApp.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);

        // A tapped artist does not open the profile first: it starts TutorialActivity with type
        // beforeReview, the tapped artist (profile 107) and isDemoOnly true.
        assertEquals(TutorialActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(TutorialActivity.TutorialType.beforeReview, next[0].getSerializableExtra("type"));
        assertEquals("107", ((ArtistObject) next[0].getSerializableExtra("item")).getProfileId());
        assertTrue(next[0].getBooleanExtra("isDemoOnly", false));
        List<String> chain = new ArrayList<>();
        for (ArtistObject a : (List<ArtistObject>) next[0].getSerializableExtra("reviewItems"))
            chain.add(a.getFullName());
        // reviewItems must equal the tab's list in the same order, so review walks that tab's list
        // and not the whole queue.
        assertEquals(colleagues, chain);
    }

    @Test
    public void leavingBeforeALoadAnswersCrashesNothing() {
        // Gone before the queue first arrives, before a pull down's reload, and before a tapped
        // artist loads.
        Robolectric.buildActivity(ReviewActivity.class).create().destroy();
        // settle() lets the pending load answer after destroy(), which is where a crash would
        // show.
        TestApp.settle();

        ActivityController<ReviewActivity> review = reopen();
        // This gesture starts a reload, and the activity is destroyed before the reload's answer
        // arrives.
        TestApp.touch(page().findViewById(R.id.swipe_refresh_layout), 100, 10, 100, 250);
        review.pause().stop().destroy();
        TestApp.settle();

        review = reopen();
        RecyclerView rv = page().findViewById(R.id.recycler);
        float y = rv.getChildAt(0).getTop() + rv.getChildAt(0).getHeight() / 2f;
        // A touch that starts and ends at the same point taps the first row, then the activity is
        // destroyed before that artist loads.
        TestApp.touch(rv, 100, y, 100, y);
        review.pause().stop().destroy();
        TestApp.settle();
        // Only the activity opened last is checked: the late answer to the tap must not start
        // anything from it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private ActivityController<ReviewActivity> reopen() {
        ActivityController<ReviewActivity> review = Robolectric.buildActivity(ReviewActivity.class).setup();
        activity = review.get();
        // Unlike openReview(), this waits only for rows, not for the counter of 6.
        TestApp.waitUntil(() -> !rows().isEmpty());
        return review;
    }
}
