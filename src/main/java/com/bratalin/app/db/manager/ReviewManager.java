/*
 * Loads reviews in a background task and hands the resulting list to a callback. Offline it
 * returns the reviews stored in the DataRepository. Online it fetches the tapes list, attaches
 * each sender's organisation logo with one extra request per review, and stores the result. It
 * then warms the image caches for the profile, logo and review images.
 */
package com.bratalin.app.db.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.db.entity.ReviewObject;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.server.ServerApi.RequestConfigs;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewManager {

    private static final String DEFAULT_ACTIVITY = "";
    private final Context context;
    private final SharedPreferenceManager sharedPreferenceManager;
    private static ReviewManager sInstance;

    public ReviewManager(Context context) {
        this.context = context;
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }

    /**
     * needProgress is passed straight to AsyncTools.asyncList. listener is called unconditionally
     * from onPostExecute, so it must not be null, and the list it gets can be empty.
     */
    public void getReview(boolean needProgress, final OnGetListActivity listener) {
        AsyncTools.asyncList(context, needProgress, new AsyncTools.AsyncCustom<List<ReviewObject>>() {
            @Override
            public List<ReviewObject> doInBackgroundCallback() {

                List<ReviewObject> reviewObjectList = new ArrayList<>();
                // Read before the fetch and used only when the fresh list is stored below.
                DbStatus dbStatus = DataRepository.getInstance(context).getStatusDb();

                if (!Tools.isNetworkAvailable(context)) {

                    reviewObjectList = DataRepository.getInstance(context).getReview();

                } else {

                    RequestConfig requestConfig = RequestConfigs.getTapes(context);
                    ServerApi server = new ServerApi();
                    String response = server.sendRequest(context, requestConfig);
                    // When online, the list starts empty again; a failed fetch returns the stored
                    // list instead, as offline.
                    reviewObjectList = new ArrayList<>();

                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            ReviewObject reviewObject = new ReviewObject(jsonObject);

                            requestConfig = RequestConfigs.getIndustryInfo(context, reviewObject.getSenderId());
                            // Each review costs one more blocking request, so N reviews mean N + 1
                            // requests before the callback fires.
                            String responseInfo = server.sendRequest(context, requestConfig);

                            // A missing key or a bad info reply only leaves the logo URL unset;
                            // the review is still added.
                            if (responseInfo.contains("organisation_logo_link")) {

                                try {

                                    JSONObject profileJson = new JSONObject(responseInfo);

                                    reviewObject.setSenderOrganisationURL(profileJson.getString("organisation_logo_link"));

                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }
                            }

                            reviewObjectList.add(reviewObject);
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                        return DataRepository.getInstance(context).getReview();
                    }
                    // Only a list that parsed whole gets here and replaces the stored reviews.
                    DataRepository.getInstance(context).addReview(reviewObjectList, dbStatus);

                    // Copied into a new local because reviewObjectList is reassigned above. A Java
                    // lambda may capture only effectively final locals, so the original variable
                    // cannot be captured.
                    List<ReviewObject> loadedList = reviewObjectList;
                    // Preloading is posted to the main looper rather than awaited, so the list is
                    // returned without waiting for any image. Glide gets the application context,
                    // which ties these downloads to the application rather than to one screen.
                    new Handler(Looper.getMainLooper()).post(() -> {

                        for (ReviewObject object : loadedList) {
                            // Profile and organisation URLs are only downloaded into Glide's
                            // cache. The review image goes through Picasso's fetch, which likewise
                            // only fills its cache without a target.
                            Glide.with(context.getApplicationContext()).downloadOnly().load(object.getProfileURL()).preload();
                            Glide.with(context.getApplicationContext()).downloadOnly().load(object.getSenderOrganisationURL()).preload();

                            Picasso.get().load(object.getImageURL()).fetch();
                        }
                    });
                }
                return reviewObjectList;
            }

            @Override
            public void onPostExecute(List<ReviewObject> response) {
                listener.onGetListActivity(response);
            }
        });
    }

    public interface OnGetListActivity {
        void onGetListActivity(List<ReviewObject> list);
    }
}
