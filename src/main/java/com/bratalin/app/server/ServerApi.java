/*
 * Sends the app's HTTP requests to its server through the OkHttpClient held by the BrataLin
 * application object, and hands back each response body as a string. Most calls in the nested
 * groups follow one path. They read the access token through SharedPreferenceManager into a bearer
 * header with cache-control no-cache, and turn an endpoint path from Constants.getModeConstant
 * into a URL with query parameters. They then give AsyncTools.apiAsyncProgress a callback that
 * runs sendGetRequest or sendPostRequest and passes the result to an OnFinishedListener. BoardApi
 * also runs its own AsyncTasks that chain a board request with one list request per board and
 * return Board objects to an OnFinishedBoardListener. RequestConfigs only describe requests as
 * RequestConfig objects, which sendRequest executes later on the calling thread.
 */
package com.bratalin.app.server;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.bratalin.app.BrataLin;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.BoardListItem;
import com.bratalin.app.db.entity.Feedback;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.Constants;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.views.ProgressHUD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
    private static final String TAG = "ServerApi";

    /**
     * Header names and values reused by the builders below. NO_CACHE and CACHE_CONTROL are public,
     * so code outside this class can attach the same no-cache header.
     */
    public static final String NO_CACHE = "no-cache";
    public static final String CACHE_CONTROL = "cache-control";
    private static final String CONTENT_TYPE = "content-type";
    /**
     * Declares a URL-encoded form body, matching the FormBody objects sent by login and the
     * feedback calls; it is added to the auth calls and the feedback calls only.
     */
    private static final String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded";
    private static final String DEVICE_ID_KEY = "device-id";
    private static final String DEVICE_ID_VALUE = "DEVICE_ID";


    /**
     * Selects the is_trusted filter in TapesApi.getTapes. all sends no filter, trusted and invited
     * both send 1, and demos sends 0.
     */
    public enum TapeType {
        all,
        trusted,
        demos,
        invited
    }

    /**
     * Runs a prebuilt RequestConfig on the calling thread and returns what the two senders return:
     * a body string, or "error". Only GET is tested for, and every other type goes out as a POST
     * with the config's form body, so a POST config needs one. The call blocks until the body is
     * read, so it must not run on the main thread.
     */
    public String sendRequest(Context context, RequestConfig requestConfig) {
        if (requestConfig.getType() == RequestConfig.Type.GET)
            return sendGetRequest(context, requestConfig.getHeaders(), requestConfig.getUrl());
        else
            return sendPostRequest(context, requestConfig.getUrl(), requestConfig.getHeaders(), requestConfig.getFormBody());
    }

    /**
     * Sends a blocking POST and returns the response body as a string. A non-2xx status does not
     * change the result: the body of the error response is still returned. "error" comes back when
     * the call itself throws or the body cannot be read. The method is private, yet the nested API
     * classes can call it because they are members of this class.
     */
    private String sendPostRequest(Context context, String url, Headers headers, RequestBody formBody) {
        // The shared client comes from the application object, so the context must belong to the
        // BrataLin application.
        OkHttpClient client = ((BrataLin) context.getApplicationContext()).getHttpClient();
        // headers(...) replaces any headers already on the builder, so the caller's Headers object
        // is the full header set, content type included.
        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(formBody)
                .build();
        // Stays null if execute throws, which is how the second block tells a transport failure
        // from a received response.
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // Throwing inside the same try only prints a stack trace. response is already
            // assigned, so a 404 or 500 still falls through to the body read below.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (response != null) {
                // string() reads the whole body into memory and decodes it with the charset from
                // the response content type, or UTF-8 when none is given.
                String result = response.body().string();
                // The body is not logged: it can carry the access token and personal data.
                Log.i(TAG, "POST_REQUEST : result received");
                if (response != null)
                    response.close();
                return result;
            } else {
                if (response != null) response.close();
                // Reached when execute threw, for example on a timeout or with no network, so
                // callers receive the literal string "error" rather than null.
                return "error";
            }
        } catch (IOException e) {
            // Reading the body failed part way. The response is closed to release its connection,
            // and the method returns "error" below.
            if (response != null) response.close();
            e.printStackTrace();
        }
        return "error";
    }

    public String sendGetRequest(Context context, Headers headers, String url) {
        OkHttpClient client = ((BrataLin) context.getApplicationContext()).getHttpClient();
        // No method is set, so the builder defaults to GET. Setting the headers before the URL
        // makes no difference to the built request.
        Request request = new Request.Builder()
                .headers(headers)
                .url(url)
                .build();

        Response response = null;
        try {
            response = client.newCall(request).execute();
            // As in sendPostRequest, a non-2xx status is only printed, and its body is still read
            // and returned below.
            if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (response != null) {
                String result = response.body().string();
                // The body is not logged: it can carry account and personal data.
                Log.i(TAG, "GET_REQUEST : result received");
                if (response != null)
                    response.close();
                return result;
            } else {
                if (response != null) response.close();
                return "error";
            }
        } catch (IOException e) {
            // A failed body read returns "error" from inside the catch, while the POST path falls
            // through to its final return; callers see the same string either way.
            e.printStackTrace();
            if (response != null) response.close();
            return "error";
        }
    }

    /**
     * Groups the two login calls, which send no bearer token, with the organisation and invite
     * lookups, which do.
     */
    public static class AuthApi {
        /**
         * Posts the login name and password as a URL-encoded form to login/index and passes the
         * raw response string to the listener. Nothing from the response is stored here; the
         * caller parses it. context and formBody are captured by the anonymous callback, which
         * Java allows because neither is reassigned.
         */
        public static void login(Context context, String loginName, String password, final ServerApi.OnFinishedListener onFinishedListener) {
            RequestBody formBody = new FormBody.Builder()
                    .add("login", loginName)
                    .add("password", password)
                    .build();
            // Login headers carry the form content type, the device-id header and no-cache, but no
            // authorization header.
            final Headers headers = new Headers.Builder()
                    .add(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                    .add(DEVICE_ID_KEY, DEVICE_ID_VALUE)
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            // true fills the same slot that other calls fill with showProgressDialog.
            // doInBackgroundCallback makes the blocking POST, and onPostExecute forwards the
            // string it receives.
            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    // The preference manager is created inside the callback, so the endpoint URL
                    // is resolved when the callback runs rather than when login is called.
                    SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                    return new ServerApi().sendPostRequest(context, Constants.getModeConstant(mSharedPreferenceManager,
                                    "login/index"), headers, formBody);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * Issues a GET to login/check with the same headers as login and no body, then inspects
         * the returned string after handing it to the listener.
         */
        public static void checkLogin(Context context, String loginName, String password, final OnFinishedListener onFinishedListener) {
            final Headers headers = new Headers.Builder()
                    .add(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                    .add(DEVICE_ID_KEY, DEVICE_ID_VALUE)
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                    return new ServerApi().sendGetRequest(context, headers, Constants.getModeConstant(mSharedPreferenceManager,
                            "login/check"));
                }

                @Override
                public void onPostExecute(String result) {
                    // The listener receives the raw string first, so its handling never depends on
                    // the parsing below. A JSONException there is printed, not raised.
                    onFinishedListener.onFinishedListener(result);
                    // A plain substring test picks the branch. Any body containing user_id
                    // anywhere, even inside a message text, is parsed as the success object.
                    if (result.contains("user_id")) {
                        try {
                            // The success body is read as an object with user_id, first_name,
                            // last_name and version. getInt and getString throw JSONException on a
                            // missing key or a wrong type, which ends this block.
                            JSONObject jsonObject = new JSONObject(result);
                            int userId = jsonObject.getInt("user_id");
                            String firstName = jsonObject.getString("first_name");
                            String lastName = jsonObject.getString("last_name");
                            String version = jsonObject.getString("version");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any other body, including the "error" string from a failed call, is
                        // parsed as an object with name, message, code, status and type. "error"
                        // is not valid JSON, so that case goes straight to the catch.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String name = jsonObject.getString("name");
                            String message = jsonObject.getString("message");
                            int code = jsonObject.getInt("code");
                            int status = jsonObject.getInt("status");
                            String type = jsonObject.getString("type");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }

        /**
         * GETs industry/organisation-info for one member, sending the stored access token as a
         * bearer header. showProgressDialog is passed to AsyncTools, so a caller can run the
         * request without the progress indicator.
         */
        public static void getIndustryInfo(boolean showProgressDialog, Context context, String memberId,
                                           OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            // The token is read once, when this method runs. If it changes before the request
            // executes, the old value is still sent.
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            // HttpUrl.parse returns null for a string that is not an absolute http or https URL,
            // so Constants.getModeConstant must yield one, or newBuilder throws
            // NullPointerException. addQueryParameter percent-encodes the member id.
            String finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "industry/organisation-info")).newBuilder()
                    .addQueryParameter("member_id", memberId)
                    .build().toString();
            AsyncTools.apiAsyncProgress(context, showProgressDialog, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, finalUrl);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });

        }

        /**
         * GETs invite/codes with the bearer token and no query parameters, always asking for the
         * progress indicator.
         */
        public static void getInviteUrls(Context context, OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            // Parsing and rebuilding adds no parameters here; the URL comes back in HttpUrl's
            // canonical form.
            String finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "invite/codes")).newBuilder()
                    .build().toString();
            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, finalUrl);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }
    }

    /**
     * Artist profile calls. Follow and unfollow are sent as GET requests with the profile id in
     * the query string, like the lookups.
     */
    public static class ArtistsApi {
        /**
         * GETs artist/biography with the artist id sent as profile_id.
         */
        public static void getBiographyForArtist(Context context, String artistId, OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "artist/biography")).newBuilder()
                    .addQueryParameter("profile_id", artistId)
                    .build().toString();
            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, finalUrl);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * GETs artist/board with the board id sent as board_id.
         */
        public static void getArtistByBoardId(Context context, String boardId, OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "artist/board")).newBuilder()
                    .addQueryParameter("board_id", boardId)
                    .build().toString();
            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * Asks the server to follow a profile through a GET on follow/follow with profile_id. Only
         * the raw response string comes back; no local follow state is changed here.
         */
        public static void follow(Context context, String artistId, OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "follow/follow")).newBuilder()
                    .addQueryParameter("profile_id", artistId)
                    .build().toString();
            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * Same shape as follow, sent against follow/unfollow, with the same headers, parameter and
         * listener handling.
         */
        public static void unfollow(Context context, String artistId, OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "follow/unfollow")).newBuilder()
                    .addQueryParameter("profile_id", artistId)
                    .build().toString();
            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * Posts one feedback record to feedback/save-feedback. The target ids travel in the query
         * string, while the form body carries the section id taken from the feedback type.
         * OfflineConfigs.sendFeedback builds the identical request as a RequestConfig, so a change
         * here needs the same change there.
         */
        public static void sendFeedback(Context context, Feedback feedback, OnFinishedListener onFinishedListener) {

            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            // Unlike the other artist calls, this one adds the form content type and the device-id
            // header, because it sends a POST body.
            Headers headers = new Headers.Builder()
                    .add(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                    .add("authorization", "Bearer " +
                            mSharedPreferenceManager.getAccessToken())
                    .add(DEVICE_ID_KEY, DEVICE_ID_VALUE)
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            HttpUrl.Builder urlBuilder = HttpUrl.parse(Constants.getModeConstant(
                    mSharedPreferenceManager, "feedback/save-feedback")).newBuilder();
            // Only ids that are neither null nor empty become query parameters. For tapeId "12",
            // queueId "", profileId null and receiverId "7", the URL ends in
            // ?tape_id=12&receiver_id=7.
            if (feedback.tapeId != null && !feedback.tapeId.equals(""))
                urlBuilder.addQueryParameter("tape_id", feedback.tapeId);
            if (feedback.queueId != null && !feedback.queueId.equals(""))
                urlBuilder.addQueryParameter("queue_id", feedback.queueId);
            if (feedback.profileId != null && !feedback.profileId.equals(""))
                urlBuilder.addQueryParameter("profile_id", feedback.profileId);
            if (feedback.receiverId != null && !feedback.receiverId.equals(""))
                urlBuilder.addQueryParameter("receiver_id", feedback.receiverId);
            final String url = urlBuilder.build().toString();
            FormBody.Builder builder = new FormBody.Builder();
            // feedback.type must be non-null. Its getValue() is joined to an empty string to form
            // the section_id text, and the feedback field is sent as the fixed value 0 for every
            // record.
            builder.add("section_id", "" + feedback.type.getValue());
            builder.add("feedback", "0");
            final FormBody formBody = builder.build();

            AsyncTools.apiAsyncProgress(context, true, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                    return new ServerApi().sendPostRequest(context, url, headers, formBody);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

    }

    /**
     * Tape list and queue-count calls, both sent as GET with the bearer header.
     */
    public static class TapesApi {
        /**
         * GETs tape/list with an is_trusted filter chosen by tapeType. For TapeType.demos the URL
         * ends in tape/list?is_trusted=0; trusted and invited both produce is_trusted=1, and all
         * sends no filter. tapeType must be non-null, since no branch matches null and the URL
         * would stay null.
         */
        public static void getTapes(boolean showProgressDialog, Context context, TapeType tapeType,
                                    OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String finalUrl = null;
            if (tapeType == TapeType.all) {
                finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                        "tape/list")).newBuilder()
                        .build().toString();
            } else if (tapeType == TapeType.trusted || tapeType == TapeType.invited) {
                finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                        "tape/list")).newBuilder()
                        .addQueryParameter("is_trusted", "1")
                        .build().toString();
            } else if (tapeType == TapeType.demos) {
                finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                        "tape/list")).newBuilder()
                        .addQueryParameter("is_trusted", "0")
                        .build().toString();
            }
            // finalUrl is assigned in several branches, so it is not effectively final and cannot
            // be read from the anonymous callback; this single-assignment copy can.
            String url = finalUrl;
            AsyncTools.apiAsyncProgress(context, showProgressDialog, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * GETs tape/queue-number with the bearer token, and the listener receives the raw count
         * response.
         */
        public static void getTapesCount(boolean showProgressDialog, Context context,
                                         OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "tape/queue-number")).newBuilder()
                    .build().toString();
            AsyncTools.apiAsyncProgress(context, showProgressDialog, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, finalUrl);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }
    }

    /**
     * Board and board-list calls. Two of them run their own AsyncTask, so they can chain requests
     * and deliver parsed Board objects instead of a raw string.
     */
    public static class BoardApi {
        /**
         * GETs board/get-boards and returns the raw string, without the per-board lists that
         * getBoardsSync adds.
         */
        public static void getBoards(boolean showProgressDialog, Context context,
                                     OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            final Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            final String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "board/get-boards")).newBuilder()
                    .build().toString();

            AsyncTools.apiAsyncProgress(context, showProgressDialog, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * Loads every board and then each board's lists, handing the listener Board objects with
         * setList already applied. The work runs on an AsyncTask, so the method returns before any
         * request is made, and the listener is called from onPostExecute on the main thread.
         */
        public static void getBoardsSync(final boolean showProgressDialog, final Context context,
                                         final OnFinishedBoardListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            final Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            final String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "board/get-boards")).newBuilder()
                    .build().toString();

            // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside other
            // AsyncTasks instead of waiting in AsyncTask's default serial queue.
            new AsyncTask<String, Void, List<Board>>() {
                // Kept as a field so onPostExecute can hide the indicator that onPreExecute
                // showed; it is only assigned when showProgressDialog is true.
                protected ProgressHUD progressHUD;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // onPreExecute runs on the main thread, where showing a dialog is allowed.
                    if (showProgressDialog)
                        progressHUD = ProgressHUD.show(context, "", false, null);
                }

                @Override
                protected List<Board> doInBackground(String... strings) {
                    // Runs on a worker thread and makes 1 + n sequential requests for n boards.
                    // All of them reuse the headers, and so the token, captured when the method
                    // was called.
                    ServerApi serverapi = new ServerApi();
                    String result = serverapi.sendGetRequest(context, headers, url);
                    List<Board> boardList = new ArrayList<Board>();
                    try {
                        // A body that is not a JSON array, including "error", throws here and an
                        // empty list is returned. A failure at element c stops the loop, but
                        // boards added before it are kept.
                        JSONArray jsonArray = new JSONArray(result);
                        for (int c = 0; c < jsonArray.length(); c++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(c);
                            Board board = new Board(jsonObject);
                            // The list URL is built per board with board.getId() sent as board_id,
                            // so three boards mean three calls to board/get-lists.
                            String listFromBoardUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                                    "board/get-lists")).newBuilder().addQueryParameter("board_id",
                                    board.getId()).build().toString();
                            String listResult = serverapi.sendGetRequest(context, headers, listFromBoardUrl);
                            List<BoardListItem> listItemList = new ArrayList<BoardListItem>();
                            // List parsing has its own try, so a board whose lists fail to load is
                            // still added, with an empty list.
                            try {
                                JSONArray jsonListArray = new JSONArray(listResult);
                                for (int d = 0; d < jsonListArray.length(); d++) {
                                    JSONObject jsonListObject = jsonListArray.getJSONObject(d);
                                    BoardListItem listItem = new BoardListItem(jsonListObject);
                                    listItemList.add(listItem);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            board.setList(listItemList);
                            boardList.add(board);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return boardList;
                }

                @Override
                protected void onPostExecute(List<Board> boardList) {
                    super.onPostExecute(boardList);
                    // Hides the indicator before calling the listener, using the same flag that
                    // decided whether it was created.
                    if (showProgressDialog)
                        progressHUD.hideDialog();
                    // The listener receives a non-null list, which is empty when the board request
                    // or its parsing failed.
                    onFinishedListener.onFinishedBoardListener(boardList);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        /**
         * Fills in the lists for boards the caller already has, with one board/get-lists request
         * per board. The boards are changed in place through setList on the worker thread, and the
         * same list object is returned to the listener, so the caller must not modify boardList
         * until the listener runs.
         */
        public static void getListFromBoard(boolean showProgressDialog, Context context, List<Board> boardList,
                                            OnFinishedBoardListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            final Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            new AsyncTask<String, Void, List<Board>>() {
                // Same role as in getBoardsSync: holds the indicator between onPreExecute and
                // onPostExecute when showProgressDialog is true.
                protected ProgressHUD progressHUD;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (showProgressDialog)
                        progressHUD = ProgressHUD.show(context, "", false, null);
                }

                @Override
                protected List<Board> doInBackground(String... strings) {
                    ServerApi serverapi = new ServerApi();
                    // Each board's previous list is replaced, even when its request fails; in that
                    // case the board gets an empty list.
                    for (Board board : boardList) {
                        String listFromBoardUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                                "board/get-lists")).newBuilder().addQueryParameter("board_id",
                                board.getId()).build().toString();
                        String listResult = serverapi.sendGetRequest(context, headers, listFromBoardUrl);
                        List<BoardListItem> listItemList = new ArrayList<BoardListItem>();
                        try {
                            JSONArray jsonListArray = new JSONArray(listResult);
                            for (int d = 0; d < jsonListArray.length(); d++) {
                                JSONObject jsonListObject = jsonListArray.getJSONObject(d);
                                BoardListItem listItem = new BoardListItem(jsonListObject);
                                listItemList.add(listItem);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        board.setList(listItemList);
                    }
                    return boardList;
                }

                @Override
                protected void onPostExecute(List<Board> boardList1) {
                    super.onPostExecute(boardList1);
                    if (showProgressDialog)
                        progressHUD.hideDialog();
                    // boardList1 is the object the worker returned, which is the caller's own
                    // boardList with updated lists.
                    onFinishedListener.onFinishedBoardListener(boardList1);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        /**
         * GETs board/create-profile-topic with profile_id and list_id. The create action is sent
         * as a GET, with both ids in the query string.
         */
        public static void createTopicForProfile(boolean showProgressDialog, Context context,
                                                 String profileId, String listId, OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            final Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            final String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "board/create-profile-topic")).newBuilder().addQueryParameter("profile_id",
                    profileId).addQueryParameter("list_id", listId).build().toString();
            AsyncTools.apiAsyncProgress(context, showProgressDialog, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });

        }

        /**
         * Creates a board through a GET on board/create-board. section_id, title and description
         * all go into the query string, percent-encoded by addQueryParameter, so the title "My
         * tapes" is sent as title=My%20tapes.
         */
        public static void createNewBoard(boolean showProgressDialog, Context context, String sectionId,
                                          String title, String description, OnFinishedListener onFinishedListener) {

            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            final Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            final String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "board/create-board")).newBuilder().addQueryParameter("section_id",
                    sectionId).addQueryParameter("title", title).addQueryParameter("description", description).build().toString();
            AsyncTools.apiAsyncProgress(context, showProgressDialog, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }

        /**
         * Creates a list on a board through a GET on board/create-board-list, with board_id and
         * title in the query string.
         */
        public static void createNewListForBoard(boolean showProgressDialog, Context context, String boardId,
                                                 String title, String description, OnFinishedListener onFinishedListener) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            final Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "board/create-board-list")).newBuilder().addQueryParameter("board_id",
                    boardId).addQueryParameter("title", title).build().toString();
            AsyncTools.apiAsyncProgress(context, showProgressDialog, new AsyncTools.AsyncCallBack() {
                @Override
                public String doInBackgroundCallback() {
                    return new ServerApi().sendGetRequest(context, headers, url);
                }

                @Override
                public void onPostExecute(String result) {
                    onFinishedListener.onFinishedListener(result);
                }
            });
        }
    }

    /**
     * Factories that describe a request as a RequestConfig instead of sending it; sendRequest
     * executes them later on whatever thread calls it. Each reads the access token when the config
     * is built, so a config built before the token changes still carries the old token.
     */
    public static class RequestConfigs {
        /**
         * These take a finished URL from the caller and only attach fresh bearer headers.
         * sendFeedback is the one exception: it rebuilds its URL and body from a Feedback.
         */
        public static class OfflineConfigs {
            /**
             * GET config for a prepared follow URL; the URL is used as given, with no parsing or
             * checks.
             */
            public static RequestConfig follow(Context context, String url) {
                SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                Headers headers = new Headers.Builder()
                        .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                        .add(CACHE_CONTROL, NO_CACHE)
                        .build();
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setType(RequestConfig.Type.GET);
                requestConfig.setUrl(url);
                requestConfig.setHeaders(headers);
                return requestConfig;
            }

            /**
             * GET config for a prepared unfollow URL, with the same bearer and no-cache headers as
             * follow.
             */
            public static RequestConfig unfollow(Context context, String url) {
                SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                Headers headers = new Headers.Builder()
                        .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                        .add(CACHE_CONTROL, NO_CACHE)
                        .build();
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setType(RequestConfig.Type.GET);
                requestConfig.setUrl(url);
                requestConfig.setHeaders(headers);
                return requestConfig;
            }

            /**
             * Builds the same POST as ArtistsApi.sendFeedback, with the same headers, optional
             * query ids and form body, but returns it instead of sending it.
             */
            public static RequestConfig sendFeedback(Context context, Feedback feedback) {
                SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                Headers headers = new Headers.Builder()
                        .add(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                        .add("authorization", "Bearer " +
                                mSharedPreferenceManager.getAccessToken())
                        .add(DEVICE_ID_KEY, DEVICE_ID_VALUE)
                        .add(CACHE_CONTROL, NO_CACHE)
                        .build();
                HttpUrl.Builder urlBuilder = HttpUrl.parse(Constants.getModeConstant(
                        mSharedPreferenceManager, "feedback/save-feedback")).newBuilder();
                if (feedback.tapeId != null && !feedback.tapeId.equals(""))
                    urlBuilder.addQueryParameter("tape_id", feedback.tapeId);
                if (feedback.queueId != null && !feedback.queueId.equals(""))
                    urlBuilder.addQueryParameter("queue_id", feedback.queueId);
                if (feedback.profileId != null && !feedback.profileId.equals(""))
                    urlBuilder.addQueryParameter("profile_id", feedback.profileId);
                if (feedback.receiverId != null && !feedback.receiverId.equals(""))
                    urlBuilder.addQueryParameter("receiver_id", feedback.receiverId);
                final String url = urlBuilder.build().toString();
                FormBody.Builder builder = new FormBody.Builder();
                builder.add("section_id", "" + feedback.type.getValue());
                builder.add("feedback", "0");
                final FormBody body = builder.build();

                RequestConfig requestConfig = new RequestConfig();
                // Marked POST so that sendRequest routes it to sendPostRequest together with the
                // form body set below.
                requestConfig.setType(RequestConfig.Type.POST);
                requestConfig.setUrl(url);
                requestConfig.setHeaders(headers);
                requestConfig.setFormBody(body);
                return requestConfig;
            }

            /**
             * GET config for a prepared create-profile-topic URL, with bearer and no-cache
             * headers.
             */
            public static RequestConfig createTopicForProfile(Context context, String url) {
                SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                Headers headers = new Headers.Builder()
                        .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                        .add(CACHE_CONTROL, NO_CACHE)
                        .build();
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setType(RequestConfig.Type.GET);
                requestConfig.setUrl(url);
                requestConfig.setHeaders(headers);
                return requestConfig;
            }

            /**
             * GET config for a prepared create-board URL; any query parameters must already be in
             * the URL.
             */
            public static RequestConfig createNewBoard(Context context, String url) {
                SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                Headers headers = new Headers.Builder()
                        .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                        .add(CACHE_CONTROL, NO_CACHE)
                        .build();
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setType(RequestConfig.Type.GET);
                requestConfig.setUrl(url);
                requestConfig.setHeaders(headers);
                return requestConfig;
            }

            /**
             * GET config for a prepared create-board-list URL, built the same way as the two
             * above.
             */
            public static RequestConfig createNewListForBoard(Context context, String url) {
                SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
                Headers headers = new Headers.Builder()
                        .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                        .add(CACHE_CONTROL, NO_CACHE)
                        .build();
                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setType(RequestConfig.Type.GET);
                requestConfig.setUrl(url);
                requestConfig.setHeaders(headers);
                return requestConfig;
            }
        }

        /**
         * Builds the GET for activity-record/report. An empty artistId selects all activity:
         * pageNumber -1 means no page parameter, and any other value is sent as page. A non-empty
         * artistId sends artistId and ignores pageNumber. artistId must be non-null, since equals
         * is called on it.
         */
        public static RequestConfig getActivities(Context context, String artistId, int pageNumber) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String finalUrl;
            if (artistId.equals("")) {
                if (pageNumber == -1) { // Get all artist activities
                    finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                            "activity-record/report")).newBuilder()
                            .build().toString();
                } else { // Get all artist activities with pagination
                    // addEncodedQueryParameter skips percent-encoding, which a decimal integer
                    // does not need. Page 3 gives activity-record/report?page=3.
                    finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                            "activity-record/report")).newBuilder()
                            .addEncodedQueryParameter("page", "" + pageNumber)
                            .build().toString();
                }
            } else {
                // String.valueOf on a non-null String returns the same text, and addQueryParameter
                // percent-encodes it.
                finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                        "activity-record/report")).newBuilder()
                        .addQueryParameter("artistId", String.valueOf(artistId))
                        .build().toString();
            }
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setType(RequestConfig.Type.GET);
            requestConfig.setUrl(finalUrl);
            requestConfig.setHeaders(headers);
            return requestConfig;
        }

        /**
         * GET config for board/get-boards, the same request that BoardApi.getBoards sends.
         */
        public static RequestConfig getBoards(Context context) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            final Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();

            final String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "board/get-boards")).newBuilder()
                    .build().toString();

            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setType(RequestConfig.Type.GET);
            requestConfig.setUrl(url);
            requestConfig.setHeaders(headers);
            return requestConfig;
        }

        /**
         * GET config for the unfiltered tape/list, matching TapeType.all in TapesApi.getTapes.
         */
        public static RequestConfig getTapes(Context context) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "tape/list")).newBuilder()
                    .build().toString();
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setType(RequestConfig.Type.GET);
            requestConfig.setUrl(finalUrl);
            requestConfig.setHeaders(headers);
            return requestConfig;
        }

        /**
         * GET config for the same request that AuthApi.getIndustryInfo sends, with member_id in
         * the query string.
         */
        public static RequestConfig getIndustryInfo(Context context, String memberId) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String url = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "industry/organisation-info")).newBuilder()
                    .addQueryParameter("member_id", memberId)
                    .build().toString();

            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setType(RequestConfig.Type.GET);
            requestConfig.setUrl(url);
            requestConfig.setHeaders(headers);
            return requestConfig;
        }

        /**
         * GET config for artist/get, with the artist id sent as profile_id.
         */
        public static RequestConfig getArtist(Context context, String artistId) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                    "artist/get")).newBuilder()
                    .addQueryParameter("profile_id", artistId)
                    .build().toString();
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setType(RequestConfig.Type.GET);
            requestConfig.setUrl(finalUrl);
            requestConfig.setHeaders(headers);
            return requestConfig;
        }

        /**
         * GET config for artist/list. pageNumber -1 requests the list without a page parameter,
         * and any other value is added as page, so 2 gives artist/list?page=2.
         */
        public static RequestConfig getArtists(Context context, int pageNumber) {
            SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
            Headers headers = new Headers.Builder()
                    .add("authorization", "Bearer " + mSharedPreferenceManager.getAccessToken())
                    .add(CACHE_CONTROL, NO_CACHE)
                    .build();
            String finalUrl;
            if (pageNumber == -1) { //Get All Artist
                finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                        "artist/list")).newBuilder()
                        .build().toString();
            } else { //Get All Artist With Pagination
                finalUrl = HttpUrl.parse(Constants.getModeConstant(mSharedPreferenceManager,
                        "artist/list")).newBuilder()
                        .addQueryParameter("page", String.valueOf(pageNumber))
                        .build().toString();
            }
            RequestConfig requestConfig = new RequestConfig();
            requestConfig.setType(RequestConfig.Type.GET);
            requestConfig.setUrl(finalUrl);
            requestConfig.setHeaders(headers);
            return requestConfig;
        }

    }

    /**
     * Receives a response string. The callers here forward the result given to the AsyncTools
     * callback's onPostExecute, and implementations parse it themselves.
     */
    public interface OnFinishedListener {
        void onFinishedListener(String result);
    }

    /**
     * Receives parsed Board objects from getBoardsSync and getListFromBoard, each with its list
     * already set.
     */
    public interface OnFinishedBoardListener {
        void onFinishedBoardListener(List<Board> boardList);
    }
}
