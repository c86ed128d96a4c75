package com.bratalin.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.backend.BackendServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test helpers: the backend replacement in-process, a signed-in user, network state, and waiting
 * for background work the way a user waits for a screen.
 */
public final class TestApp {
    public static final String LOGIN = "jane@acme.test";
    public static final String PASSWORD = "letmein";

    private TestApp() {
    }

    /** Starts a fresh backend on a free port and points the app at it. */
    public static BackendServer startBackend() {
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
        JSONObject user = new JSONObject(post(server, "login/index", LOGIN, PASSWORD));
        SharedPreferenceManager spm = new SharedPreferenceManager(context());
        spm.setUserData(user.getInt("user_id"), user.getString("access_token"), user.getString("first_name"),
                user.getString("last_name"), user.getString("organisation_logo_link"),
                user.getString("organisation_name"), user.getString("version"));
        spm.setUserName(LOGIN);
    }

    public static String post(BackendServer server, String path, String login, String password) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(new FormBody.Builder().add("login", login).add("password", password).build()).build();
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
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper and waits for background work until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
