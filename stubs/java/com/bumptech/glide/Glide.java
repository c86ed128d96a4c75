package com.bumptech.glide;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Glide (com.bumptech.glide), which no registry here serves (its served jar needs
 * androidx libraries that are not served). Fetches images through OkHttp on a background executor
 * and keeps their bytes in a disk cache under the app's cache dir, in "glide", keyed by URL.
 */
public class Glide {

    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "glide");
        thread.setDaemon(true);
        return thread;
    });
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Each call makes a new manager here, tied to no lifecycle; Glide returns one per Activity or
     * Fragment and pauses its requests with it.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    /** Returns the bytes at url from the disk cache, else fetched and cached; null if there are none. */
    static byte[] fetch(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            File dir = new File(context.getCacheDir(), "glide");
            byte[] key = MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8));
            File file = new File(dir, String.format("%040x", new BigInteger(1, key)));
            if (file.exists()) {
                return Files.readAllBytes(file.toPath());
            }
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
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
        } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
