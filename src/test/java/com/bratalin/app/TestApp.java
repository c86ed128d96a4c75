package com.bratalin.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.backend.BackendServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test helpers: the backend replacement in-process, a signed-in user, network state, waiting
 * for background work the way a user waits for a screen, and a finger's taps and drags.
 */
public final class TestApp {
    /**
     * The seed user's credentials, which the backend replacement accepts.
     */
    public static final String LOGIN = "jane@acme.test";
    public static final String PASSWORD = "letmein";

    private TestApp() {
    }

    /** Starts a fresh backend on a free port and points the app at it. */
    public static BackendServer startBackend() {
        // Port 0 picks any free port. Both URLs are set before the app reads them.
        BackendServer server = BackendServer.start(0);
        System.setProperty("bratalin.live.url", server.baseUrl());
        System.setProperty("bratalin.demo.url", server.baseUrl());
        return server;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the seed user in against the backend, storing what the sign-in screen stores. */
    public static void signIn(BackendServer server) throws Exception {
        // getInt and getString throw when a field is missing, so a changed login answer fails
        // here.
        JSONObject user = new JSONObject(post(server, "login/index", LOGIN, PASSWORD));
        SharedPreferenceManager spm = new SharedPreferenceManager(context());
        spm.setUserData(user.getInt("user_id"), user.getString("access_token"), user.getString("first_name"),
                user.getString("last_name"), user.getString("organisation_logo_link"),
                user.getString("organisation_name"), user.getString("version"));
        spm.setUserName(LOGIN);
    }

    public static String post(BackendServer server, String path, String login, String password) throws Exception {
        // The path is appended to baseUrl as is, for example "login/index".
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(new FormBody.Builder().add("login", login).add("password", password).build()).build();
        // A separate client from the app's, so the app's own client is not involved.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** GET as the signed-in user, to see what the backend now answers. */
    public static String get(BackendServer server, String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + pathAndQuery)
                .header("authorization", "Bearer " + new SharedPreferenceManager(context()).getAccessToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online means connected Wi-Fi, so Wi-Fi-only downloads also go ahead. Offline clears the
        // active network, which is what the app's checks read as no network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper and waits for background work until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is 10 s. The condition is checked at least once, so waitUntil(() -> true)
        // just runs the main looper once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the main looper before each check, so results posted by background work are
            // handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // A 20 ms pause gives background threads time between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible and gone subtrees contribute nothing.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** A finger drags on the view from (x0, y0) to (x1, y1) in ten moves; then the main looper runs. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, x0, y0, x1, y1);
        waitUntil(() -> true);
    }

    /**
     * The same drag (a tap where the two points meet) with the main looper not run, so what it
     * starts has not answered yet.
     */
    public static void touch(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Coordinates are relative to the view. The shared downTime t makes all these events one
        // gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        // UP comes 10 ms after the last move, at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Waits until the progress dialog of the last load has gone, that is until its answer has been handled. */
    public static void settle() {
        // Assumes the last load showed a dialog. Until it closes, its answer has not been handled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger taps the view at (x, y); then the main looper runs. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same time and place: a click with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }

    /** The page the pager shows, once the frame that lays it out has run. */
    public static View currentPage(View viewPager) {
        // Advancing 50 ms runs the frame that lays out the pager.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ViewGroup pager = (ViewGroup) viewPager;
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == 0) return pager.getChildAt(i);
        throw new AssertionError("no page");
    }
}
