/*
 * Holds one request as type, URL, headers and body, plus the uuid of the queued row it came from.
 * Fresh calls are built with the no-argument constructor and the setters. The second constructor
 * turns a queued ApiEntity back into a request. It picks an OfflineConfigs builder from the stored
 * method and copies that builder's fields.
 */
package com.bratalin.app.db;

import android.content.Context;

import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.Feedback;
import com.bratalin.app.server.ServerApi.RequestConfigs.OfflineConfigs;
import com.google.gson.Gson;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * A server call ready to send through ServerApi.sendRequest: method, URL, headers and form body.
 */
public class RequestConfig {

    public enum Type {
        GET,
        POST
    }

    /**
     * The action a queued call performs; stored by name in ApiEntity.method.
     */
    public enum MethodType {
        follow,
        unfollow,
        feedback,
        createBoard,
        createBoardList,
        createProfileTopic,
        /**
         * The replay constructor has no branch for this value.
         */
        empty
    }

    private Type type;
    private String url;
    private Headers headers;
    private RequestBody formBody;
    private String tempUUid;

    public RequestConfig() {
    }

    /**
     * Rebuilds a queued call with fresh headers; tempUUid keeps the queued row's uuid so the row
     * can be marked sent.
     */
    public RequestConfig(Context context, ApiEntity apiEntity) {
        // Starts as an empty config. A method with no branch, such as empty, therefore leaves
        // type, URL, headers and body null.
        RequestConfig config = new RequestConfig();
        switch (apiEntity.getMethod()) {
            case follow:
                config = OfflineConfigs.follow(context, apiEntity.getUrl());
                break;
            case unfollow:
                config = OfflineConfigs.unfollow(context, apiEntity.getUrl());
                break;
            case feedback:
                // Feedback is the only action rebuilt from stored post parameters, which Gson
                // parses back into a Feedback; the other actions need only the stored URL.
                config = OfflineConfigs.sendFeedback(context, new Gson().fromJson(apiEntity.getPostParams(), Feedback.class));
                break;
            case createBoard:
                config = OfflineConfigs.createNewBoard(context, apiEntity.getUrl());
                break;
            case createBoardList:
                config = OfflineConfigs.createNewListForBoard(context, apiEntity.getUrl());
                break;
            case createProfileTopic:
                config = OfflineConfigs.createTopicForProfile(context, apiEntity.getUrl());
                break;
        }
        type = config.type;
        url = config.url;
        headers = config.headers;
        formBody = config.formBody;
        // Only this constructor sets tempUUid. A config built with the no-argument constructor
        // keeps it null, because it has no setter.
        tempUUid = apiEntity.getUuid();
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public RequestBody getFormBody() {
        return formBody;
    }

    public void setFormBody(RequestBody formBody) {
        this.formBody = formBody;
    }

    public String getTempUUid() {
        return tempUUid;
    }
}
