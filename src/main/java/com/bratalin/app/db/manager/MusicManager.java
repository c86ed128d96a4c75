/*
 * Starts tape downloads in background tasks. It downloads either the first tape of every artist in
 * a list, or every tape of one artist when that artist has a board titled Roster. A static helper
 * deletes the app's whole internal files directory and returns whether the deletion succeeded.
 */
package com.bratalin.app.db.manager;

import android.content.Context;

import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.Downloader;
import com.bratalin.app.tools.ImageCacheUtil;
import com.bratalin.app.tools.SharedPreferenceManager;

import java.io.File;
import java.util.List;

public class MusicManager {

    private final Context context;
    private final SharedPreferenceManager sharedPreferenceManager;

    public MusicManager(Context context) {

        this.context = context;
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }


    /**
     * Only index 0 of each artist's tapes is downloaded and the loop passes over the rest. An
     * artist with no tapes downloads nothing, and all downloads run one after another in a single
     * background task.
     */
    public void saveFirstMusicForList(List<ArtistObject> list) {

        AsyncTools.async(new AsyncTools.AsyncCallBack() {
            @Override
            public String doInBackgroundCallback() {

                for (ArtistObject artistObject : list) {

                    for (int i = 0; i < artistObject.getTapes().size(); i++) {

                        if (i == 0) {

                            new Downloader().downloadMp3(context, artistObject, artistObject.getTapes().get(i));
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(String string) {

            }
        });
    }


    public void saveAllMusicForArtist(ArtistObject artistObject) {

        boolean isRoster = false;

        // The search stops at the first board whose section title equals "Roster" exactly. The
        // match is case-sensitive, so "roster" does not count.
        for (Board board : artistObject.getBoards()) {

            if (board.getSectionTitle().equals("Roster")) {

                isRoster = true;
                break;
            }
        }

        // Only artists on a "Roster" board get all their tapes downloaded
        if (isRoster) {

            AsyncTools.async(new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {

                    // Tapes are downloaded in list order inside one background task, each through
                    // a new Downloader.
                    for (int i = 0; i < artistObject.getTapes().size(); i++) {

                        new Downloader().downloadMp3(context, artistObject, artistObject.getTapes().get(i));
                    }
                    return null;
                }

                @Override
                public void onPostExecute(String string) {

                }
            });
        }
    }


    /**
     * Deletes the entire directory returned by getFilesDir, not only downloaded music, so anything
     * else kept there is lost too. It returns false without deleting when the path is missing or
     * is not a directory.
     */
    public static boolean clearFilesDiskCache(Context context) {

        File dirMusic = new File(context.getApplicationContext().getFilesDir().getPath());

        if (dirMusic.exists() && dirMusic.isDirectory()) {

            return ImageCacheUtil.deleteDir(dirMusic);

        } else {

            return false;
        }
    }

}
