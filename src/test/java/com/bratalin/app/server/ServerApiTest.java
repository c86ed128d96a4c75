/*
 * Tests ServerApi's request classes against a BackendServer started fresh for each test. Each call
 * reports its reply string into one shared list, and waiting for that list to reach a given size
 * is how a test knows the calls have answered. The login test checks the keys that come back and
 * the refusal of a wrong password. The second test reads the backend's state back through
 * TestApp.get after a follow, a new board and a decline.
 */
package com.bratalin.app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bratalin.app.TestApp;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Feedback;
import com.bratalin.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

    private BackendServer server;
    private Activity activity;
    /**
     * Counts are cumulative within a test: after two logins the wait is for 2, and after three
     * requests it is for 3. JUnit makes a new instance per test, so each test starts with an empty
     * list.
     */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestApp.startBackend();
        TestApp.setOnline(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test means the next test's startBackend() begins from a
        // new server.
        server.stop();
    }

    @Test
    public void loginAnswersTheUserKeysOnlyForTheRightPassword() throws Exception {
        ServerApi.AuthApi.login(activity, TestApp.LOGIN, TestApp.PASSWORD, replies::add);
        TestApp.waitUntil(() -> replies.size() == 1);
        JSONObject user = new JSONObject(replies.get(0));
        assertEquals(12, user.getInt("user_id"));
        assertFalse(user.getString("access_token").isEmpty());
        assertEquals("Jane", user.getString("first_name"));
        assertEquals("Acme Records", user.getString("organisation_name"));
        // The reply carries the access token: it stays out of the device log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains(user.getString("access_token")));

        ServerApi.AuthApi.login(activity, TestApp.LOGIN, "wrong", replies::add);
        TestApp.waitUntil(() -> replies.size() == 2);
        // A failed login must return no user keys at all, only an error flag.
        assertFalse(replies.get(1).contains("user_id"));
        assertTrue(new JSONObject(replies.get(1)).getBoolean("error"));
    }

    @Test
    public void followBoardAndFeedbackChangeWhatTheBackendAnswers() throws Exception {
        // The follow, board and feedback calls below need a signed-in user, so sign-in comes
        // first.
        TestApp.signIn(server);
        ServerApi.ArtistsApi.follow(activity, "102", replies::add);
        ServerApi.BoardApi.createNewBoard(true, activity, "2", "Fresh Picks", "Fresh Picks", replies::add);
        // Ivy is read from the backend so the decline carries the IDs the backend actually holds
        // for profile 108.
        ArtistObject ivy = new ArtistObject(new JSONObject(TestApp.get(server, "artist/get?profile_id=108")));
        Feedback decline = new Feedback(Feedback.FeedbackType.decline, ivy.getTapeId(), ivy.getQueueId(),
                ivy.getProfileId(), ivy.getSenderId());
        ServerApi.ArtistsApi.sendFeedback(activity, decline, replies::add);
        // All three requests are sent without waiting in between, so their order of completion is
        // not assumed. The test only waits until all three have answered.
        TestApp.waitUntil(() -> replies.size() == 3);

        assertEquals("1", new JSONObject(TestApp.get(server, "artist/get?profile_id=102")).getString("follow"));
        JSONArray boards = new JSONArray(TestApp.get(server, "board/get-boards"));
        // The new board is taken to be the last one the backend lists.
        JSONObject board = boards.getJSONObject(boards.length() - 1);
        assertEquals("Fresh Picks", board.getString("title"));
        assertEquals("2", board.getString("section_id"));
        // A decline reaches the backend as a decline (section_id 2), not as "omit".
        JSONObject status = new JSONObject(TestApp.get(server, "artist/get?profile_id=108")).getJSONObject("status");
        assertEquals("reject", status.getString("review"));
        assertEquals(0, status.getInt("queue"));
        // Declined, profile 108 is also missing from tape/list.
        assertFalse(TestApp.get(server, "tape/list").contains("\"profile_id\":\"108\""));
    }
}
