/*
 * Exercises the manager classes against the test server and the local DataRepository store. Each
 * test calls a manager method with results::add as its callback and blocks in TestApp.waitUntil
 * until the shared results list has grown by one. It then checks both the list that callback
 * delivered and what the repository now holds. The tests cover artists, the activity feed, boards
 * with the review queue, and MainManager.reloadCatalogue. Each of these is also run offline or
 * after server.stop(), to show that answers fall back to the store and that failed downloads leave
 * it as it was.
 */
package com.bratalin.app.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.BoardListItem;
import com.bratalin.app.db.entity.ReviewObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ManagersTest extends SignedInTest {

    /**
     * Built fresh before every test and passed as the context to every manager and to the
     * repository.
     */
    private Activity activity;
    private DataRepository repository;
    /**
     * Every callback appends the list it was handed, so index n holds the (n+1)th answer in call
     * order. That is why each wait compares the size to a running count. JUnit creates a new
     * instance per test method, so the list starts empty in each test.
     */
    private final List<List<?>> results = new ArrayList<>();

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The repository is read directly to check what each manager stored, independently of what
        // the callbacks delivered.
        repository = DataRepository.getInstance(activity);
    }

    @Test
    public void artistsDownloadAllOnceThenPageThroughWhatChanged() throws Exception {
        ArtistManager manager = new ArtistManager(activity);
        // This first full download is expected to leave all 12 artists in the store.
        manager.getArtists(true, results::add);
        TestApp.waitUntil(() -> results.size() == 1);
        assertEquals(12, repository.getArtists().size());
        assertEquals("pat@gale.test", repository.getArtist("101").getPublicistEmail());
        List<Integer> counts = new ArrayList<>();
        // The count is delivered through its own callback and is expected to match the 12 stored
        // artists.
        manager.getDataCount(counts::add);
        TestApp.waitUntil(() -> counts.size() == 1);
        assertEquals(12, (int) counts.get(0));
        // Saved so the last assertion can show that the paged update below leaves this timestamp
        // untouched.
        long lastCalled = repository.getStatusDb().getApiArtistLastCalled();

        // Six changes made after the download (a second later: last_update counts seconds) fill
        // page 0 and reach into page 1.
        Thread.sleep(1100);
        // These follow changes go straight to the server, bypassing the manager. The store only
        // learns of them through the paged fetch that follows.
        for (String id : new String[]{"102", "104", "105", "106"}) TestApp.get(server, "follow/follow?profile_id=" + id);
        for (String id : new String[]{"101", "103"}) TestApp.get(server, "follow/unfollow?profile_id=" + id);
        // Its single answer is expected to list 12 artists, and the store must reflect all six
        // follow changes.
        manager.getArtistsByPages(true, results::add);
        TestApp.waitUntil(() -> results.size() == 2);

        assertEquals(12, results.get(1).size());
        for (String id : new String[]{"102", "104", "105", "106"}) assertTrue(repository.getArtist(id).isFollowing());
        assertFalse(repository.getArtist("101").isFollowing());
        assertFalse(repository.getArtist("103").isFollowing());
        assertEquals(lastCalled, repository.getStatusDb().getApiArtistLastCalled());
    }

    @Test
    public void artistCallsAnswerFromTheStoreWhenTheServerIsDown() {
        ArtistManager manager = new ArtistManager(activity);
        // Artist 101 is fetched while the server is up. After server.stop(), the full update for
        // 101 is expected to answer from the store with Ann Lee, while 102, never fetched, answers
        // empty.
        manager.getArtistsByProfileId(true, "101", results::add);
        TestApp.waitUntil(() -> results.size() == 1);
        // An error reply (an artist the server does not have) answers as one that does not parse.
        manager.getFullUpdateArtist(true, "999", results::add);
        TestApp.waitUntil(() -> results.size() == 2);
        manager.getArtistsByProfileId(true, "999", results::add);
        TestApp.waitUntil(() -> results.size() == 3);
        // Both error replies, the full update and the profile lookup for 999, are expected to
        // deliver empty lists rather than fail.
        assertTrue(results.get(1).isEmpty() && results.get(2).isEmpty());
        // From here on every request fails to connect, so each answer below must come from the
        // store or be empty.
        server.stop();

        // The failed first download stores nothing and stays due.
        manager.getArtists(true, results::add);
        TestApp.waitUntil(() -> results.size() == 4);
        assertTrue(repository.getStatusDb().isNeedUpdateArtistsFirstTime());
        manager.getFullUpdateArtist(true, "101", results::add);
        TestApp.waitUntil(() -> results.size() == 5);
        manager.getArtistsByProfileId(true, "102", results::add);
        TestApp.waitUntil(() -> results.size() == 6);
        // Index 4 is the fifth answer, the full update of 101, answered from what the store kept.
        assertEquals("Ann Lee", ((ArtistObject) results.get(4).get(0)).getFullName());
        assertTrue(results.get(5).isEmpty());
    }

    @Test
    public void feedStoresPageZeroAndPagesOnUntilAnEmptyPage() {
        ActivityManager manager = new ActivityManager(activity);
        // Page 0 of the feed is expected to be both delivered and stored: 10 items in each place.
        manager.getActivities(true, results::add);
        TestApp.waitUntil(() -> results.size() == 1);
        assertEquals(10, results.get(0).size());
        assertEquals(10, repository.getActivitiesSize());

        // Pages 1 and 2 come from the server but are not added to the store. Page 1 has 7 items,
        // page 2 is empty, and the stored count stays at 10.
        manager.getActivitiesFromServerByPage(true, 1, results::add);
        TestApp.waitUntil(() -> results.size() == 2);
        manager.getActivitiesFromServerByPage(true, 2, results::add);
        TestApp.waitUntil(() -> results.size() == 3);
        assertEquals(7, results.get(1).size());
        assertTrue(results.get(2).isEmpty());
        assertEquals(10, repository.getActivitiesSize());

        // Offline, the stored feed is read a page at a time.
        TestApp.setOnline(false);
        // With ten items stored, the arguments 4 and 8 are expected to yield two of them.
        manager.getActivitiesFromCache(true, 4, 8, ActivityManager.DEFAULT_ACTIVITY, results::add);
        TestApp.waitUntil(() -> results.size() == 4);
        assertEquals(2, results.get(3).size());
        // Online with the server down, the stored feed is answered.
        TestApp.setOnline(true);
        server.stop();
        // The store still holds the 10 items of page 0, and those are what getActivities answers
        // with.
        manager.getActivities(true, results::add);
        TestApp.waitUntil(() -> results.size() == 5);
        assertEquals(10, results.get(4).size());
    }

    @Test
    public void boardsComeWithTheirListsAndTheReviewQueueIsStored() {
        // Offline with no boards stored and no update flagged: an empty list and a toast.
        repository.addBoards(new ArrayList<>(), repository.getStatusDb());
        TestApp.setOnline(false);
        // Expected to answer at once with an empty list and to show the offline toast checked
        // below.
        new BoardManager(activity).getBoard(true, results::add);
        TestApp.waitUntil(() -> results.size() == 1);
        assertTrue(results.get(0).isEmpty());
        assertEquals("Need download items for use offline!", ShadowToast.getTextOfLatestToast());

        TestApp.setOnline(true);
        new BoardManager(activity).getBoard(true, results::add);
        new ReviewManager(activity).getReview(true, results::add);
        // The board and review answers are counted together, so the wait is for three answers in
        // all.
        TestApp.waitUntil(() -> results.size() == 3);

        List<Board> boards = repository.getBoards();
        assertEquals(4, boards.size());
        List<String> lists = new ArrayList<>();
        for (Board board : boards) {
            // Each pair is flattened to "board/list" so one containsAll can check that lists are
            // attached to the right boards.
            for (BoardListItem item : board.getBoardListItems()) lists.add(board.getTitle() + "/" + item.title);
        }
        assertTrue(lists.containsAll(Arrays.asList("Signings/Priority", "Signings/Demos", "Live Acts/Festival 2025", "Catalogue Picks/Pop")));
        List<String> names = new ArrayList<>();
        for (ReviewObject item : repository.getReview()) names.add(item.getFullName());
        assertEquals(6, names.size());
        assertTrue(names.contains("Priya Shah"));

        // With the server down, both answer and keep what is stored.
        server.stop();
        new BoardManager(activity).getBoard(true, results::add);
        new ReviewManager(activity).getReview(true, results::add);
        TestApp.waitUntil(() -> results.size() == 5);
        // The stored 4 boards and 6 review entries are expected across the two answers: 4 + 6 =
        // 10.
        assertEquals(10, results.get(3).size() + results.get(4).size());
        assertEquals(4, repository.getBoards().size());
        assertEquals(6, repository.getReview().size());
    }

    @Test
    public void reloadCatalogueFillsEveryTableOnlyWhenOnline() {
        TestApp.setOnline(false);
        // Offline, the reload only shows a toast, so the toast can be checked with no wait.
        MainManager.reloadCatalogue(activity);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        TestApp.setOnline(true);
        MainManager.reloadCatalogue(activity);
        // The review count reaching 6 is used as the sign that the reload has finished. The 17
        // activities match page 0's ten plus page 1's seven from the feed test.
        TestApp.waitUntil(() -> repository.getReview().size() == 6);
        assertEquals(17, repository.getActivitiesSize());
        assertEquals(12, repository.getArtists().size());
        assertEquals(4, repository.getBoards().size());

        // A reload that cannot reach the server leaves the first-time artist download due.
        server.stop();
        // Emptied so that the failing reload starts from a store with nothing in it.
        repository.clearAllTables();
        MainManager.reloadCatalogue(activity);
        // No callback counts this reload, so the test settles instead of waiting on a condition.
        TestApp.settle();
        assertTrue(repository.getStatusDb().isNeedUpdateArtistsFirstTime());
    }
}
