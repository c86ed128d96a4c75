/*
 * Holds one entry of a board, parsed from JSON or filled in after a create response.
 */
package com.bratalin.app.db.entity;

import com.bratalin.app.tools.ParsHelper;

import org.json.JSONObject;

public class BoardListItem {
    public int id;
    public String title;
    public String topic;

    public BoardListItem(JSONObject object) {
        // The id text must be a whole number, because parseInt throws NumberFormatException out of
        // the constructor otherwise.
        id = Integer.parseInt(ParsHelper.getString(object, "id"));
        title = ParsHelper.getString(object, "title");
        topic = ParsHelper.getString(object, "topic");
    }

    public BoardListItem() {

    }

    public void addAfterCreating(JSONObject object) {
        id = Integer.parseInt(ParsHelper.getString(object, "id"));
        title = ParsHelper.getString(object, "title");
        // A created item gets the topic "0" instead of reading one from the response.
        topic = "0";
    }
}
