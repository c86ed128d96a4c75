/*
 * Loads artists for the screens in this app, each call on an AsyncTools.asyncList background task
 * whose onPostExecute passes the result to an OnGetListActivity callback. Single-artist lookups
 * either prefer the cached row or prefer the server. Each is followed by a second industry-info
 * request for the sender's organisation logo, and falls back to a toast asking the user to load
 * the cache. Bulk loading comes in two forms: a first-time full download, and a page-by-page sync
 * that keeps only artists newer than the stored last call time. getArtistsFromServerIfNeed chooses
 * between the server sync and the cache. Downloaded images are preloaded on the main looper with
 * Glide and Picasso.
 */
package com.bratalin.app.db.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bratalin.app.R;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtistManager {

    private static final String DEFAULT_ACTIVITY = "";

    private static ArtistManager sInstance;

    /**
     * The context drives every db access, network check, request, toast and string lookup here.
     */
    private final Context context;

    private final SharedPreferenceManager sharedPreferenceManager;

    public ArtistManager(Context context) {
        this.context = context;
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }

    /**
     * Cache first: the server is asked only when the db has no row for artistProfileId and the
     * network is up. A row that already exists is returned as is and never refreshed here;
     * getFullUpdateArtist covers refreshing.
     */
    public void getArtistsByProfileId(boolean showprogress, String artistProfileId, OnGetListActivity onGetListActivity) {
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<ArtistObject>>() {
                    @Override
                    public List<ArtistObject> doInBackgroundCallback() {
                        List<ArtistObject> artistList = new ArrayList<>();
                        ArtistObject artistObject = DataRepository
                                .getInstance(context)
                                .getArtist(artistProfileId);
                        if (artistObject == null) {
                            if (Tools.isNetworkAvailable(context)) {
                                // This is the first of two requests: the artist itself, then the
                                // industry info for its sender.
                                RequestConfig config = ServerApi
                                        .RequestConfigs
                                        .getArtist(context, artistProfileId);
                                ServerApi api = new ServerApi();
                                String res = api.sendRequest(context, config);
                                try {
                                    JSONObject json = new JSONObject(res);
                                    // An error reply has no profile_id: it fails as a reply that
                                    // does not parse, not as a row that cannot be stored.
                                    if (!json.has("profile_id")) throw new JSONException(res);
                                    artistObject = new ArtistObject(json);
                                    // The logo comes from a second request keyed by the artist's
                                    // sender id.
                                    RequestConfig configTeamName = ServerApi
                                            .RequestConfigs
                                            .getIndustryInfo(context, artistObject.getSenderId());
                                    String resTeamName = api.sendRequest(context, configTeamName);
                                    // The reply text is checked for the key before it is parsed.
                                    // Without the key, the artist is stored with no organisation
                                    // URL.
                                    if (resTeamName.contains("organisation_logo_link")) {
                                        try {
                                            JSONObject jsonTeam = new JSONObject(resTeamName);
                                            String imageUrl = jsonTeam.getString("organisation_logo_link");
                                            artistObject.setSenderOrganisationURL(imageUrl);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // addArtist takes a list, so the single artist is wrapped in a
                                    // one-element list.
                                    DataRepository.getInstance(context).addArtist(Collections.singletonList(artistObject));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If the artist JSON fails to parse, artistObject is still null
                                // and this falls through to the offline answer below.
                                if (artistObject != null)
                                    return Collections.singletonList(artistObject);
                            }
                        } else {
                            // A cached row is returned at once, with no network check and no
                            // request.
                            return Collections.singletonList(artistObject);
                        }

                        // This is reached only when there is no cached artist and the device is
                        // offline or the reply failed to parse. artistList is never filled, so the
                        // toast always shows on this path.
                        if (artistList.size() == 0)
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            context.getApplicationContext(),
                                            context.getString(R.string.need_load_cache),
                                            Toast.LENGTH_LONG).show();
                                }
                            });

                        return artistList;
                    }

                    @Override
                    public void onPostExecute(List<ArtistObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Get ArtistObject from server
     */
    public void getFullUpdateArtist(boolean showprogress, String artistProfileId, OnGetListActivity onGetListActivity) {
        // Server first: when online, the artist is fetched again, enriched with the organisation
        // logo, stored, and returned in place of the cached copy. The cached copy is answered only
        // when offline or when the reply fails.
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<ArtistObject>>() {
                    @Override
                    public List<ArtistObject> doInBackgroundCallback() {
                        List<ArtistObject> artistList = new ArrayList<>();
                        // The cached row is read before the request so it can serve as the
                        // fallback. After addArtist stores the server copy, this variable still
                        // holds the older data.
                        ArtistObject artistObject = DataRepository
                                .getInstance(context)
                                .getArtist(artistProfileId);
                            // With no network the request block is skipped, and the cached row, if
                            // any, is returned below.
                            if (Tools.isNetworkAvailable(context)) {
                                RequestConfig config = ServerApi
                                        .RequestConfigs
                                        .getArtist(context, artistProfileId);
                                ServerApi api = new ServerApi();
                                String res = api.sendRequest(context, config);
                                ArtistObject serverArtist = null;
                                try {
                                    JSONObject json = new JSONObject(res);
                                    // An error reply has no profile_id: it fails as a reply that
                                    // does not parse, not as a row that cannot be stored.
                                    if (!json.has("profile_id")) throw new JSONException(res);
                                    serverArtist = new ArtistObject(json);
                                    RequestConfig configTeamName = ServerApi
                                            .RequestConfigs
                                            .getIndustryInfo(context, serverArtist.getSenderId());
                                    // The industry-info reply is handled as in
                                    // getArtistsByProfileId: parsed only when it contains the logo
                                    // key, with failures logged and the artist kept.
                                    String resTeamName = api.sendRequest(context, configTeamName);
                                    if (resTeamName.contains("organisation_logo_link")) {
                                        try {
                                            JSONObject jsonTeam = new JSONObject(resTeamName);
                                            String imageUrl = jsonTeam.getString("organisation_logo_link");
                                            serverArtist.setSenderOrganisationURL(imageUrl);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The fresh server copy is written before it is returned, so
                                    // later cache-first reads see it.
                                    DataRepository.getInstance(context).addArtist(Collections.singletonList(serverArtist));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If parsing fails, serverArtist stays null and the cached copy
                                // is answered below, as offline.
                                if (serverArtist != null)
                                    return Collections.singletonList(serverArtist);
                            }
                            // This is reached offline or after a failed parse; a cached row is
                            // then the answer.
                            if (artistObject != null) {
                                return Collections.singletonList(artistObject);
                            }

                        // This is reached only with no cached artist, offline or when the reply
                        // failed to parse; the toast then asks the user to load the cache first.
                        if (artistList.size() == 0)
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            context.getApplicationContext(),
                                            context.getString(R.string.need_load_cache),
                                            Toast.LENGTH_LONG).show();
                                }
                            });

                        return artistList;
                    }

                    @Override
                    public void onPostExecute(List<ArtistObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Get ArtistObject from server
     */
    public void getArtists(boolean showprogress, OnGetListActivity onGetListActivity) {
        // Runs only when the status row flags a first-time artist update and the network is up.
        // Every path returns a new empty list, so the listener always receives an empty list, and
        // the effects of a call are the db write and the image preloading.
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<ArtistObject>>() {
                    @Override
                    public List<ArtistObject> doInBackgroundCallback() {
                        List<ArtistObject> artistList = new ArrayList<>();
                        // The status row decides whether to download, and it is passed on to
                        // addArtists with the parsed list.
                        DbStatus status = DataRepository.getInstance(context).getStatusDb();
                        if (status.isNeedUpdateArtistsFirstTime()) {
                            if (Tools.isNetworkAvailable(context)) {
                                // Page argument -1 is passed as is to RequestConfigs.getArtists.
                                RequestConfig config = ServerApi.RequestConfigs.getArtists(context,-1);
                                ServerApi api = new ServerApi();
                                String res = api.sendRequest(context, config);
                                List<ArtistObject> list = new ArrayList<>();
                                try {
                                    JSONArray json = new JSONArray(res);
                                    for (int i = 0; i < json.length(); i++) {
                                        // Each artist triggers its own industry-info request, so a
                                        // reply of 30 artists costs 31 requests in total.
                                        ArtistObject artistObject = new ArtistObject(json.getJSONObject(i));
                                        RequestConfig configTeamName = ServerApi
                                                .RequestConfigs
                                                .getIndustryInfo(context, artistObject.getSenderId());
                                        String resTeamName = api.sendRequest(context, configTeamName);
                                        if (resTeamName.contains("organisation_logo_link")) {
                                            try {
                                                JSONObject jsonTeam = new JSONObject(resTeamName);
                                                String imageUrl = jsonTeam.getString("organisation_logo_link");
                                                artistObject.setSenderOrganisationURL(imageUrl);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        list.add(artistObject);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // On a parse failure of the artist array nothing is written
                                    // and nothing is preloaded, and an empty list is returned.
                                    return new ArrayList<>();
                                }
                                // The db write runs only when the whole list parsed, so a failed
                                // download is tried again next time, as offline.
                                DataRepository.getInstance(context).addArtists(list, status);
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    for (ArtistObject object : list) {
                                            // Glide preloads the profile and organisation images.
                                            // The artist image is fetched separately through Picasso.
                                            Glide.with(context.getApplicationContext())
                                                    .downloadOnly()
                                                    .load(object.getProfileURL())
                                                    .preload();
                                            Glide.with(context.getApplicationContext())
                                                    .downloadOnly()
                                                    .load(object.getSenderOrganisationURL())
                                                    .preload();
                                            Picasso.get().load(object.getImageURL()).fetch();
                                    }
                                });
                            }

                        }

                        return new ArrayList<>();
                    }

                    @Override
                    public void onPostExecute(List<ArtistObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Get ArtistObject from server with use pagination by GET parameter from server
     */
    public void getArtistsByPages(boolean showprogress, OnGetListActivity onGetListActivity) {
        // Incremental sync: pages 0, 1, 2 and so on are fetched in turn, and only artists updated
        // after the stored last call time are kept. Each page's new artists go to updateArtists.
        // The method then returns the whole stored artist list, not just the new ones. Offline it
        // returns the stored list without any request.
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<ArtistObject>>() {
                    @Override
                    public List<ArtistObject> doInBackgroundCallback() {
                        List<ArtistObject> artistAll = new ArrayList<>();
                        if (Tools.isNetworkAvailable(context)) {
                            // The 99999 bound only caps the loop. It normally stops at the first
                            // page that holds an artist that is not newer, or that yields nothing
                            // new.
                            for (int i = 0; i < 99999; i++) {
                                // The status row is read again for each page, and the same row is
                                // passed to updateArtists for that page.
                                DbStatus status = DataRepository.getInstance(context).getStatusDb();
                                // The stored last call time is divided by 1000 before it is
                                // compared with each artist's getLastUpdate.
                                long time = status.getApiArtistLastCalled() / 1000;

                                ServerApi api = new ServerApi();
                                RequestConfig config = ServerApi.RequestConfigs.getArtists(context, i);
                                String res = api.sendRequest(context, config);
                                List<ArtistObject> artistList = new ArrayList<>();
                                // stays true only while every artist on the page is newer than the last call
                                boolean needPaginate = true;
                                try {
                                    JSONArray json = new JSONArray(res);
                                    for (int j = 0; j < json.length(); j++) {
                                        ArtistObject artistObject = new ArtistObject(json.getJSONObject(j));
                                        RequestConfig configTeamName = ServerApi
                                                .RequestConfigs
                                                .getIndustryInfo(context, artistObject.getSenderId());
                                        // Every artist on the page, old or new, costs an
                                        // industry-info request before its date is checked.
                                        String resTeamName = api.sendRequest(context, configTeamName);
                                        if (resTeamName.contains("organisation_logo_link")) {
                                            try {
                                                JSONObject jsonTeam = new JSONObject(resTeamName);
                                                String imageUrl = jsonTeam.getString("organisation_logo_link");
                                                artistObject.setSenderOrganisationURL(imageUrl);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Example with time 1000: a page whose last updates are
                                        // 1500, 1200 and 900 keeps the first two and sets
                                        // needPaginate to false. Those two are stored and the loop
                                        // ends. If all three were above 1000, they would be stored
                                        // and page i+1 fetched.
                                        if (artistObject.getLastUpdate() > time) {
                                            artistList.add(artistObject);
                                        } else {
                                            needPaginate = false;
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A page that fails to parse leaves artistList with whatever
                                    // was read before the failure. If that is nothing, the check
                                    // below ends the loop.
                                    e.printStackTrace();
                                }
                                // The loop ends on the first page that had an artist that is not
                                // newer or that produced no new artist; an empty page or reply
                                // ends it here. Any new artists from that last page are still
                                // stored first.
                                if (!needPaginate || artistList.size() == 0) {
                                    //all data was used
                                    if (artistList.size() > 0) {
                                        artistAll.addAll(artistList);
                                        DataRepository.getInstance(context).updateArtists(artistList, status);
                                    }
                                    break;
                                } else {
                                    //need use pages param
                                    if (artistList.size() > 0) {
                                        artistAll.addAll(artistList);
                                        DataRepository.getInstance(context).updateArtists(artistList, status);
                                    }
                                }
                            }
                            // Images are preloaded only for artists found new in this sync.
                            if (artistAll.size() > 0) {
                               new Handler(Looper.getMainLooper()).post(() -> {
                                    for (ArtistObject object : artistAll) {
                                            Glide.with(context.getApplicationContext())
                                                    .downloadOnly()
                                                    .load(object.getProfileURL())
                                                    .preload();
                                            Glide.with(context.getApplicationContext())
                                                    .downloadOnly()
                                                    .load(object.getSenderOrganisationURL())
                                                    .preload();
                                            Picasso.get().load(object.getImageURL()).fetch();
                                    }
                                });
                            }
                            // The answer is read back from the db after the updates, so it
                            // includes artists stored by earlier syncs.
                            return DataRepository.getInstance(context).getArtists();
                        }
                        // Offline, the stored list stays on screen.
                        return DataRepository.getInstance(context).getArtists();
                    }

                    @Override
                    public void onPostExecute(List<ArtistObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Get ArtistObject from Cached db
     */
    public void getArtistsFromCache(boolean showprogress, OnGetListActivity onGetListActivity) {
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<ArtistObject>>() {
                    @Override
                    public List<ArtistObject> doInBackgroundCallback() {
                        // Returns the stored artists with no network check and no request.
                        return DataRepository.getInstance(context).getArtists();
                    }

                    @Override
                    public void onPostExecute(List<ArtistObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * First reads the update flag on a background task, then picks a loader in onPostExecute,
     * which starts a second asyncList call. A flagged update and an online device both lead to
     * getArtistsByPages. Only an offline device with no flagged update goes straight to the cache.
     * When the flag is set and the device is offline, getArtistsByPages itself returns the stored
     * list.
     */
    public void getArtistsFromServerIfNeed(boolean showprogress, OnGetListActivity onGetListActivity) {
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<Boolean>() {
                    @Override
                    public Boolean doInBackgroundCallback() {
                        return DataRepository
                                .getInstance(context)
                                .getStatusDb()
                                .isNeedUpdateArtists();
                    }

                    @Override
                    public void onPostExecute(Boolean result) {
                        if (result) {
                            getArtistsByPages(showprogress, onGetListActivity);
                        } else if (Tools.isNetworkAvailable(context)) {
                            getArtistsByPages(showprogress, onGetListActivity);
                        } else {
                            getArtistsFromCache(showprogress, onGetListActivity);
                        }
                    }
                });
    }

    /**
     * Runs with no progress indicator. The whole stored list is loaded in order to take its size.
     */
    public void getDataCount(
            OnGetDataCount OnGetDataCount
    ) {
        AsyncTools.asyncList(
                context,
                false,
                new AsyncTools.AsyncCustom<Integer>() {
                    @Override
                    public Integer doInBackgroundCallback() {
                        // This counts cached artists, not a server-side total.
                        return DataRepository.getInstance(context).getArtists().size();
                    }

                    @Override
                    public void onPostExecute(Integer result) {
                        OnGetDataCount.onGetDataCount(result);
                    }
                });
    }

    /**
     * Receives the stored artist count from getDataCount.
     */
    public interface OnGetDataCount {
        void onGetDataCount(int count);
    }

    /**
     * Receives the artists from every loading method in this class. The list may be empty, for
     * example from getArtists on every call or after the need_load_cache toast.
     */
    public interface OnGetListActivity {
        void onGetListActivity(List<ArtistObject> result);
    }
}
