/*
 * Keeps a persistent queue of API calls. addQueue stores a call in the DataRepository on a
 * background task, and doQueueList later replays the unsent ones against the server one by one. An
 * entry is marked sent only after the server answers with a JSON object whose error flag is absent
 * or false, so failed calls remain unsent.
 */
package com.bratalin.app.db.manager;

import android.content.Context;

import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueApiManager {

    private final Context context;
    private final SharedPreferenceManager sharedPreferenceManager;

    public QueueApiManager(Context context) {

        this.context = context;
        sharedPreferenceManager = new SharedPreferenceManager(context);
    }

    public void doQueueList() {

        AsyncTools.async(new AsyncTools.AsyncCallBack() {
            @Override
            public String doInBackgroundCallback() {

                List<RequestConfig> requestConfigs = new ArrayList<>();
                List<ApiEntity> apiEntityList = new ArrayList<>();

                // Every entry returned, sent or not, gets updateStatus with its method and true.
                // This happens before any request is made, so it does not depend on whether the
                // send later succeeds.
                for (ApiEntity item : DataRepository.getInstance(context).getQueueListForSending()) {

                    if (!item.isSent()) {

                        apiEntityList.add(item);
                    }

                    DataRepository.getInstance(context).updateStatus(item.getMethod(), true);
                }

                // Only the entries that were unsent when read become requests, and they are built
                // in queue order.
                for (ApiEntity item : apiEntityList) {

                    requestConfigs.add(new RequestConfig(context, item));
                }

                ServerApi server = new ServerApi();
                String response;

                for (RequestConfig item : requestConfigs) {

                    response = server.sendRequest(context, item);

                    try {

                        JSONObject jsonObject = new JSONObject(response);

                        // A reply with error set to true is skipped, and its entry is not marked
                        // sent. A reply that is not a JSON object, or whose error value cannot be
                        // read as a boolean, throws JSONException and is likewise left unsent.
                        if (jsonObject.has("error")){

                            if (jsonObject.getBoolean("error")){

                                continue;
                            }
                        }

                        // The entry is identified by the request's temporary UUID, and the whole
                        // list of pending entities is passed along with it.
                        DataRepository.getInstance(context).sentValue(item.getTempUUid(), apiEntityList);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(String string) {

            }
        });
    }

    /**
     * Only stores the call; nothing is sent until doQueueList runs.
     */
    public void addQueue(ApiEntity apiEntity) {

        AsyncTools.async(new AsyncTools.AsyncCallBack() {
            @Override
            public String doInBackgroundCallback() {

                DataRepository.getInstance(context).addApiCall(apiEntity);
                return null;
            }

            @Override
            public void onPostExecute(String string) {

            }
        });
    }
}
