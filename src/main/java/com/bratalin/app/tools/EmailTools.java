/*
 * Builds mail drafts through ACTION_SENDTO with a mailto: URI, which limits the choice to mail
 * apps, and passes recipients, subject and body as extras. shareArtistInfo assembles a body from
 * the artist's name and only its non-empty details, then each link as title and value, with no
 * recipients. requestBiog addresses the artist with a fixed request.
 */
package com.bratalin.app.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bratalin.app.db.entity.ArtistObject;

import java.util.Map;

/**
 * Opens an email draft in the user's mail app: free text, an artist's details to share, or a
 * request to the artist for a biography.
 */
public class EmailTools {

    public static void sendEmail(Context context, String[] to, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }

    public static void shareArtistInfo(Context context, ArtistObject artist) {
        StringBuilder body = new StringBuilder(artist.getFullName());
        if (artist.getFormattedLocation().length() > 0)
            body.append("\nLocation: ").append(artist.getFormattedLocation());
        if (artist.genresString().length() > 0)
            body.append("\nGenres: ").append(artist.genresString());
        if (artist.getUrl().length() > 0)
            body.append("\n").append(artist.getUrl());
        // Links are appended in the map's own iteration order, one per line.
        for (Map.Entry<ArtistObject.LinkType, String> link : artist.getLinks().entrySet())
            body.append("\n").append(link.getKey().getTitle()).append(": ").append(link.getValue());
        // An empty recipient array leaves the To field for the user to fill in.
        sendEmail(context, new String[]{}, artist.getFullName(), body.toString());
    }

    public static void requestBiog(Context context, ArtistObject artist) {
        // The greeting uses the artist's email salutation, not the full name.
        sendEmail(context, new String[]{artist.getEmail()}, "Your biography",
                "Dear " + artist.getEmailDear() + ",\n\nCould you please add a biography to your profile?");
    }
}
