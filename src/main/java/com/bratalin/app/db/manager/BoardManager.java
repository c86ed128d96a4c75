/*
 * Loads boards, each with its lists, for the caller through an AsyncTools.asyncList background
 * task, and passes the result to OnGetListActivity in onPostExecute. When an update is flagged or
 * the network is up, the boards are fetched from the server. Each board then gets a second
 * authorised GET for its lists. A fully parsed reply replaces the stored boards, and that fresh
 * list is returned. A failed boards reply, or offline use with no update flagged, falls back to
 * the stored boards, with toasts posted to the main looper for failures and for an empty offline
 * cache.
 */
package com.bratalin.app.db.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.BoardListItem;
import com.bratalin.app.db.entity.DbStatus;
import com.bratalin.app.server.ServerApi;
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

public class BoardManager {

    private static final String DEFAULT_ACTIVITY = "";

    private static BoardManager sInstance;

    private final Context context;

    private final SharedPreferenceManager sharedPreferenceManager;

    public BoardManager(Context context) {
        this.context = context;
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }

    /**
     * Get Board from server, or from the cached db when offline and no update is needed
     */
    public void getBoard(boolean showprogress, OnGetListActivity onGetListActivity) {
        // The access token is read on the calling thread when getBoard is invoked. The background
        // task then uses that same token for all its per-board requests.
        SharedPreferenceManager manager =
                new SharedPreferenceManager(context);

        // The bearer token and the no-cache header are sent only on the per-board list requests.
        // The boards request itself is built by RequestConfigs.getBoards.
        Headers headers = new Headers.Builder()
                .add("authorization", "Bearer " + manager.getAccessToken())
                .add(ServerApi.CACHE_CONTROL, ServerApi.NO_CACHE)
                .build();
        AsyncTools.asyncList(
                context,
                showprogress,
                new AsyncTools.AsyncCustom<List<Board>>() {
                    @Override
                    public List<Board> doInBackgroundCallback() {
                        List<Board> boardList = new ArrayList<>();
                        DbStatus status = DataRepository.getInstance(context).getStatusDb();
                        // The server is tried when an update is flagged even if the network is
                        // down, and also whenever the network is up. Only an offline device with
                        // no flagged update reads the db directly.
                        if (status.isNeedUpdateBoard() || Tools.isNetworkAvailable(context)) {
                            ServerApi api = new ServerApi();
                            RequestConfig config = ServerApi.RequestConfigs.getBoards(context);
                            String res = api.sendRequest(context, config);

                            List<Board> list = new ArrayList<>();
                            try {
                                JSONArray json = new JSONArray(res);
                                for (int i = 0; i < json.length(); i++) {
                                    Board b = new Board(json.getJSONObject(i));
                                    // The board-lists URL is the mode constant for board/get-lists
                                    // with the board's id added as a board_id query parameter. For
                                    // example, a board with id 7 is requested with board_id=7.
                                    String urlGetBoard = HttpUrl.parse(Constants.
                                            getModeConstant(
                                                    manager,
                                                    "board/get-lists"))
                                            .newBuilder()
                                            .addQueryParameter("board_id", b.getId())
                                            .build().toString();
                                    // Each board costs one more GET, so a reply of five boards
                                    // makes six requests in all.
                                    String s = api.sendGetRequest(context, headers, urlGetBoard);
                                    List<BoardListItem> listItems = new ArrayList<>();
                                    try {
                                        JSONArray response = new JSONArray(s);
                                        for (int k = 0; k < response.length(); k++) {
                                            listItems.add(new BoardListItem(response.getJSONObject(k)));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    b.setList(listItems);

                                    list.add(b);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // This runs inside doInBackgroundCallback, so the toast is posted
                                // to the main looper.
                                new Handler(Looper.getMainLooper()).post(() ->
                                        Toast.makeText(context.getApplicationContext(), "Something wrong!", Toast.LENGTH_SHORT).show());
                                // When the boards array fails to parse, nothing is written and the
                                // stored boards are returned instead.
                                return DataRepository.getInstance(context).getBoards();
                            }
                            // Only a boards reply that parsed whole is written to the db,
                            // replacing the cached copy by way of addBoards.
                            DataRepository.getInstance(context).addBoards(list, status);
                            return list;
                        } else {
                            // Offline with no update flagged, the stored boards are returned. An
                            // empty result also posts a toast asking the user to download items
                            // first.
                            boardList = DataRepository.getInstance(context).getBoards();
                            if (boardList.size() == 0) {
                                new Handler(Looper.getMainLooper()).post(() ->
                                        Toast.makeText(context.getApplicationContext(), "Need download items for use offline!", Toast.LENGTH_SHORT).show());
                            }
                            return boardList;
                        }
                    }

                    @Override
                    public void onPostExecute(List<Board> result) {
                        onGetListActivity.onGetListActivity(result);
                    }
                });
    }

    /**
     * Receives the boards from getBoard: the fresh server list, or the stored list, which may be
     * empty.
     */
    public interface OnGetListActivity {
        void onGetListActivity(List<Board> result);
    }

}
