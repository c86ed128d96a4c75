package com.bratalin.app.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an artist's social and web links in whatever app handles them.
 */
public class SocialHelper {

    public static void openLink(Context context, String url) {
        // The URL is parsed exactly as given, and no scheme is added.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openFacebook(Context context, String url) {
        // Same as openLink. A Facebook app opens the link only if it handles that URL.
        openLink(context, url);
    }
}
