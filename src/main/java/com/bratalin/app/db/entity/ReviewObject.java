/*
 * Holds one musician profile, built either from a server JSON object or, for Room, through the
 * no-argument constructor and setters. The JSON constructor reads eight required keys first and
 * stops if any is missing. Otherwise it reads the optional keys through ParsHelper.getString,
 * splits each comma-separated category into a list while keeping the raw string, and builds nested
 * links, boards, tapes, galleries, events and status. It ends by calling initHelpValues, which
 * derives hasSenderInfo from sentByType and senderId. The other methods format names and
 * locations, merge each category with its alternatives and filter boards by section title; most
 * assume that the strings and lists they read are non-null.
 */
package com.bratalin.app.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.bratalin.app.tools.ParsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room stores instances as rows keyed by profileId. Being Serializable, a whole instance can be
 * passed as one value, provided every nested type is serializable as well.
 */
@Entity
public class ReviewObject implements Serializable {

    /**
     * Public flag that neither constructor sets; it stays false until setSenderObject or a direct
     * assignment changes it.
     */
    public boolean isSenderObject = false;

    private String userId;
    /**
     * Room primary key. If profile_id is missing from the JSON it stays null, because its
     * getString call is the first to throw.
     */
    @PrimaryKey @NonNull
    private String profileId;
    private String tapeId;
    private String shareId;
    private String queueId;
    private String schemeId;
    /**
     * Together with sentByType this decides hasSenderInfo. initHelpValues treats any non-null
     * value as present, including "".
     */
    private String senderId;
    /**
     * Filled from the "musician" key, not a key named after the field.
     */
    private String fullName;
    private String email;
    private String firstName;
    private String lastName;
    private boolean hasBiog = false;
    private String url;
    private String imageURL;
    private String coverImageURL;

    private String profileURL;
    private String location;
    private String city;
    private String country;

    /**
     * Each category is kept twice: as the raw comma-separated string (…NoSplit) and as the list
     * split from it. Each setter changes only one form, so code that edits one must also set the
     * other to keep them in agreement.
     */
    private String countryAlternativesNoSplit;
    private List<String> countryAlternatives;

    private String manager;
    private String managerEmail;
    private String agent;
    private String agentAgency;
    private String agentEmail;
    private String organisation;
    private String labelsNoSplit;
    private List<String> labels;
    private String publishersNoSplit;
    private List<String> publishers;
    private String genresNoSplit;
    private List<String> genres;
    private String genresAlternativesNoSplit;
    private List<String> genresAlternatives;
    private String groupTypesNoSplit;
    private List<String> groupTypes;
    private String groupTypesAlternativesNoSplit;
    private List<String> groupTypesAlternatives;
    private String skillsNoSplit;
    private List<String> skills;
    private String skillsAlternativessNoSplit;
    private List<String> skillsAlternatives;
    private String instrumentsNoSplit;
    private List<String> instruments;
    private String instrumentAlternativesNoSplit;
    private List<String> instrumentAlternatives;
    private String vocalsNoSplit;
    private List<String> vocals;
    private String vocalsAlternativesNoSplit;
    private List<String> vocalsAlternatives;

    private boolean isGroup = false;

    /**
     * Has one entry per LinkType whose key exists in the JSON links object; absent types get no
     * entry rather than a null or empty value.
     */
    private Map<ArtistObject.LinkType, String> links;

    private List<Board> boards;
    private List<Tape> tapes;
    private List<GalleryObject> galleries;
    private List<MyEventObject> events;

    /**
     * Null when the JSON has no usable status object; isDeclined and isAccepted then report false.
     */
    private ArtistStatus status;

    private boolean isTrusted = false;
    private boolean isSenderTrusted = false;

    private boolean isSpecial = false;
    private boolean isFollowing = false;

    private String createdAt;

    /**
     * Derived by initHelpValues, not read from JSON; it stays false if the JSON constructor
     * returned early.
     */
    private boolean hasSenderInfo;

    private ArtistObject.SentByType sentByType;
    private String sender;
    private String senderLastName;
    private String senderFirstName;

    private String senderOrganisation;
    private String senderOrganisationId;
    /**
     * Filled from the organisation_logo_link key.
     */
    private String senderOrganisationURL;
    private String sharedTape;

    private String isSpecialDescription;
    /**
     * Chosen by position in FeedbackRequirementType.values(), so reordering that enum changes
     * which constant a stored number maps to.
     */
    private ArtistObject.FeedbackRequirementType feedbackRequirementType;
    private String feedbackRequiredDescription;
    private String feedbackId;
    private String feedbackSource;
    private String source;
    private String schemeSectionId;
    private String schemeSectionTitle;
    private String schemeBoard;

    /**
     * Room uses this constructor and then fills fields through the setters. It assigns nothing, so
     * every string and list stays null until set, and the formatting helpers below would throw on
     * such an instance.
     */
    public ReviewObject() {

    }

    @Ignore
    public ReviewObject(JSONObject obj) {
        // Without the required musician fields nothing else is parsed
        try {
            // A missing key among these eight throws. Fields assigned before it keep their values;
            // all later fields keep their defaults.
            profileId = obj.getString("profile_id");
            userId = obj.getString("user_id");
            fullName = obj.getString("musician");
            email = obj.getString("email");
            firstName = obj.getString("firstname");
            lastName = obj.getString("lastname");
            url = obj.getString("musician_url");
            imageURL = obj.getString("musician_image");
        } catch (JSONException e) {
            // Returning here also skips initHelpValues, so hasSenderInfo stays false and every
            // list and optional string stays null.
            return;
        }
        // Flags arrive as strings and count as true only when exactly "1", so "true" reads as
        // false. Calling equals on the result relies on ParsHelper.getString returning a non-null
        // string.
        hasBiog = ParsHelper.getString(obj, "has_biog").equals("1");
        tapeId = ParsHelper.getString(obj, "tape_id");
        queueId = ParsHelper.getString(obj, "queue_id");
        shareId = ParsHelper.getString(obj, "share_id");
        senderId = ParsHelper.getString(obj, "sender_id");
        schemeId = ParsHelper.getString(obj, "scheme_id");
        profileURL = ParsHelper.getString(obj, "profile_url");
        coverImageURL = ParsHelper.getString(obj, "musician_cover");
        location = ParsHelper.getString(obj, "location");
        city = ParsHelper.getString(obj, "city");
        country = ParsHelper.getString(obj, "country");
        countryAlternativesNoSplit = ParsHelper.getString(obj, "country_alternatives");
        try {
            // The split keeps raw text with no trimming: "France, Spain" gives ["France", "
            // Spain"], trailing empty pieces are dropped, and "" gives a one-element list holding
            // "". Arrays.asList returns a fixed-size list, so add or remove on it throws
            // UnsupportedOperationException.
            countryAlternatives = Arrays.asList(countryAlternativesNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        manager = ParsHelper.getString(obj, "manager");
        managerEmail = ParsHelper.getString(obj, "manager_email");
        agent = ParsHelper.getString(obj, "agent");
        agentAgency = ParsHelper.getString(obj, "agent_agency");
        agentEmail = ParsHelper.getString(obj, "agent_email");
        organisation = ParsHelper.getString(obj, "organisation");
        labelsNoSplit = ParsHelper.getString(obj, "labels");
        try {
            // Same split as countryAlternatives. Each category below repeats the pattern with its
            // own key.
            labels = Arrays.asList(labelsNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        publishersNoSplit = ParsHelper.getString(obj, "publishers");
        try {
            publishers = Arrays.asList(publishersNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        genresNoSplit = ParsHelper.getString(obj, "genres");
        try {
            genres = Arrays.asList(genresNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        genresAlternativesNoSplit = ParsHelper.getString(obj, "genre_alternatives");
        try {
            genresAlternatives = Arrays.asList(genresAlternativesNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        // Uses the same "1" rule; getEmailDear reads it to choose the salutation.
        isGroup = ParsHelper.getString(obj, "is_group").equals("1");
        groupTypesNoSplit = ParsHelper.getString(obj, "group_type");
        try {
            groupTypes = Arrays.asList(groupTypesNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        groupTypesAlternativesNoSplit = ParsHelper.getString(obj, "group_type_alternatives");
        try {
            groupTypesAlternatives = Arrays.asList(groupTypesAlternativesNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        skillsNoSplit = ParsHelper.getString(obj, "skills");
        try {
            skills = Arrays.asList(skillsNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        skillsAlternativessNoSplit = ParsHelper.getString(obj, "skill_alternatives");
        try {
            skillsAlternatives = Arrays.asList(skillsAlternativessNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        instrumentsNoSplit = ParsHelper.getString(obj, "instruments");
        try {
            instruments = Arrays.asList(instrumentsNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        instrumentAlternativesNoSplit = ParsHelper.getString(obj, "instrument_alternatives");
        try {
            instrumentAlternatives = Arrays.asList(instrumentAlternativesNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        vocalsNoSplit = ParsHelper.getString(obj, "vocals");
        try {
            vocals = Arrays.asList(vocalsNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        vocalsAlternativesNoSplit = ParsHelper.getString(obj, "vocal_alternatives");
        try {
            vocalsAlternatives = Arrays.asList(vocalsAlternativesNoSplit.split(","));
        } catch (PatternSyntaxException ignored) {
        }
        try {
            // The map is created before the presence check, so a missing links key gives an empty
            // map rather than null.
            links = new HashMap<>();
            if (obj.has("links")) {
                // If links is present but is not a JSON object, this throws and the outer catch
                // leaves the map empty.
                JSONObject jsonLinks = obj.getJSONObject("links");
                // Looks up every LinkType by its key value. A missing key throws inside the
                // per-type catch, so that type is left out and the remaining types are still read.
                for (ArtistObject.LinkType type : ArtistObject.LinkType.values()) {
                    try {
                        links.put(type, jsonLinks.getString(type.getKeyValue()));
                    } catch (JSONException ignore) {

                    }
                }
            }
        } catch (JSONException ignore) {}

        try {
            // The list is created before the check, so a missing boards key gives an empty list.
            // An element that is not a JSON object stops the loop, and the boards already added
            // are kept.
            boards = new ArrayList<>();
            if (obj.has("boards")) {
                JSONArray boardsArray = obj.getJSONArray("boards");
                for (int i = 0; i < boardsArray.length(); i++) {
                    boards.add(new Board(boardsArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Same pattern as boards: an empty list when tapes is absent, and a partial list when
            // an element fails. defaultTape reads its first entry.
            tapes = new ArrayList<>();
            if (obj.has("tapes")) {
                JSONArray tapesArray = obj.getJSONArray("tapes");
                for (int i = 0; i < tapesArray.length(); i++) {
                    tapes.add(new Tape(tapesArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Same pattern for galleries; hasGalleries depends on this list being non-null.
            galleries = new ArrayList<>();
            if (obj.has("galleries")) {
                JSONArray galleriesArray = obj.getJSONArray("galleries");
                for (int i = 0; i < galleriesArray.length(); i++) {
                    galleries.add(new GalleryObject(galleriesArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Same pattern for events. Only the list is set; nothing else in this class reads it.
            events = new ArrayList<>();
            if (obj.has("events")) {
                JSONArray eventsArray = obj.getJSONArray("events");
                for (int i = 0; i < eventsArray.length(); i++) {
                    events.add(new MyEventObject(eventsArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        createdAt = ParsHelper.getString(obj, "created_at");
        isTrusted = ParsHelper.getString(obj, "is_trusted").equals("1");
        // valOf receives the raw sent_by string. Its result feeds hasSenderInfo through
        // initHelpValues at the end of the constructor.
        sentByType = ArtistObject.SentByType.valOf(ParsHelper.getString(obj, "sent_by"));
        sender = ParsHelper.getString(obj, "sender");
        senderLastName = ParsHelper.getString(obj, "sender_lastname");
        senderFirstName = ParsHelper.getString(obj, "sender_firstname");
        senderOrganisation = ParsHelper.getString(obj, "sender_organisation");
        senderOrganisationId = ParsHelper.getString(obj, "sender_organisation_id");
        senderOrganisationURL = ParsHelper.getString(obj, "organisation_logo_link");
        sharedTape = ParsHelper.getString(obj, "shared_tape");
        isSpecialDescription = ParsHelper.getString(obj, "is_special_description");
        isSenderTrusted = ParsHelper.getString(obj, "is_trusted_sender").equals("1");
        isSpecial = ParsHelper.getString(obj, "is_special").equals("1");
        isFollowing = ParsHelper.getString(obj, "follow").equals("1");
        try {
            // feedback_required is parsed as a number and used as an index: "0" picks the first
            // FeedbackRequirementType constant and "2" the third. A missing key, non-numeric text
            // or an index outside the enum (negative included) is caught and leaves the field
            // null.
            feedbackRequirementType = ArtistObject.FeedbackRequirementType.values()[Integer.parseInt(obj.getString("feedback_required"))];
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        feedbackRequiredDescription = ParsHelper.getString(obj, "feedback_required_description");
        feedbackId = ParsHelper.getString(obj, "feedback_id");
        feedbackSource = ParsHelper.getString(obj, "feedback_source");
        source = ParsHelper.getString(obj, "source");
        schemeSectionId = ParsHelper.getString(obj, "scheme_section_id");
        schemeSectionTitle = ParsHelper.getString(obj, "scheme_section");
        schemeBoard = ParsHelper.getString(obj, "scheme_board");
        try {
            // A missing or non-object status throws and leaves status null, which isDeclined and
            // isAccepted treat as neither.
            status = new ArtistStatus(obj.getJSONObject("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Must run last because it reads sentByType and senderId, both assigned above.
        initHelpValues();
    }

    /**
     * Chooses the name to greet. Groups get firstName. A person whose firstName + " " + lastName
     * equals fullName also gets firstName ("Ana" and "Ruiz" against "Ana Ruiz" gives "Ana").
     * Otherwise fullName is returned whole, as with "DJ Ana". A null fullName makes the comparison
     * false and returns null.
     */
    public String getEmailDear() {
        if (isGroup) {
            return firstName;
        }

        String full = firstName + " " + lastName;
        if (full.equals(fullName)) {
            return firstName;
        }
        return fullName;
    }

    /**
     * City "Leeds" and country "UK" give "Leeds, UK"; a city alone gives "Leeds". Otherwise
     * country is returned, which is "" when both are empty. city and country must be non-null
     * because equals is called on them.
     */
    public String getFormattedLocation() {
        if (!city.equals("") && !country.equals("")) {
            return city + ", " + country;
        }
        if (!city.equals("")) {
            return city;
        }
        return country;
    }

    /**
     * Same as getFormattedLocation, except that a country without a city yields "" instead of the
     * country.
     */
    public String getFormattedLocationForCity() {
        if (!city.equals("") && !country.equals("")) {
            return city + ", " + country;
        }
        if (!city.equals("")) {
            return city;
        }
        return "";
    }

    /**
     * Because it is public, it can also be called after filling an instance through setters, which
     * never update hasSenderInfo themselves. The result is true only when both sentByType and
     * senderId are non-null.
     */
    public void initHelpValues() {
        hasSenderInfo = sentByType != null && senderId != null;
    }

    /**
     * Keeps boards whose sectionTitle is exactly "Roster" (case-sensitive), in their original
     * order. boards and each sectionTitle must be non-null.
     */
    public List<Board> rosterBoards() {
        List<Board> roster = new ArrayList<>();
        for (Board b : boards) {
            if (b.sectionTitle.equals("Roster")) {
                roster.add(b);
            }
        }
        return roster;
    }

    /**
     * A superset of rosterBoards that adds "App Catalogue" boards. A single pass keeps both kinds
     * interleaved in their original order.
     */
    public List<Board> catalogueBoards() {
        List<Board> catalogue = new ArrayList<>();
        for (Board b : boards) {
            if (b.sectionTitle.equals("Roster") || b.sectionTitle.equals("App Catalogue")) {
                catalogue.add(b);
            }
        }
        return catalogue;
    }

    /**
     * For any non-null value this returns labelsNoSplit unchanged, since the empty case also
     * yields "". A null field throws on equals.
     */
    public String labelsString() {
        if (!labelsNoSplit.equals("")) {
            return labelsNoSplit;
        }
        return "";
    }

    /**
     * Same behaviour as labelsString, for publishers.
     */
    public String publisherString() {
        if (!publishersNoSplit.equals("")) {
            return publishersNoSplit;
        }
        return "";
    }

    /**
     * Same behaviour as labelsString, for skills.
     */
    public String skillsString() {
        if (!skillsNoSplit.equals("")) {
            return skillsNoSplit;
        }
        return "";
    }

    /**
     * Returns genresNoSplit for any non-null value; a null field throws.
     */
    public String genresString() {
        return !genresNoSplit.equals("") ? genresNoSplit : "";
    }

    public String groupTypesString() {
        return !groupTypesNoSplit.equals("") ? groupTypesNoSplit : "";
    }

    /**
     * Joins genres and their alternatives with ", " only when both are non-empty: "Rock,Pop" and
     * "Jazz" give "Rock,Pop, Jazz". When only one has text it is returned alone, and two empty
     * strings give "". Separators inside each part are left as received.
     */
    public String allGenres() {
        String string1 = genresNoSplit;
        String string2 = genresAlternativesNoSplit;
        if (string1.length() > 0 && string2.length() > 0) {
            return string1 + ", " + string2;
        } else if (string1.length() > 0) {
            return string1;
        } else {
            return string2;
        }
    }

    /**
     * Builds a new mutable list, genres first and then alternatives, without removing duplicates.
     * Because splitting "" yields [""], two empty categories produce ["", ""] rather than an empty
     * list. Both source lists must be non-null.
     */
    public List<String> allGenresList() {
        List<String> all = new ArrayList<>();
        all.addAll(genres);
        all.addAll(genresAlternatives);
        return all;
    }

    /**
     * Same merge as allGenresList, for vocals and then their alternatives.
     */
    public List<String> allVocalsList() {
        List<String> all = new ArrayList<>();
        all.addAll(vocals);
        all.addAll(vocalsAlternatives);
        return all;
    }

    public List<String> allLocationList() {
        // Returns a new mutable copy, so callers can add to it without touching the fixed-size
        // split list.
        return new ArrayList<>(countryAlternatives);
    }
    
    /**
     * Appends location after the country alternatives. An empty location still adds "" as the last
     * element.
     */
    public List<String> allLocationListFull() {
        List<String> all = new ArrayList<>(countryAlternatives);
        all.add(location);
        return all;
    }

    /**
     * Same merge as allGenresList, for skills.
     */
    public List<String> allSkillsList() {
        List<String> all = new ArrayList<>();
        all.addAll(skills);
        all.addAll(skillsAlternatives);
        return all;
    }

    /**
     * Same merge as allGenresList, for group types.
     */
    public List<String> allGroupTypesList() {
        List<String> all = new ArrayList<>();
        all.addAll(groupTypes);
        all.addAll(groupTypesAlternatives);
        return all;
    }

    /**
     * Same joining rule as allGenres, for skills and their alternatives.
     */
    public String allSkills() {
        String string1 = skillsNoSplit;
        String string2 = skillsAlternativessNoSplit;
        if (string1.length() > 0 && string2.length() > 0) {
            return string1 + ", " + string2;
        } else if (string1.length() > 0) {
            return string1;
        } else {
            return string2;
        }
    }

    /**
     * Same joining rule as allGenres, for group types.
     */
    public String allGroupTypes() {
        String string1 = groupTypesNoSplit;
        String string2 = groupTypesAlternativesNoSplit;
        if (string1.length() > 0 && string2.length() > 0) {
            return string1 + ", " + string2;
        } else if (string1.length() > 0) {
            return string1;
        } else {
            return string2;
        }
    }

    /**
     * Same joining rule as allGenres, for instruments.
     */
    public String allInstruments() {
        String string1 = instrumentsNoSplit;
        String string2 = instrumentAlternativesNoSplit;
        if (string1.length() > 0 && string2.length() > 0) {
            return string1 + ", " + string2;
        } else if (string1.length() > 0) {
            return string1;
        } else {
            return string2;
        }
    }

    /**
     * Same joining rule as allGenres, for vocals.
     */
    public String allVocals() {
        String string1 = vocalsNoSplit;
        String string2 = vocalsAlternativesNoSplit;
        if (string1.length() > 0 && string2.length() > 0) {
            return string1 + ", " + string2;
        } else if (string1.length() > 0) {
            return string1;
        } else {
            return string2;
        }
    }

    /**
     * Countries come before location, matching allLocationListFull: "France,Spain" and "Paris"
     * give "France,Spain, Paris". Both strings must be non-null.
     */
    public String allLocation() {
        String string1 = countryAlternativesNoSplit;
        String string2 = location;
        if (string1.length() > 0 && string2.length() > 0) {
            return string1 + ", " + string2;
        } else if (string1.length() > 0) {
            return string1;
        } else {
            return string2;
        }
    }

    /**
     * Needs galleries to be non-null. The JSON constructor ensures this unless it returned early;
     * an instance built through Room must have galleries set first.
     */
    public boolean hasGalleries() {
        return galleries.size() > 0;
    }

    /**
     * Needs tapes to be non-null; defaultTape, by contrast, checks for null itself.
     */
    public boolean hasTapes() {
        return tapes.size() > 0;
    }

    public boolean hasManagerOrAgent() {
        // True when either contact name is non-empty; both fields must be non-null.
        return !manager.equals("") || !agent.equals("");
    }

    public boolean isDeclined() {
        // Delegates to status; a missing status counts as not declined.
        if (status != null) {
            return status.isDeclined();
        }
        return false;
    }

    public boolean isAccepted() {
        // Delegates to status; a missing status counts as not accepted.
        if (status != null) {
            return status.isAccepted();
        }
        return false;
    }

    /**
     * Returns the first tape in server order, or null when tapes is null or empty.
     */
    public Tape defaultTape() {
        if (tapes != null && tapes.size() > 0) {
            return tapes.get(0);
        }
        return null;
    }

    public String getFeedbackSource() {
        return feedbackSource;
    }

    /**
     * Reads the stored flag only. It is not recomputed here, so call initHelpValues after changing
     * sentByType or senderId.
     */
    public boolean isHasSenderInfo() {
        return hasSenderInfo;
    }

    public String getUserId() {
        return userId;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getTapeId() {
        return tapeId;
    }

    public String getShareId() {
        return shareId;
    }

    public String getQueueId() {
        return queueId;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isHasBiog() {
        return hasBiog;
    }

    public String getUrl() {
        return url;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public String getProfileURL() {
        return profileURL;
    }

    public String getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Getters for list fields return the stored list itself, so callers share it; lists from the
     * JSON constructor are fixed-size.
     */
    public List<String> getCountryAlternatives() {
        return countryAlternatives;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerEmail() {
        return managerEmail;
    }

    public String getAgent() {
        return agent;
    }

    public String getAgentAgency() {
        return agentAgency;
    }

    public String getAgentEmail() {
        return agentEmail;
    }

    public String getOrganisation() {
        return organisation;
    }

    public List<String> getGenres() {
        return genres;
    }

    public List<String> getGenresAlternatives() {
        return genresAlternatives;
    }

    public List<String> getGroupTypes() {
        return groupTypes;
    }

    public List<String> getGroupTypesAlternatives() {
        return groupTypesAlternatives;
    }

    public List<String> getSkills() {
        return skills;
    }

    public List<String> getSkillsAlternatives() {
        return skillsAlternatives;
    }

    public List<String> getInstruments() {
        return instruments;
    }

    public List<String> getInstrumentAlternatives() {
        return instrumentAlternatives;
    }

    public List<String> getVocals() {
        return vocals;
    }

    public List<String> getVocalsAlternatives() {
        return vocalsAlternatives;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getPublishers() {
        return publishers;
    }

    public boolean isGroup() {
        return isGroup;
    }

    /**
     * Returns the live map; types with no link have no entry.
     */
    public Map<ArtistObject.LinkType, String> getLinks() {
        return links;
    }

    /**
     * Boards in the order they were parsed; rosterBoards and catalogueBoards filter this same
     * list.
     */
    public List<Board> getBoards() {
        return boards;
    }

    public List<Tape> getTapes() {
        return tapes;
    }

    public List<GalleryObject> getGalleries() {
        return galleries;
    }

    public List<MyEventObject> getEvents() {
        return events;
    }

    public ArtistStatus getStatus() {
        return status;
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    public String getSharedTape() {
        return sharedTape;
    }

    public boolean isSenderTrusted() {
        return isSenderTrusted;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public String getIsSpecialDescription() {
        return isSpecialDescription;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        // Changes only this object; this setter stores nothing elsewhere.
        isFollowing = following;
    }



    public String getCreatedAt() {
        return createdAt;
    }

    public ArtistObject.SentByType getSentByType() {
        return sentByType;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderLastName() {
        return senderLastName;
    }

    public String getSenderFirstName() {
        return senderFirstName;
    }

    public String getSenderOrganisation() {
        return senderOrganisation;
    }

    public String getSenderOrganisationURL() {
        return senderOrganisationURL;
    }

    public String getSenderOrganisationId() {
        return senderOrganisationId;
    }

    public ArtistObject.FeedbackRequirementType getFeedbackRequirementType() {
        return feedbackRequirementType;
    }

    public String getFeedbackRequiredDescription() {
        return feedbackRequiredDescription;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public String getSource() {
        return source;
    }

    public String getSchemeSectionId() {
        return schemeSectionId;
    }

    public String getSchemeSectionTitle() {
        return schemeSectionTitle;
    }

    public String getSchemeBoard() {
        return schemeBoard;
    }

    public String getGenresNoSplit() {
        return genresNoSplit;
    }

    public String getCountryAlternativesNoSplit() {
        return countryAlternativesNoSplit;
    }

    public String getLabelsNoSplit() {
        return labelsNoSplit;
    }

    public String getPublishersNoSplit() {
        return publishersNoSplit;
    }

    public String getGenresAlternativesNoSplit() {
        return genresAlternativesNoSplit;
    }

    public String getGroupTypesNoSplit() {
        return groupTypesNoSplit;
    }

    public String getGroupTypesAlternativesNoSplit() {
        return groupTypesAlternativesNoSplit;
    }

    public String getSkillsNoSplit() {
        return skillsNoSplit;
    }

    public String getSkillsAlternativessNoSplit() {
        return skillsAlternativessNoSplit;
    }

    public String getInstrumentsNoSplit() {
        return instrumentsNoSplit;
    }

    public String getInstrumentAlternativesNoSplit() {
        return instrumentAlternativesNoSplit;
    }

    public String getVocalsNoSplit() {
        return vocalsNoSplit;
    }

    public String getVocalsAlternativesNoSplit() {
        return vocalsAlternativesNoSplit;
    }

    /**
     * Same merge as allGenresList, for instruments and then their alternatives.
     */
    public List<String> allInstrumentsArray() {
        List<String> all = new ArrayList<>();
        all.addAll(instruments);
        all.addAll(instrumentAlternatives);
        return all;
    }

    /**
     * isSenderObject is also public, so it can be read or written without these accessors.
     */
    public boolean isSenderObject() {
        return isSenderObject;
    }

    public void setSenderObject(boolean senderObject) {
        isSenderObject = senderObject;
    }

    public void setFeedbackSource(String feedbackSource) {
        this.feedbackSource = feedbackSource;
    }

    public void setHasSenderInfo(boolean hasSenderInfo) {
        // Overrides the derived value; a later call to initHelpValues recomputes and replaces it.
        this.hasSenderInfo = hasSenderInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProfileId(@NonNull String profileId) {
        // profileId is the Room primary key, so a changed value identifies a different row.
        this.profileId = profileId;
    }

    public void setTapeId(String tapeId) {
        this.tapeId = tapeId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setQueueId(String queueId) {
        this.queueId = queueId;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setSenderId(String senderId) {
        // Does not refresh hasSenderInfo; call initHelpValues afterwards.
        this.senderId = senderId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setHasBiog(boolean hasBiog) {
        this.hasBiog = hasBiog;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    public void setProfileURL(String profileURL) {
        this.profileURL = profileURL;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Changes only the list. countryAlternativesNoSplit, which allLocation reads, keeps its old
     * text.
     */
    public void setCountryAlternatives(List<String> countryAlternatives) {
        this.countryAlternatives = countryAlternatives;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerEmail(String managerEmail) {
        this.managerEmail = managerEmail;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setAgentAgency(String agentAgency) {
        this.agentAgency = agentAgency;
    }

    public void setAgentEmail(String agentEmail) {
        this.agentEmail = agentEmail;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    /**
     * Leaves genresNoSplit, used by allGenres and genresString, unchanged.
     */
    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public void setGenresAlternatives(List<String> genresAlternatives) {
        this.genresAlternatives = genresAlternatives;
    }

    public void setGroupTypes(List<String> groupTypes) {
        this.groupTypes = groupTypes;
    }

    public void setGroupTypesAlternatives(List<String> groupTypesAlternatives) {
        this.groupTypesAlternatives = groupTypesAlternatives;
    }

    public void setSkills(List<String> skills) {
        this.skills = skills;
    }

    public void setSkillsAlternatives(List<String> skillsAlternatives) {
        this.skillsAlternatives = skillsAlternatives;
    }

    public void setInstruments(List<String> instruments) {
        this.instruments = instruments;
    }

    public void setInstrumentAlternatives(List<String> instrumentAlternatives) {
        this.instrumentAlternatives = instrumentAlternatives;
    }

    public void setVocals(List<String> vocals) {
        this.vocals = vocals;
    }

    public void setVocalsAlternatives(List<String> vocalsAlternatives) {
        this.vocalsAlternatives = vocalsAlternatives;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setPublishers(List<String> publishers) {
        this.publishers = publishers;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setLinks(Map<ArtistObject.LinkType, String> links) {
        this.links = links;
    }

    public void setBoards(List<Board> boards) {
        // Replacing boards changes what rosterBoards and catalogueBoards return; a null list makes
        // both throw.
        this.boards = boards;
    }

    public void setTapes(List<Tape> tapes) {
        // A null list makes hasTapes throw, while defaultTape returns null.
        this.tapes = tapes;
    }

    public void setGalleries(List<GalleryObject> galleries) {
        this.galleries = galleries;
    }

    public void setEvents(List<MyEventObject> events) {
        this.events = events;
    }

    public void setStatus(ArtistStatus status) {
        // Null is allowed; isDeclined and isAccepted then return false.
        this.status = status;
    }

    public void setTrusted(boolean trusted) {
        isTrusted = trusted;
    }

    public void setSharedTape(String sharedTape) {
        this.sharedTape = sharedTape;
    }

    public void setSenderTrusted(boolean senderTrusted) {
        isSenderTrusted = senderTrusted;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public void setIsSpecialDescription(String isSpecialDescription) {
        this.isSpecialDescription = isSpecialDescription;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setSentByType(ArtistObject.SentByType sentByType) {
        // Does not refresh hasSenderInfo; call initHelpValues afterwards.
        this.sentByType = sentByType;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderLastName(String senderLastName) {
        this.senderLastName = senderLastName;
    }

    public void setSenderFirstName(String senderFirstName) {
        this.senderFirstName = senderFirstName;
    }

    public void setSenderOrganisation(String senderOrganisation) {
        this.senderOrganisation = senderOrganisation;
    }

    public void setSenderOrganisationURL(String senderOrganisationURL) {
        this.senderOrganisationURL = senderOrganisationURL;
    }

    public void setSenderOrganisationId(String senderOrganisationId) {
        this.senderOrganisationId = senderOrganisationId;
    }

    public void setFeedbackRequirementType(ArtistObject.FeedbackRequirementType feedbackRequirementType) {
        // Takes a constant directly, bypassing the index mapping used when parsing JSON.
        this.feedbackRequirementType = feedbackRequirementType;
    }

    public void setFeedbackRequiredDescription(String feedbackRequiredDescription) {
        this.feedbackRequiredDescription = feedbackRequiredDescription;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSchemeSectionId(String schemeSectionId) {
        this.schemeSectionId = schemeSectionId;
    }

    public void setSchemeSectionTitle(String schemeSectionTitle) {
        this.schemeSectionTitle = schemeSectionTitle;
    }

    public void setSchemeBoard(String schemeBoard) {
        this.schemeBoard = schemeBoard;
    }

    public void setGenresNoSplit(String genresNoSplit) {
        // Changes only the raw string. genres keeps the list split earlier, so allGenres and
        // allGenresList can disagree until both are set.
        this.genresNoSplit = genresNoSplit;
    }

    public void setCountryAlternativesNoSplit(String countryAlternativesNoSplit) {
        this.countryAlternativesNoSplit = countryAlternativesNoSplit;
    }

    public void setLabelsNoSplit(String labelsNoSplit) {
        this.labelsNoSplit = labelsNoSplit;
    }

    public void setPublishersNoSplit(String publishersNoSplit) {
        this.publishersNoSplit = publishersNoSplit;
    }

    public void setGenresAlternativesNoSplit(String genresAlternativesNoSplit) {
        this.genresAlternativesNoSplit = genresAlternativesNoSplit;
    }

    public void setGroupTypesNoSplit(String groupTypesNoSplit) {
        this.groupTypesNoSplit = groupTypesNoSplit;
    }

    public void setGroupTypesAlternativesNoSplit(String groupTypesAlternativesNoSplit) {
        this.groupTypesAlternativesNoSplit = groupTypesAlternativesNoSplit;
    }

    public void setSkillsNoSplit(String skillsNoSplit) {
        this.skillsNoSplit = skillsNoSplit;
    }

    public void setSkillsAlternativessNoSplit(String skillsAlternativessNoSplit) {
        this.skillsAlternativessNoSplit = skillsAlternativessNoSplit;
    }

    public void setInstrumentsNoSplit(String instrumentsNoSplit) {
        this.instrumentsNoSplit = instrumentsNoSplit;
    }

    public void setInstrumentAlternativesNoSplit(String instrumentAlternativesNoSplit) {
        this.instrumentAlternativesNoSplit = instrumentAlternativesNoSplit;
    }

    public void setVocalsNoSplit(String vocalsNoSplit) {
        this.vocalsNoSplit = vocalsNoSplit;
    }

    public void setVocalsAlternativesNoSplit(String vocalsAlternativesNoSplit) {
        this.vocalsAlternativesNoSplit = vocalsAlternativesNoSplit;
    }
}
