package com.bratalin.app.db.entity;

import com.bratalin.app.tools.ParsHelper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One image of a gallery, parsed from JSON; galleries sort their images by order.
 */
public class GalleryImage implements Serializable {

    /**
     * Package-private, so galleries in this package can sort their images by it.
     */
    int order;
    private String previewURL;

    public GalleryImage(JSONObject object) {
        // Throws NumberFormatException when "order" is missing or not an integer.
        order = Integer.parseInt(ParsHelper.getString(object, "order"));
        previewURL = ParsHelper.getString(object, "preview_url");
    }

    public String getPreviewURL() {
        return previewURL;
    }
}
