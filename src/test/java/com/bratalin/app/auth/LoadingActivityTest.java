/*
 * Exercises the start screen, whether signed out or signed in, against a fresh in-process backend.
 * `setUp` starts the backend and goes online before each test, and `tearDown` stops it. The
 * signed-out test walks the form from missing fields through a wrong password to a successful
 * sign-in that stores the profile. The signed-in test queues a follow call and checks that
 * starting the screen both opens home and sends that call.
 */
package com.bratalin.app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bratalin.app.R;
import com.bratalin.app.TestApp;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.main.MainActivity;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestApp.startBackend();
        TestApp.setOnline(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedOutSignsInThroughTheForm() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        EditText login = activity.findViewById(R.id.login_edit);
        EditText password = activity.findViewById(R.id.password_edit);
        login.setText(TestApp.LOGIN);
        activity.findViewById(R.id.sign_in_button).performClick();
        // With only the login filled in, the form rejects the attempt locally with the
        // empty-fields toast.
        assertEquals(activity.getString(R.string.empty_login_fields), ShadowToast.getTextOfLatestToast());

        password.setText("wrong");
        activity.findViewById(R.id.sign_in_button).performClick();
        String failed = activity.getString(R.string.sign_in_failed);
        // A wrong password fails on the server, so the test polls for the failure toast and then
        // checks that no screen opened and nothing was marked signed in.
        TestApp.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new SharedPreferenceManager(activity).isLoggedIn());

        password.setText(TestApp.PASSWORD);
        activity.findViewById(R.id.sign_in_button).performClick();
        // Success finishes this screen, opens `MainActivity` and stores the user's first name and
        // login in preferences.
        TestApp.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferenceManager spm = new SharedPreferenceManager(activity);
        assertTrue(spm.isLoggedIn());
        assertEquals("Jane", spm.getFirstName());
        assertEquals(TestApp.LOGIN, spm.getUserName());
    }

    @Test
    public void signedInReplaysTheOfflineQueueAndOpensHome() throws Exception {
        TestApp.signIn(server);
        ApiEntity follow = new ApiEntity();
        follow.setUrl(server.baseUrl() + "follow/follow?profile_id=102");
        follow.setMethod(RequestConfig.MethodType.follow);
        DataRepository repository = DataRepository.getInstance(TestApp.context());
        // The queued follow for artist 102 stands in for an action taken while offline.
        repository.addApiCall(follow);

        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Home is opened at once, and the queued call is sent in the background afterwards, hence
        // the wait before checking the server's follow flag.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestApp.waitUntil(() -> repository.getQueueListForSending().get(0).isSent());
        assertTrue(TestApp.get(server, "artist/get?profile_id=102").contains("\"follow\":\"1\""));
    }
}
