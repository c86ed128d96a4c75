package com.bratalin.app.tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Tape;

import java.io.File;
import java.io.IOException;

/**
 * One media player for the whole app. A tape plays from its downloaded file when there is one,
 * else from its URL, starting at the tape's start second; tapping the playing tape pauses it.
 */
public class AudioHelper {
    private static final String TAG = "AudioHelper";
    /**
     * Shared by every screen. tape is the tape last chosen. prepared turns true only when the
     * player has finished preparing it.
     */
    private static MediaPlayer mediaPlayer;
    private static Tape tape;
    private static boolean prepared;

    /**
     * Told whenever playback starts, pauses or ends, so that the play icons can be redrawn.
     */
    public interface OnUpdateView {
        void onUpdateView();
    }

    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    public static Tape getTap() {
        return tape;
    }

    public static void playOrPause(Context context, Tape newTape, OnUpdateView listener, ArtistObject artistObject) {
        MediaPlayer player = getMediaPlayer();
        // The same tape only toggles once it is prepared; a repeat tap while preparing starts
        // over. prepared being false short-circuits the check, so a null tape is never read.
        if (prepared && tape.getId().equals(newTape.getId())) {
            if (player.isPlaying()) player.pause();
            else player.start();
            listener.onUpdateView();
            return;
        }
        tape = newTape;
        // Cleared before reset, so taps made during the new preparation never toggle the old tape.
        prepared = false;
        player.reset();
        File file = Downloader.getFile(context, newTape);
        try {
            // A downloaded file is preferred over streaming. On failure the player stays reset
            // with prepared false, so the next tap tries again.
            player.setDataSource(file.exists() ? file.getPath() : newTape.getFileUrl());
        } catch (IOException e) {
            Log.e(TAG, "playOrPause: " + artistObject.getFullName() + " " + newTape.getTitle(), e);
            return;
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // Seconds are converted to milliseconds, e.g. a start of 90 s seeks to 90000 ms.
            mp.seekTo(newTape.getStartSeconds() * 1000);
            mp.start();
            listener.onUpdateView();
        });
        // prepared stays true after completion. Tapping the same tape then calls start(), which
        // MediaPlayer plays from the beginning, not from the start second.
        player.setOnCompletionListener(mp -> listener.onUpdateView());
        // Preparation runs without blocking the caller. The prepared listener plays the tape
        // later.
        player.prepareAsync();
    }
}
