/*
 * Rebuilds the local catalogue from the server in one background pass. Activities, artists, boards
 * and reviews are each fetched, parsed from JSON arrays into entity objects and handed to the
 * DataRepository with a single DbStatus read at the start. Reviews and artists cost one extra
 * request per item to pick up the sender's organisation logo, and each board costs one extra
 * request for its lists. All requests run one after another on the background thread. JSON parse
 * failures are caught and printed inside each step, so a bad reply from one step does not stop the
 * later steps.
 */
package com.bratalin.app.db.manager;

import android.content.Context;
import android.widget.Toast;

import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.BoardListItem;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.db.entity.ReviewObject;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.server.ServerApi.RequestConfigs;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.Constants;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainManager {

    public static void reloadCatalogue(Context context) {

        // Without a network no request is made and nothing is scheduled; the user only sees a
        // short toast.
        if (!Tools.isNetworkAvailable(context)) {

            Toast.makeText(context.getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        } else {

            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {

                @Override
                public String doInBackgroundCallback() {

                    // Read once here, and the same object goes to all four store calls, which run
                    // strictly in this order: activities, artists, boards, reviews.
                    DbStatus dbStatus = DataRepository.getInstance(context).getStatusDb();

                    addActivities(context, dbStatus);
                    addArtists(context, dbStatus);
                    addBoards(context, dbStatus);
                    addReview(context, dbStatus);

                    // The result is unused, since onPostExecute below does nothing with it.
                    return "";
                }

                @Override
                public void onPostExecute(String string) {

                }
            });
        }
    }

    private static void addMusic(Context context, DbStatus dbStatus) {


    }

    /**
     * Fetches the tapes list as reviews and asks for each sender's industry info to attach the
     * organisation logo link. The store call sits after the try, unlike for artists and
     * activities. Reviews parsed before a JSON error are therefore still stored, and a reply that
     * is not an array stores an empty list.
     */
    private static void addReview(Context context, DbStatus dbStatus) {

        RequestConfig requestConfig = RequestConfigs.getTapes(context);
        ServerApi server = new ServerApi();
        String response = server.sendRequest(context, requestConfig);

        List<ReviewObject> musiciansList = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                ReviewObject reviewObject = new ReviewObject(jsonObject);

                // This is one extra blocking request per review, so a list of 20 reviews means 21
                // requests before anything is stored.
                requestConfig = RequestConfigs.getIndustryInfo(context, reviewObject.getSenderId());
                String responseInfo = server.sendRequest(context, requestConfig);

                // A plain substring test decides whether the reply is parsed at all, and without
                // the key the logo URL is left unset. A parse failure here only loses the logo;
                // the review is still added below.
                if (responseInfo.contains("organisation_logo_link")) {

                    try {

                        JSONObject profileJson = new JSONObject(responseInfo);

                        reviewObject.setSenderOrganisationURL(profileJson.getString("organisation_logo_link"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                musiciansList.add(reviewObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRepository.getInstance(context).addReview(musiciansList, dbStatus);
    }

    /**
     * Fetches the boards, then fetches each board's lists through a separate GET and attaches them
     * to the board before storing.
     */
    private static void addBoards(Context context, DbStatus dbStatus) {

        SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(context);

        // These headers carry the stored access token and a no-cache directive. They are sent only
        // with the per-board list requests; the first boards request takes its settings from its
        // RequestConfig.
        Headers headers = new Headers.Builder().add("authorization", "Bearer " + sharedPreferenceManager.getAccessToken()).add(ServerApi.CACHE_CONTROL, ServerApi.NO_CACHE).build();

        RequestConfig requestConfig = RequestConfigs.getBoards(context);
        ServerApi server = new ServerApi();
        String response = server.sendRequest(context, requestConfig);

        List<Board> boards = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                Board board = new Board(jsonObject);

                // The list URL is built by Constants.getModeConstant from the stored preferences
                // and the path board/get-lists, plus a board_id query parameter holding this
                // board's id.
                HttpUrl httpUrl = HttpUrl.parse(Constants.getModeConstant(sharedPreferenceManager, "board/get-lists")).newBuilder().addQueryParameter("board_id", board.getId()).build();

                // Overwriting response does no harm here, because the outer array was already
                // parsed from it.
                response = server.sendGetRequest(context, headers, httpUrl.toString());
                List<BoardListItem> boardListItems = new ArrayList<>();
                // A bad list reply is caught here, so the board is still stored with the lists
                // parsed before the error, or with none.
                try {

                    JSONArray boardlists = new JSONArray(response);

                    for (int j = 0; j < boardlists.length(); j++) {

                        boardListItems.add(new BoardListItem(boardlists.getJSONObject(j)));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                board.setList(boardListItems);
                boards.add(board);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // This call is outside the try, so boards parsed before an outer JSON error are stored
        // too.
        DataRepository.getInstance(context).addBoards(boards, dbStatus);
    }

    /**
     * Builds artist objects with their organisation logos and stores them.
     */
    private static void addArtists(Context context, DbStatus dbStatus) {

        RequestConfig requestConfig = RequestConfigs.getArtists(context, -1);
        ServerApi server = new ServerApi();
        String response = server.sendRequest(context, requestConfig);

        List<ArtistObject> musiciansList = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                ArtistObject artistObject = new ArtistObject(jsonObject);

                requestConfig = RequestConfigs.getIndustryInfo(context, artistObject.getSenderId());
                // As with reviews, each artist costs one more blocking request for the sender's
                // logo, and a failure there only leaves the logo unset.
                String responseInfo = server.sendRequest(context, requestConfig);

                if (responseInfo.contains("organisation_logo_link")) {

                    try {

                        JSONObject profileJson = new JSONObject(responseInfo);

                        artistObject.setSenderOrganisationURL(profileJson.getString("organisation_logo_link"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                musiciansList.add(artistObject);
            }

            // Stored only if the whole response parses, as activities are: a failed reply leaves
            // the first-time download of all artists to run again.
            DataRepository.getInstance(context).addArtists(musiciansList, dbStatus);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches all activities and stores them only when the whole reply parses. A JSON error
     * anywhere means addActivities is not called at all, rather than being called with a partial
     * list.
     */
    private static void addActivities(Context context, DbStatus dbStatus) {

        RequestConfig requestConfig = RequestConfigs.getActivities(context, "", -1);

        String response = new ServerApi().sendRequest(context, requestConfig);

        List<ActivityObject> activityObjects = new ArrayList<>();

        try {

            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                ActivityObject activity = new ActivityObject(jsonArray.getJSONObject(i), "");
                activityObjects.add(activity);
            }

            DataRepository.getInstance(context).addActivities(activityObjects, dbStatus);

        } catch (JSONException e) {

            e.printStackTrace();
        }
    }
}
