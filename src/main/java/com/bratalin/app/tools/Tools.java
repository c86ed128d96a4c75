package com.bratalin.app.tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.ReviewObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers shared by the screens: network state, image loading, units, keyboard, and turning
 * review items into artists.
 */
public class Tools {

    public static boolean isNetworkAvailable(Context context) {
        // Any connected network counts, Wi-Fi or mobile. No active network means offline.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static float dpToPx(Context context, float dp) {
        // For example, 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies this window's token so the keyboard can
        // still be hidden.
        if (view == null) view = activity.getWindow().getDecorView();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Copies every field that the two classes share by name (status and sent-by type included);
     * the publicist fields, which review items lack, become empty.
     */
    public static ArrayList<ArtistObject> reviewListToArtistsList(List<ReviewObject> reviewObjects) {
        Gson gson = new Gson();
        ArrayList<ArtistObject> artists = new ArrayList<>();
        for (ReviewObject reviewObject : reviewObjects) {
            // The JSON round trip copies fields with matching names. Fields only ArtistObject has
            // keep their JSON defaults.
            ArtistObject artist = gson.fromJson(gson.toJson(reviewObject), ArtistObject.class);
            // The publicist fields are set to empty strings rather than left null.
            artist.setPublicist("");
            artist.setPublicistCompany("");
            artist.setPublicistEmail("");
            artists.add(artist);
        }
        return artists;
    }
}
