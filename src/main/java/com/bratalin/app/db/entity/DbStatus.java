/*
 * Tracks, in a single Room row, whether each cached data set needs refreshing. Each set pairs a
 * flag with a last-update time. The getters for activity, artists, tape and board report true when
 * the flag is set or when more than 24 hours have passed since the recorded time. Clearing the
 * activity, artists or tape flag stamps the current time, so later reads stay false until that
 * time is more than 24 hours old.
 */
package com.bratalin.app.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@Entity
public class DbStatus implements Serializable {

    /**
     * The constructor always uses "1" as the key, so a new status object replaces the same row
     * instead of adding another one.
     */
    @PrimaryKey
    @NonNull
    private String id;

    private boolean needUpdateActivity;
    private boolean needUpdateActivityFirstTime;
    private boolean needUpdateArtists;
    private boolean needUpdateArtistsFirstTime;
    private boolean needUpdateTape;
    private boolean needUpdateBoard;
    private boolean needUpdateMusic;


    /**
     * These hold milliseconds since the epoch taken from Calendar; 0, the constructor value, means
     * no update has been recorded, and then only the flag decides.
     */
    private Long updatedActivity;
    private Long updatedArtists;
    private Long updatedTape;
    private Long updatedBoard;

    /**
     * Stored and returned as given; nothing in this class reads them.
     */
    private long apiArtistLastCalled;
    private long apiActivitiesLastCalled;

    public DbStatus() {
        id = "1";
        needUpdateActivity = true;
        needUpdateActivityFirstTime = true;
        needUpdateArtists = true;
        needUpdateArtistsFirstTime = true;
        needUpdateTape = true;
        needUpdateBoard = true;
        needUpdateMusic = true;

        updatedActivity = 0L;
        updatedArtists = 0L;
        updatedTape = 0L;
        updatedBoard = 0L;

        apiArtistLastCalled = 0L;
        apiActivitiesLastCalled = 0L;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * toHours rounds down, so the stored time counts as stale only once 25 whole hours have
     * passed: at 24 hours 59 minutes diffHours is 24 and the result is just the flag, and at 25
     * hours it is true even with the flag false.
     */
    public boolean isNeedUpdateActivity() {
        if (updatedActivity != 0) {
            long diff = Calendar.getInstance().getTimeInMillis() - updatedActivity;
            long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
            return needUpdateActivity || (diffHours > 24);
        }
        return needUpdateActivity;
    }

    /**
     * Only passing false stamps the time, so marking the data as needing an update keeps the old
     * time, and the flag alone already makes the getter return true.
     */
    public void setNeedUpdateActivity(boolean needUpdateActivity) {
        if (!needUpdateActivity) {
            updatedActivity  = Calendar.getInstance().getTimeInMillis();
        }
        this.needUpdateActivity = needUpdateActivity;
    }

    public boolean isNeedUpdateArtists() {
        if (updatedArtists != 0) {
            long diff = Calendar.getInstance().getTimeInMillis() - updatedArtists;
            long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
            return needUpdateArtists || (diffHours > 24);
        }
        return needUpdateArtists ;
    }

    public void setNeedUpdateArtists(boolean needUpdateArtists) {
        if (!needUpdateArtists) {
            updatedArtists = Calendar.getInstance().getTimeInMillis();
        }
        this.needUpdateArtists = needUpdateArtists;
    }

    /**
     * Unlike the other data sets, music has no time check; only the flag is returned.
     */
    public boolean isNeedUpdateMusic() {
        return needUpdateMusic;
    }

    public void setNeedUpdateMusic(boolean needUpdateMusic) {
        this.needUpdateMusic = needUpdateMusic;
    }

    public Long getUpdatedActivity() {
        return updatedActivity;
    }

    public void setUpdatedActivity(Long updatedActivity) {
        this.updatedActivity = updatedActivity;
    }

    public Long getUpdatedArtists() {
        return updatedArtists;
    }

    public void setUpdatedArtists(Long updatedArtists) {
        this.updatedArtists = updatedArtists;
    }

    public boolean isNeedUpdateTape() {
        if (updatedTape != 0) {
            long diff = Calendar.getInstance().getTimeInMillis() - updatedTape;
            long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
            return needUpdateTape || (diffHours > 24);
        }
        return needUpdateTape ;
    }

    public void setNeedUpdateTape(boolean needUpdateTape) {
        if (!needUpdateTape) {
            updatedTape = Calendar.getInstance().getTimeInMillis();
        }
        this.needUpdateTape = needUpdateTape;
    }

    public Long getUpdatedTape() {
        return updatedTape;
    }

    public void setUpdatedTape(Long updatedTape) {
        this.updatedTape = updatedTape;
    }

    /**
     * Uses the same 24-hour rule as activity, measured from updatedBoard.
     */
    public boolean isNeedUpdateBoard() {
        if (updatedBoard != 0) {
            long diff = Calendar.getInstance().getTimeInMillis() - updatedBoard;
            long diffHours = TimeUnit.MILLISECONDS.toHours(diff);
            return needUpdateBoard || (diffHours > 24);
        }
        return needUpdateBoard ;
    }

    public void setNeedUpdateBoard(boolean needUpdateBoard) {
        this.needUpdateBoard = needUpdateBoard;
    }

    public Long getUpdatedBoard() {
        return updatedBoard;
    }

    public void setUpdatedBoard(Long updatedBoard) {
        if (!needUpdateBoard) {
            updatedBoard = Calendar.getInstance().getTimeInMillis();
        }
        this.updatedBoard = updatedBoard;
    }

    public void setApiArtistLastCalled(long epoch){
        apiArtistLastCalled = epoch;
    }

    public long getApiArtistLastCalled(){
        return apiArtistLastCalled;
    }

    public long getApiActivitiesLastCalled(){
        return apiActivitiesLastCalled;
    }

    public void setApiActivitiesLastCalled(long epoch){
        apiActivitiesLastCalled = epoch;
    }

    /**
     * The first-time flags are plain values with no time check, and the constructor starts them
     * true.
     */
    public boolean isNeedUpdateActivityFirstTime() {
        return needUpdateActivityFirstTime;
    }

    public void setNeedUpdateActivityFirstTime(boolean needUpdateActivityFirstTime) {
        this.needUpdateActivityFirstTime = needUpdateActivityFirstTime;
    }

    public boolean isNeedUpdateArtistsFirstTime() {
        return needUpdateArtistsFirstTime;
    }

    public void setNeedUpdateArtistsFirstTime(boolean needUpdateArtistsFirstTime) {
        this.needUpdateArtistsFirstTime = needUpdateArtistsFirstTime;
    }
}
