/*
 * Parses one gallery from JSON, including its images, and sorts the images by their order value in
 * ascending order. The image data may arrive as an object keyed by arbitrary strings or as an
 * array. The object form is tried first and the array form second, and if both fail the gallery
 * keeps an empty image list. The cover photo is the preview of the first image after sorting.
 */
package com.bratalin.app.db.entity;

import com.bratalin.app.tools.ParsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryObject implements Serializable {

    String id;
    String userId;
    String title;
    String information;
    int order;
    List<GalleryImage> images;

    public GalleryObject(JSONObject object) {
        id = ParsHelper.getString(object, "gallery_id");
        userId = ParsHelper.getString(object, "user_id");
        title = ParsHelper.getString(object, "gallery_title");
        information = ParsHelper.getString(object, "gallery_description");
        // A non-numeric gallery_order throws NumberFormatException before any image is read.
        order = Integer.parseInt(ParsHelper.getString(object, "gallery_order"));
        images = new ArrayList<>();
        try {
            // Key order in a JSON object is not guaranteed, so the images are sorted afterwards
            // instead of relying on insertion order.
            JSONObject jsonObject = object.getJSONObject("gallery_images");
            Iterator<String> imagesIteratator= jsonObject.keys();
            while (imagesIteratator.hasNext()){
                String key = imagesIteratator.next();
                images.add(new GalleryImage(jsonObject.getJSONObject(key)));
            }

            // Sorts ascending by order, and equal orders compare as 0; for orders 3, 1, 2 the list
            // becomes 1, 2, 3.
            Collections.sort(images, new Comparator<GalleryImage>() {
                @Override
                public int compare(GalleryImage galleryImage, GalleryImage t1) {
                    if (galleryImage.order > t1.order){
                        return 1;
                    }
                    if (galleryImage.order < t1.order){
                        return -1;
                    }
                    return 0;
                }
            });
        } catch (JSONException e) {
            // Reached when gallery_images is not an object, so the same key is read a second time
            // as an array.
            try {
                JSONArray jsonArray = object.getJSONArray("gallery_images");
                for (int i = 0; i < jsonArray.length(); i++) {
                    images.add(new GalleryImage(jsonArray.getJSONObject(i)));
                }

                Collections.sort(images, new Comparator<GalleryImage>() {
                    @Override
                    public int compare(GalleryImage galleryImage, GalleryImage t1) {
                        if (galleryImage.order > t1.order){
                            return 1;
                        }
                        if (galleryImage.order < t1.order){
                            return -1;
                        }
                        return 0;
                    }
                });
            } catch (JSONException e1) {
                // When neither form parses, the stack trace is printed and the constructor
                // finishes with whatever images were added, usually none.
                e1.printStackTrace();
            }
        }
    }

    /**
     * Because the list is sorted, this is the preview of the image with the lowest order; an empty
     * gallery gives "".
     */
    public String getCoverPhoto(){
        if (images.size() > 0){
            return images.get(0).getPreviewURL();
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getInformation() {
        return information;
    }

    public int getOrder() {
        return order;
    }

    public List<GalleryImage> getImages() {
        return images;
    }
}
