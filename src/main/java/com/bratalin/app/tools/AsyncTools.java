/*
 * All three entry points end in asyncList. async passes no context and no progress, and
 * apiAsyncProgress wraps a string callback in an AsyncCustom. asyncList shows the HUD if asked and
 * runs doInBackgroundCallback on the shared pool. It then posts the result to the main looper,
 * where it hides the HUD and calls onPostExecute.
 */
package com.bratalin.app.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratalin.app.views.ProgressHUD;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background thread and hands its result to onPostExecute on the main thread,
 * optionally showing a ProgressHUD meanwhile.
 */
public class AsyncTools {

    /**
     * A cached pool creates threads as needed and reuses idle ones; daemon threads do not keep the
     * process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AsyncTools");
        thread.setDaemon(true);
        return thread;
    });

    public interface AsyncCallBack<T extends String> {
        T doInBackgroundCallback();

        void onPostExecute(T result);
    }

    public interface AsyncCustom<T> {
        T doInBackgroundCallback();

        void onPostExecute(T result);
    }

    public static void async(AsyncCallBack<String> callBack) {
        // With showProgress false, the null context is never used.
        apiAsyncProgress(null, false, callBack);
    }

    public static void apiAsyncProgress(Context context, boolean showProgress, AsyncCallBack<String> callBack) {
        asyncList(context, showProgress, new AsyncCustom<String>() {
            @Override
            public String doInBackgroundCallback() {
                return callBack.doInBackgroundCallback();
            }

            @Override
            public void onPostExecute(String result) {
                callBack.onPostExecute(result);
            }
        });
    }

    public static <T> void asyncList(Context context, boolean showProgress, AsyncCustom<T> callBack) {
        // The context is used only when showProgress is true, and the HUD appears on the caller's
        // thread before the work starts.
        ProgressHUD progressHUD = showProgress ? ProgressHUD.show(context, "", false, null) : null;
        // Bound to the main looper whatever thread calls this, so the posted block runs on the
        // main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            T result = callBack.doInBackgroundCallback();
            mainHandler.post(() -> {
                // Hidden first, so the HUD is gone before the callback updates the screen.
                if (progressHUD != null) {
                    progressHUD.hideDialog();
                }
                callBack.onPostExecute(result);
            });
        });
    }
}
