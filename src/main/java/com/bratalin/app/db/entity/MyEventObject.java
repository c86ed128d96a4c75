/*
 * Copies six text fields of an event from JSON. There are no accessors, so the values can be read
 * only within this package.
 */
package com.bratalin.app.db.entity;

import com.bratalin.app.tools.ParsHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class MyEventObject implements Serializable {
    String title;
    String roles;
    String instruments;
    String vocals;
    String venues;
    String dateString;

    public MyEventObject(JSONObject object) {
        title = ParsHelper.getString(object, "title");
        roles = ParsHelper.getString(object, "roles");
        instruments = ParsHelper.getString(object, "instruments");
        vocals = ParsHelper.getString(object, "vocals");
        venues = ParsHelper.getString(object, "venues");
        dateString = ParsHelper.getString(object, "date");
    }
}
