/*
 * Stores the signed-in user's session data, plus download and notification settings, in the
 * private SharedPreferences file "pref". Every getter and setter synchronizes on the instance.
 * Each setter writes through the editor made once in the constructor and saves with commit(),
 * which writes to storage before returning. isLoggedIn derives the login state from the stored
 * access token, and logOut resets the session keys while keeping the download and notification
 * settings.
 */
package com.bratalin.app.tools;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;
    private Context context;

    private static final String PREF_NAME = "pref";
    private static final String USER_ID = "userId";
    private int userName;
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";
    private static final String ORGANIZATION_LOGO_LINK = "organizationLogoLink";
    private static final String ORGANIZATION_NAME = "organizationName";
    private static final String VERSION_CONST = "version";
    private static final String USER_NAME = "user_name";

    private static final String IS_WIFI_ONLY = "is_wifi_only";
    private static final String MAX_COUNT_OF_DOWNLOAD = "max_count_of_download";
    private static final String DOWNLOAD_CATALOGUE = "download_catalogue";
    private static final String DOWNLOAD_ROSTER = "download_roster";
    private static final String NOTIFY_DAY = "notify_day";
    private static final String TEST_MODE = "test_mode";


    /**
     * The editor is created once and reused by every setter, and the locking only orders calls
     * made through this same instance.
     */
    public SharedPreferenceManager(Context context) {
        this.context = context;
        pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * All seven session values go into one commit, so they are saved together. The user name is
     * not part of it; setUserName stores it separately.
     */
    public void setUserData(int userId, String accessToken, String firstName, String lastName, String logoLink, String orgName, String version) {
        synchronized (this) {
            editor.putInt(USER_ID, userId);
            editor.putString(ACCESS_TOKEN, accessToken);
            editor.putString(FIRST_NAME, firstName);
            editor.putString(LAST_NAME, lastName);
            editor.putString(ORGANIZATION_LOGO_LINK, logoLink);
            editor.putString(ORGANIZATION_NAME, orgName);
            editor.putString(VERSION_CONST, version);
            editor.commit();
        }
    }

    /**
     * Returns 0 when no user is stored, and again after logOut.
     */
    public int getUserId() {
        synchronized (this) {
            return pref.getInt(USER_ID, 0);
        }

    }

    public String getAccessToken() {
        synchronized (this) {
            return pref.getString(ACCESS_TOKEN, "");
        }
    }

    public String getFirstName() {
        synchronized (this) {
            return pref.getString(FIRST_NAME, "");
        }
    }

    /**
     * Reads the last-name key written by setUserData.
     */
    public String getSecondName() {
        synchronized (this) {
            return pref.getString(LAST_NAME, "");
        }
    }

    public String getOrganizationLogoLink() {
        synchronized (this) {
            return pref.getString(ORGANIZATION_LOGO_LINK, "");
        }
    }

    public String getOrganizationName() {
        synchronized (this) {
            return pref.getString(ORGANIZATION_NAME, "");
        }
    }
    public String getVersionConst() {
        synchronized (this) {
            return pref.getString(VERSION_CONST, "");
        }
    }

    /**
     * Logged in means a non-empty access token, so this is false before setUserData and after
     * logOut.
     */
    public boolean isLoggedIn() {
        return !getAccessToken().equals("");
    }

    public boolean getTestMode() {
        synchronized (this) {
            return pref.getBoolean(TEST_MODE, false);
        }
    }

    public void setTestMode(boolean t) {
        synchronized (this) {
            editor.putBoolean(TEST_MODE, t);
            editor.commit();
        }
    }

    public void setOrganisationLogoLink(String path) {
        synchronized (this) {
            editor.putString(ORGANIZATION_LOGO_LINK, path);
            editor.commit();
        }
    }

    /**
     * Session keys are overwritten with 0, empty strings and false rather than removed, and the
     * getters read these the same as never-set values. The wifi-only flag, download count,
     * download flags and notify day are kept.
     */
    public void logOut() {
        synchronized (this) {
            editor.putInt(USER_ID, 0);
            editor.putString(ACCESS_TOKEN, "");
            editor.putString(FIRST_NAME, "");
            editor.putString(LAST_NAME, "");
            editor.putString(ORGANIZATION_LOGO_LINK,"");
            editor.putString(ORGANIZATION_NAME,"");
            editor.putString(VERSION_CONST, "");
            editor.putString(USER_NAME, "");
            editor.putBoolean(TEST_MODE, false);
            editor.commit();
        }
    }

    public void setOrganisationName(String path) {
        synchronized (this) {
            editor.putString(ORGANIZATION_NAME, path);
            editor.commit();
        }
    }

    public String getUserName() {
        synchronized (this) {
            return pref.getString(USER_NAME, "");
        }
    }

    public void setUserName(String userName) {
        synchronized (this) {
            editor.putString(USER_NAME, userName);
            editor.commit();
        }
    }

    /**
     * Defaults to true until set.
     */
    public boolean isWifiOnly(){
        synchronized (this){
            return pref.getBoolean(IS_WIFI_ONLY, true);
        }
    }

    public void setWifiOnly(boolean wifiOnly){
        synchronized (this){
            editor.putBoolean(IS_WIFI_ONLY, wifiOnly);
            editor.commit();
        }
    }

    public void setMaxCountOfDownload(int maxCountOfDownload){
        synchronized (this){
            editor.putInt(MAX_COUNT_OF_DOWNLOAD, maxCountOfDownload);
            editor.commit();
        }
    }

    /**
     * Defaults to 50 when never set.
     */
    public int getMaxCountOfDownload(){
        synchronized (this){
            return pref.getInt(MAX_COUNT_OF_DOWNLOAD, 50);
        }
    }

    public void setDownloadCatalogue(boolean b){
        synchronized (this){
            editor.putBoolean(DOWNLOAD_CATALOGUE, b);
            editor.commit();
        }
    }
    public void setDownloadRoster(boolean b){
        synchronized (this){
            editor.putBoolean(DOWNLOAD_ROSTER, b);
            editor.commit();
        }
    }

    /**
     * Both download flags default to true when never set.
     */
    public boolean getDownloadRoster(){
        synchronized (this){
           return pref.getBoolean(DOWNLOAD_ROSTER, true);
        }
    }

    public boolean getDownloadCatalogue(){
        synchronized (this){
            return pref.getBoolean(DOWNLOAD_CATALOGUE, true);
        }
    }

    public void setNotifyDay(int notifyDay){
        synchronized (this){
            editor.putInt(NOTIFY_DAY, notifyDay);
            editor.commit();
        }
    }

    /**
     * Defaults to 0 when never set.
     */
    public int getNotifyDay(){
        synchronized (this){
            return pref.getInt(NOTIFY_DAY, 0);
        }
    }
}
