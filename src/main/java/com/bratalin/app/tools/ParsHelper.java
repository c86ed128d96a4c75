/*
 * Reads a string field from a JSONObject, returning an empty string when the field is absent or
 * when getString throws JSONException.
 */
package com.bratalin.app.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsHelper {

    private static final String TAG = "devoloPars";

    public static String getString(JSONObject jsonObject, String field){
        String result = "";
        if (jsonObject.has(field)){
            try {
                result = jsonObject.getString(field);
            }catch (JSONException e){
                result = "";
            }
        }
        return result;
    }
}
