/*
 * Checks that API calls queued through QueueApiManager while offline are kept in the repository,
 * then replayed by doQueueList once online. Each stored entry's sent flag shows whether the server
 * accepted the call. Three calls are queued: a follow of artist 102, a decline feedback for artist
 * 108 sent as JSON post parameters, and a board-list creation the server refuses. The effects are
 * then read back from the server with direct TestApp.get requests.
 */
package com.bratalin.app.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.bratalin.app.SignedInTest;
import com.bratalin.app.TestApp;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Feedback;
import com.bratalin.app.tools.Constants;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

import org.json.JSONObject;
import org.junit.Test;

public class QueueApiManagerTest extends SignedInTest {

    private final Context context = TestApp.context();
    private final DataRepository repository = DataRepository.getInstance(context);

    @Test
    public void queuedActionsAreReplayedOnlineAndMarkedSentUnlessRefused() throws Exception {
        // Offline, addQueue can only store the calls and cannot send them.
        TestApp.setOnline(false);
        // Artist 108 is read straight from the server only to fill in the feedback's identifiers.
        ArtistObject ivy = new ArtistObject(new JSONObject(TestApp.get(server, "artist/get?profile_id=108")));
        QueueApiManager queue = new QueueApiManager(context);
        ApiEntity follow = queued(RequestConfig.MethodType.follow, url("follow/follow", "profile_id", "102"));
        // The feedback call has no URL; its data travels as the JSON post parameters set next.
        ApiEntity feedback = queued(RequestConfig.MethodType.feedback, null);
        feedback.setPostParams(new Gson().toJson(new Feedback(Feedback.FeedbackType.decline, ivy.getTapeId(),
                ivy.getQueueId(), ivy.getProfileId(), ivy.getSenderId())));
        // A list on a board the user may not edit: the backend answers "error": true.
        ApiEntity refused = queued(RequestConfig.MethodType.createBoardList, url("board/create-board-list", "board_id", "31", "title", "Later"));
        for (ApiEntity call : new ApiEntity[]{follow, feedback, refused}) queue.addQueue(call);
        // All three calls must be stored and pending before the network comes back.
        TestApp.waitUntil(() -> repository.getQueueListForSending().size() == 3);

        TestApp.setOnline(true);
        queue.doQueueList();
        Map<String, Boolean> sent = new HashMap<>();
        // The map is rebuilt from the repository on each poll until both the follow and the
        // feedback read as sent.
        TestApp.waitUntil(() -> {
            for (ApiEntity call : repository.getQueueListForSending()) sent.put(call.getUuid(), call.isSent());
            return sent.get(follow.getUuid()) && sent.get(feedback.getUuid());
        });

        // The refused call stays unsent after the others have gone through.
        assertFalse(sent.get(refused.getUuid()));
        assertEquals("1", new JSONObject(TestApp.get(server, "artist/get?profile_id=102")).getString("follow"));
        JSONObject status = new JSONObject(TestApp.get(server, "artist/get?profile_id=108")).getJSONObject("status");
        // The decline is expected to appear on the server as review "reject", with artist 108 out
        // of the queue (0).
        assertEquals("reject", status.getString("review"));
        assertEquals(0, status.getInt("queue"));
    }

    /**
     * Builds a bare queue entry from a method and a URL; the URL may be null, as the feedback call
     * shows.
     */
    private ApiEntity queued(RequestConfig.MethodType method, String url) {
        ApiEntity apiEntity = new ApiEntity();
        apiEntity.setUrl(url);
        apiEntity.setMethod(method);
        return apiEntity;
    }

    /**
     * Takes the query as alternating key and value, so ("profile_id", "102") becomes
     * ?profile_id=102 on the mode-dependent base URL. An odd count would index past the end of the
     * array.
     */
    private String url(String path, String... query) {
        HttpUrl.Builder builder = HttpUrl.parse(Constants.getModeConstant(new SharedPreferenceManager(context), path)).newBuilder();
        for (int i = 0; i < query.length; i += 2) builder.addQueryParameter(query[i], query[i + 1]);
        return builder.build().toString();
    }
}
