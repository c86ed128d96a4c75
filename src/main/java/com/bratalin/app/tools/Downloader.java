/*
 * Checks the settings in a fixed order (roster or catalogue switch, then Wi-Fi only, then an
 * existing file, an empty URL and the stored-count cap) and returns silently at the first that
 * fails. Otherwise it streams the response into a .part file beside the target and renames it only
 * after the whole body has been written, so the name getFile reports is given only to a file whose
 * body was fully written.
 */
package com.bratalin.app.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.bratalin.app.BrataLin;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.Tape;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a tape's mp3 under the app's files directory so that it plays offline. It blocks, so it
 * runs off the main thread, and it follows the download settings: roster and catalogue switches,
 * Wi-Fi only, and the maximum number of stored demos.
 */
public class Downloader {
    private static final String TAG = "Downloader";

    public static File getFile(Context context, Tape tape) {
        return new File(new File(context.getFilesDir(), "music"), tape.getId() + ".mp3");
    }

    public void downloadMp3(Context context, ArtistObject artistObject, Tape tape) {
        SharedPreferenceManager spm = new SharedPreferenceManager(context);
        boolean roster = false;
        for (Board board : artistObject.getBoards())
            if (board.getSectionTitle().equals("Roster")) roster = true;
        // An artist counts as roster when any of its boards has the section title Roster; the
        // roster switch then decides, and otherwise the catalogue switch does.
        if (roster ? !spm.getDownloadRoster() : !spm.getDownloadCatalogue()) return;
        if (spm.isWifiOnly() && !isOnWifi(context)) return;
        File file = getFile(context, tape);
        File dir = file.getParentFile();
        // list() gives null while the music directory does not exist yet, so a first download is
        // not capped.
        String[] stored = dir.list();
        // Every entry in the directory counts toward the cap, .part files included; with a cap of
        // 3 and 3 entries present, nothing more is fetched.
        if (file.exists() || tape.getFileUrl().isEmpty()
                || (stored != null && stored.length >= spm.getMaxCountOfDownload())) return;
        dir.mkdirs();
        Request request = new Request.Builder().url(tape.getFileUrl()).build();
        // The partial file sits in the same directory as the target, so the final step is a rename
        // within one directory.
        File part = new File(dir, file.getName() + ".part");
        try (Response response = ((BrataLin) context.getApplicationContext()).getHttpClient().newCall(request).execute()) {
            // A non-success status returns before any file is created.
            if (!response.isSuccessful()) return;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            part.renameTo(file);
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "downloadMp3: " + tape.getFileUrl(), e);
            // Removes whatever partial bytes were written, so the next call starts over from
            // nothing.
            part.delete();
        }
    }

    private static boolean isOnWifi(Context context) {
        // No active network gives null, and that counts as not on Wi-Fi.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
