package com.squareup.picasso;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Picasso (com.squareup.picasso), which no registry here serves (its only served form
 * is an AAR whose dependencies are not served). One per process; fetches images through OkHttp on
 * a background executor and keeps their bytes in a disk cache under the app's cache dir, in
 * "picasso", keyed by URL.
 */
public class Picasso {

    private static Picasso singleton;

    final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "picasso");
        thread.setDaemon(true);
        return thread;
    });
    /** The URL last asked for per view (main thread only), so a slower older load cannot win. */
    final Map<ImageView, String> latest = new WeakHashMap<>();
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized Picasso get() {
        if (singleton == null) {
            singleton = new Picasso();
        }
        return singleton;
    }

    public RequestCreator load(String path) {
        if (path != null && path.trim().isEmpty()) {
            throw new IllegalArgumentException("Path must not be empty.");
        }
        return new RequestCreator(this, path);
    }

    /** Returns the bytes at url from the disk cache, else fetched and cached; null if there are none. */
    byte[] fetch(String url) {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            File dir = new File(app.getCacheDir(), "picasso");
            byte[] key = MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8));
            File file = new File(dir, String.format("%040x", new BigInteger(1, key)));
            if (file.exists()) {
                return Files.readAllBytes(file.toPath());
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    return null;
                }
                byte[] bytes = response.body().bytes();
                dir.mkdirs();
                File part = File.createTempFile("part", null, dir);
                Files.write(part.toPath(), bytes);
                Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return bytes;
            }
        } catch (IOException | GeneralSecurityException | ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
