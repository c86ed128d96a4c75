package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Glide's RequestBuilder (com.bumptech.glide), which no registry here serves: loads
 * one URL into an ImageView (placeholder first, the decoded bitmap when it arrives) or only into
 * the disk cache. Null, empty or unreachable URLs fail quietly.
 */
public class RequestBuilder<TranscodeType> {

    /** The URL last asked for per view (main thread only), so a slower older load cannot win. */
    private static final Map<ImageView, String> LATEST = new WeakHashMap<>();

    private final Context context;
    private String model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<TranscodeType> load(String url) {
        model = url;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        // Replaces the options outright, where Glide merges in only the values the given options
        // set.
        this.options = options;
        return this;
    }

    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        String url = model;
        view.setImageResource(options.getPlaceholderId());
        LATEST.put(view, url);
        Handler main = new Handler(Looper.getMainLooper());
        Glide.EXECUTOR.execute(() -> {
            byte[] bytes = Glide.fetch(context, url);
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                main.post(() -> {
                    if (url.equals(LATEST.get(view))) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
        return new ViewTarget<>(view);
    }

    public Target<TranscodeType> preload() {
        String url = model;
        Glide.EXECUTOR.execute(() -> Glide.fetch(context, url));
        return new Target<TranscodeType>() {
        };
    }
}
