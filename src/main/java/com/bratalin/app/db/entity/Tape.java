/*
 * Parses one tape from a JSON response into read-only fields. The comma-separated genre strings
 * are kept both raw and split into lists. The feedback requirement is resolved by index into
 * ArtistObject.FeedbackRequirementType. Numeric fields are parsed with Integer.parseInt, so a
 * non-numeric tape_second stops construction with an exception. Nothing in the constructor sets
 * isPrivate, so it keeps its default of false.
 */
package com.bratalin.app.db.entity;

import com.bratalin.app.tools.ParsHelper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class Tape implements Serializable {

    /**
     * This list comes from Arrays.asList, so it is fixed-size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public List<String> genres;
    List<String> genresAlternatives;

    private String id;
    private String queueId;
    private String title;
    private String year;
    private String information;
    private String imageURL;
    private String fileUrl;
    private String shareURL;
    private int startSeconds;
    private boolean isDefault = false;
    private boolean isPrivate = false;
    private ArtistObject.FeedbackRequirementType feedbackRequirementType;
    private String feedbackRequiredDescription;
    private String feedbackSectionId;
    private String feedbackSectionTitle;
    private String genresNoSplit;
    private String genresAlternativesNoSplit;

    public Tape(JSONObject object) {
        id = ParsHelper.getString(object, "tape_id");
        title = ParsHelper.getString(object, "tape_title");
        information = ParsHelper.getString(object, "tape_description");
        year = ParsHelper.getString(object, "tape_year");
        fileUrl = ParsHelper.getString(object, "tape_mp3");
        shareURL = ParsHelper.getString(object, "share_url");
        imageURL = ParsHelper.getString(object, "musician_image");
        queueId = ParsHelper.getString(object, "queue_id");
        // tape_second must be whole-number text; for example "45" gives 45, while an empty or
        // non-numeric value throws NumberFormatException out of the constructor.
        startSeconds = Integer.parseInt(ParsHelper.getString(object, "tape_second"));
        // Only the exact string "1" makes the tape a default one.
        isDefault = ParsHelper.getString(object, "is_default").equals("1");
        try {
            // The number is used as an index into FeedbackRequirementType.values(), so 0 maps to
            // the first constant. A missing key, a value out of range or a non-number leaves the
            // field unset.
            feedbackRequirementType = ArtistObject.FeedbackRequirementType.values()[Integer.parseInt(object.getString("feedback_required"))];
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
        }
        // getFeedbackRequirementType returns null when the index lookup above failed, so callers
        // must handle null.
        feedbackRequiredDescription = ParsHelper.getString(object, "feedback_required_description");
        feedbackSectionId = ParsHelper.getString(object, "feedback_section_id");
        feedbackSectionTitle = ParsHelper.getString(object, "feedback_section_title");

        genresNoSplit = ParsHelper.getString(object, "tape_genres");
        try {
            // Splitting does not trim and keeps inner empty pieces: "Rock, Jazz" gives "Rock" and
            // " Jazz", and an empty string gives a one-element list holding "".
            genres = Arrays.asList(genresNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        // The alternatives follow the same comma split as the main genres, and the raw string is
        // kept for getGenresAlternativesNoSplit.
        genresAlternativesNoSplit = ParsHelper.getString(object, "tape_genres_alternatives");
        try {
            genresAlternatives = Arrays.asList(genresAlternativesNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
    }

    public String getId() {
        return id;
    }

    public String getQueueId() {
        return queueId;
    }

    public String getTitle() {
        return title;
    }

    public String getYear() {
        return year;
    }

    public String getInformation() {
        return information;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getStartSeconds() {
        return startSeconds;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public ArtistObject.FeedbackRequirementType getFeedbackRequirementType() {
        return feedbackRequirementType;
    }

    public String getFeedbackRequiredDescription() {
        return feedbackRequiredDescription;
    }

    public String getFeedbackSectionId() {
        return feedbackSectionId;
    }

    public String getFeedbackSectionTitle() {
        return feedbackSectionTitle;
    }


    public List<String> getGenres() {
        return genres;
    }

    public List<String> getGenresAlternatives() {
        return genresAlternatives;
    }

    public String getGenresNoSplit() {
        return genresNoSplit;
    }

    public String getGenresAlternativesNoSplit() {
        return genresAlternativesNoSplit;
    }
}
