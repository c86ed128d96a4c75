/*
 * Each row records the call's type, URL and action, any post parameters as a string, and whether
 * it has been sent. The primary key is a random UUID created in the constructor, so two calls to
 * the same URL still get separate rows.
 */
package com.bratalin.app.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.bratalin.app.db.RequestConfig;

import java.util.UUID;

/**
 * A server call queued while offline (Room row); QueueApiManager sends it later and marks it sent.
 */
@Entity
public class ApiEntity {

    @PrimaryKey
    @NonNull
    private String uuid;
    private String type;
    private String url;
    /**
     * RequestConfig's replay constructor switches on this value to choose how to rebuild the call.
     */
    private RequestConfig.MethodType method;
    /**
     * Read back only for feedback calls, where Gson parses it into a Feedback.
     */
    private String postParams;
    /**
     * Starts false for every new row.
     */
    private boolean sent;

    public ApiEntity() {
        uuid = UUID.randomUUID().toString();
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(@NonNull String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RequestConfig.MethodType getMethod() {
        return method;
    }

    public void setMethod(RequestConfig.MethodType method) {
        this.method = method;
    }

    public String getPostParams() {
        return postParams;
    }

    public void setPostParams(String postParams) {
        this.postParams = postParams;
    }

    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }
}
