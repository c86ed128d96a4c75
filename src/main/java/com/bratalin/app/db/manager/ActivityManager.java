/*
 * Loads activity feeds on a background task through AsyncTools.asyncList and hands each result to
 * an OnGetListActivity callback from onPostExecute. When the artist id is the empty
 * DEFAULT_ACTIVITY value, the general feed is fetched from the server while the network is up and
 * stored with DataRepository.addActivities; offline, or when the reply does not parse, the stored
 * feed is returned instead. Any other artist id is always fetched from the server and never
 * stored. Paged variants read one server page or one db slice, and getDataCount reports how many
 * activities are cached. Profile images of freshly fetched activities are preloaded with Glide on
 * the main looper.
 */
package com.bratalin.app.db.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityManager {

    /**
     * The empty string selects the general feed. It is compared with artistId.equals, so artistId
     * must not be null or the background callback throws a NullPointerException.
     */
    public static final String DEFAULT_ACTIVITY = "";

    private static ActivityManager sInstance;

    /**
     * The context is used for every db lookup, network check, server request and Glide call in
     * this class.
     */
    private final Context context;

    private final SharedPreferenceManager sharedPreferenceManager;

    public ActivityManager(Context context) {
        this.context = context;
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }

    /**
     * Get Activity from server
     */
    public void getActivities(boolean showprogress, OnGetListActivity onGetListActivity) {
        // Delegates with DEFAULT_ACTIVITY, so this overload always takes the general-feed branch.
        getActivities(showprogress, DEFAULT_ACTIVITY, onGetListActivity);
    }

    public void getActivities(boolean showprogress, String artistId, OnGetListActivity onGetListActivity) {
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<ActivityObject>>() {
                    @Override
                    public List<ActivityObject> doInBackgroundCallback() {
                        List<ActivityObject> activityList = new ArrayList<>();
                        // The status row is read before the request and is handed to addActivities
                        // together with the parsed list.
                        DbStatus status = DataRepository.getInstance(context).getStatusDb();
                        if (artistId.equals(DEFAULT_ACTIVITY)) {
                            if (Tools.isNetworkAvailable(context)) {
                                // The general feed asks for page 0; getActivitiesFromServerByPage
                                // passes its own page number instead.
                                RequestConfig config = ServerApi.RequestConfigs.getActivities(context, DEFAULT_ACTIVITY, 0);
                                ServerApi api = new ServerApi();
                                String res = api.sendRequest(context, config);
                                    List<ActivityObject> list = new ArrayList<>();
                                    // If the response does not parse, the db write is skipped, so
                                    // the cache keeps its previous contents and is answered, as
                                    // offline.
                                    try {
                                        JSONArray json = new JSONArray(res);
                                        for (int i = 0; i < json.length(); i++) {
                                            // Each parsed activity is tagged with artistId, which
                                            // on this branch is always the empty feed id.
                                            list.add(new ActivityObject(json.getJSONObject(i), artistId));
                                        }
                                        DataRepository.getInstance(context).addActivities(list, status);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return DataRepository.getInstance(context).getActivities();
                                    }

                                    // The preload loop is posted to the main looper, not run on
                                    // the background thread. It starts after the db write, and the
                                    // list is returned without waiting for it.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        for (ActivityObject object : list)
                                            Glide.with(context).downloadOnly().load(object.getUserProfileURL()).preload();
                                    });
                                    return list;
                            } else {
                                return DataRepository.getInstance(context).getActivities();
                            }
                        } else {
                            // For a specific artist there is no network check and no db write; the
                            // reply is parsed straight into activityList.
                            RequestConfig config = ServerApi.RequestConfigs.getActivities(context, artistId, -1);
                            ServerApi api = new ServerApi();
                            String res = api.sendRequest(context, config);
                            activityList = new ArrayList<>();
                            try {
                                JSONArray json = new JSONArray(res);
                                for (int i = 0; i < json.length(); i++) {
                                    activityList.add(new ActivityObject(json.getJSONObject(i), artistId));
                                }
                            } catch (JSONException e) {
                                // Items parsed before a failing element stay in activityList, so
                                // the listener may get a partial list or an empty one.
                                e.printStackTrace();
                            }
                        }
                        // Only the artist branch reaches this line; every general-feed path
                        // returns earlier.
                        return activityList;
                    }

                    @Override
                    public void onPostExecute(List<ActivityObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Fetches one page of the general feed without touching the db. Each item is tagged with
     * DEFAULT_ACTIVITY.
     */
    public void getActivitiesFromServerByPage(boolean showprogress, int page,
                                              OnGetListActivity onGetListActivity) {
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<ActivityObject>>() {
                    @Override
                    public List<ActivityObject> doInBackgroundCallback() {
                        List<ActivityObject> activityList = new ArrayList<>();
                        if (Tools.isNetworkAvailable(context)) {
                            RequestConfig config = ServerApi.RequestConfigs.getActivities(
                                    context,
                                    DEFAULT_ACTIVITY,
                                    page);
                            ServerApi api = new ServerApi();
                            String res = api.sendRequest(context, config);
                                List<ActivityObject> list = new ArrayList<>();
                                try {
                                    JSONArray json = new JSONArray(res);
                                    for (int i = 0; i < json.length(); i++) {
                                        list.add(new ActivityObject(json.getJSONObject(i),
                                                DEFAULT_ACTIVITY));
                                    }
                                } catch (JSONException e) {
                                    // On a parse failure the items read so far are kept, and the
                                    // list, possibly empty, is still returned and preloaded.
                                    e.printStackTrace();
                                }

                                new Handler(Looper.getMainLooper()).post(() -> {
                                    for (ActivityObject object : list)
                                        Glide
                                                .with(context)
                                                .downloadOnly()
                                                .load(object.getUserProfileURL())
                                                .preload();
                                });
                                return list;
                        }
                        // Offline this returns null, so the listener gets null here rather than
                        // the empty list that other paths hand over.
                        return null;
                    }

                    @Override
                    public void onPostExecute(List<ActivityObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Get Activity from Cached db
     * @param artistId pass an empty string to read the cached feed; any other value gives an empty list
     */
    public void getActivitiesFromCache(
            boolean showProgress,
            int countOnPages,
            int offset,
            String artistId,
            OnGetListActivity onGetListActivity
        ) {
        AsyncTools.asyncList(
                context,
                showProgress,
                new AsyncTools.AsyncCustom<List<ActivityObject>>() {
                    @Override
                    public List<ActivityObject> doInBackgroundCallback() {
                        List<ActivityObject> activityList = new ArrayList<>();
                        // Only the general feed is cached. Both network branches below make the
                        // same db call, so network state does not change the result. For example,
                        // countOnPages 20 and offset 40 are passed unchanged to
                        // getActivitiesWithPages.
                        if (artistId.equals(DEFAULT_ACTIVITY)) {
                            if (Tools.isNetworkAvailable(context)) {
                                return DataRepository
                                        .getInstance(context)
                                        .getActivitiesWithPages(countOnPages, offset);
                            } else {
                                return DataRepository.getInstance(context).getActivitiesWithPages(countOnPages, offset);
                            }
                        } else {
                            // Any non-empty artist id gives an empty list, as the javadoc above
                            // states.
                            return activityList;
                        }
                    }

                    @Override
                    public void onPostExecute(List<ActivityObject> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Runs with no progress indicator and reports the size given by
     * DataRepository.getActivitiesSize.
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
                        return DataRepository.getInstance(context).getActivitiesSize();
                    }

                    @Override
                    public void onPostExecute(Integer result) {
                        OnGetDataCount.onGetDataCount(result);
                    }
                });
    }

    /**
     * Receives the cached activity count from getDataCount.
     */
    public interface OnGetDataCount {
        void onGetDataCount(int count);
    }

    /**
     * Receives the list from every loading method in this class. Depending on the path it may be
     * empty, partial, or null from getActivitiesFromServerByPage.
     */
    public interface OnGetListActivity {
        void onGetListActivity(List<ActivityObject> result);
    }
}
