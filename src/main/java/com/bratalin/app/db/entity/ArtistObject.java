/*
 * Holds one artist profile, built either by Room through the no-argument constructor and setters,
 * or from a server JSON object through the JSON constructor. The JSON constructor reads eight
 * mandatory keys first, then fills the remaining fields leniently, and ends with initHelpValues,
 * which derives hasSenderInfo from sentByType and senderId. Each category attribute (countries,
 * labels, publishers, genres, group types, skills, instruments, vocals) is kept twice: as the raw
 * comma-separated string and as the list split from it. The string-based all* helpers read the raw
 * strings and the list-based helpers read the lists, and the setters update either side
 * independently. Nested enums map link keys, sender categories and feedback requirement codes.
 */
package com.bratalin.app.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.bratalin.app.R;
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

@Entity
public class ArtistObject implements Serializable {

    /**
     * Not set by either constructor; it stays false until setSenderObject is called.
     */
    public boolean isSenderObject = false;

    /**
     * Derived rather than read from JSON: true only when both sentByType and senderId are
     * non-null, as computed by initHelpValues.
     */
    private boolean hasSenderInfo;

    /**
     * Primary key, taken from the mandatory profile_id key in the JSON constructor.
     */
    @PrimaryKey @NonNull private String profileId;
    private String userId;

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
     * Raw comma-separated server value. countryAlternatives holds the same text split on bare
     * commas, so "A,B" becomes ["A","B"]; the same pairing applies to every *NoSplit field and its
     * list below.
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

    private boolean isGroup = false;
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

    /**
     * Holds an entry only for those LinkType constants whose key is present in the JSON "links"
     * object; an absent type has no entry at all rather than an empty value.
     */
    private Map<LinkType, String> links;

    private List<Board> boards;

    private List<Tape> tapes;

    private List<GalleryObject> galleries;

    private List<MyEventObject> events;

    private String tapeId;
    private String queueId;
    private String shareId;
    private String schemeId;
    private String senderId;
    private String schemeSectionId;
    private String schemeSectionTitle;
    private String schemeBoard;

    private String createdAt;
    private boolean isTrusted = false;
    private boolean isSenderTrusted = false;

    private boolean isSpecial = false;
    private String sharedTape;

    private SentByType sentByType;

    private String publicist;
    private String publicistCompany;
    private String publicistEmail;

    /**
     * Parsed from the last_update string, with an empty string treated as 0.
     */
    private long lastUpdate;



    public enum FeedbackRequirementType{
        notRequired,
        required,
        optional
    }


    /**
     * Picks the salutation name. Groups always get firstName. A person whose fullName is exactly
     * firstName, one space and lastName also gets firstName; anyone else gets the whole fullName.
     * With first "Ann", last "Lee" and full "Ann Lee" the result is "Ann"; with full "Annie Lee"
     * it is "Annie Lee".
     */
    public String getEmailDear(){
        if(isGroup) return firstName;
        else if((firstName + " " +lastName).equals(fullName)) return firstName; //if first name + last name we can use as GIVEN NAME if not the use full
        return fullName;
    }

    /**
     * Joins city and country with ", " when both are non-empty, e.g. "Leeds" and "UK" give "Leeds,
     * UK". With only a city it returns the city; otherwise it returns country, which may itself be
     * empty. Both fields must be non-null because equals is called on them.
     */
    public String getFormattedLocation() {
        if(!city.equals("") && !country.equals("")) return city + ", " + country;
        else if(!city.equals("")) return city;
        else return country;
    }
    /**
     * Behaves like getFormattedLocation except that when city is empty it returns "" even if a
     * country is known, so a country is never shown on its own.
     */
    public String getFormattedLocationForCity() {
        if(!city.equals("") && !country.equals("")) return city + ", " + country;
        else if(!city.equals("")) return city;
        else return "";
    }

    /**
     * Used by Room. Every field keeps its default, so hasSenderInfo stays false and the list and
     * map fields stay null until their setters run.
     */
    public ArtistObject() {}

    /**
     * Recomputes hasSenderInfo from the current sentByType and senderId. Neither setSentByType nor
     * setSenderId calls it, so it must be run again after either value changes.
     */
    public void initHelpValues(){
        Boolean invalidData = null == sentByType || null == senderId;
        hasSenderInfo = !invalidData;
    }

    /**
     * Parses a server profile object. The first block uses org.json getString, which throws when a
     * key is missing, so these eight keys are mandatory. If one is absent, the constructor stops
     * there and every later field, lists included, stays null.
     */
    @Ignore
    public ArtistObject(JSONObject jsonObject) {
        try {
            profileId = jsonObject.getString("profile_id");
            userId = jsonObject.getString("user_id");
            fullName = jsonObject.getString("musician");
            email = jsonObject.getString("email");
            firstName = jsonObject.getString("firstname");
            lastName = jsonObject.getString("lastname");
            url = jsonObject.getString("musician_url");
            imageURL = jsonObject.getString("musician_image");

        }catch (JSONException ignore){
            // Ends the parse early. Mandatory fields assigned before the failing key keep their
            // values.
            return;
        }
        // Optional fields are read through ParsHelper.getString outside any try block. They
        // therefore cannot raise the checked JSONException, and a missing key does not end the
        // parse.
        publicist = ParsHelper.getString(jsonObject, "publicist");
        publicistCompany = ParsHelper.getString(jsonObject, "publicist_company");
        publicistEmail = ParsHelper.getString(jsonObject, "publicist_email");


        String lastUpdateString = ParsHelper.getString(jsonObject, "last_update");
        // Turns an empty last_update into "0" so that parseLong yields 0 rather than failing on
        // the empty string. Any other value must be a decimal long.
        if(lastUpdateString.equals("")) lastUpdateString = "0";
        lastUpdate = Long.parseLong(lastUpdateString);

        // Server flags arrive as strings, and only the exact string "1" counts as true. "true" or
        // "01" read as false.
        hasBiog = ParsHelper.getString(jsonObject, "has_biog").equals("1");
        tapeId = ParsHelper.getString(jsonObject, "tape_id");
        queueId = ParsHelper.getString(jsonObject, "queue_id");
        shareId = ParsHelper.getString(jsonObject, "share_id");
        senderId = ParsHelper.getString(jsonObject, "sender_id");
        schemeId = ParsHelper.getString(jsonObject, "scheme_id");

        profileURL = ParsHelper.getString(jsonObject, "profile_url");
        coverImageURL = ParsHelper.getString(jsonObject, "musician_cover");

        location = ParsHelper.getString(jsonObject, "location");
        city = ParsHelper.getString(jsonObject, "city");
        country= ParsHelper.getString(jsonObject, "country");
        countryAlternativesNoSplit = ParsHelper.getString(jsonObject, "country_alternatives");

        try {
            // String.split drops trailing empty strings, but an empty input still returns one
            // empty element. So "a,b," gives ["a","b"], while "" gives [""] rather than an empty
            // list. Arrays.asList returns a fixed-size view, so add or remove on this list throws
            // UnsupportedOperationException.
            countryAlternatives = Arrays.asList(countryAlternativesNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        manager = ParsHelper.getString(jsonObject, "manager");
        managerEmail = ParsHelper.getString(jsonObject, "manager_email");
        agent = ParsHelper.getString(jsonObject, "agent");
        agentAgency = ParsHelper.getString(jsonObject, "agent_agency");
        agentEmail = ParsHelper.getString(jsonObject, "agent_email");
        organisation = ParsHelper.getString(jsonObject, "organisation");


        // Split exactly like the country alternatives above. The same empty-string and fixed-size
        // rules hold for every list split in this constructor.
        labelsNoSplit = ParsHelper.getString(jsonObject, "labels");

        try {
            labels = Arrays.asList(labelsNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        publishersNoSplit = ParsHelper.getString(jsonObject, "publishers");

        try {
            publishers = Arrays.asList(publishersNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        genresNoSplit = ParsHelper.getString(jsonObject, "genres");

        try {
            genres = Arrays.asList(genresNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        genresAlternativesNoSplit = ParsHelper.getString(jsonObject, "genre_alternatives");

        try {
            genresAlternatives = Arrays.asList(genresAlternativesNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}


        // isGroup also decides the salutation in getEmailDear.
        isGroup = ParsHelper.getString(jsonObject, "is_group").equals("1");
        groupTypesNoSplit = ParsHelper.getString(jsonObject, "group_type");

        try {
            groupTypes = Arrays.asList(groupTypesNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        groupTypesAlternativesNoSplit = ParsHelper.getString(jsonObject, "group_type_alternatives");

        try {
            groupTypesAlternatives = Arrays.asList(groupTypesAlternativesNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        skillsNoSplit = ParsHelper.getString(jsonObject, "skills");

        try {
            skills = Arrays.asList(skillsNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        skillsAlternativessNoSplit = ParsHelper.getString(jsonObject, "skill_alternatives");

        try {
            skillsAlternatives = Arrays.asList(skillsAlternativessNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        instrumentsNoSplit = ParsHelper.getString(jsonObject, "instruments");

        try {
            instruments = Arrays.asList(instrumentsNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}


        instrumentAlternativesNoSplit = ParsHelper.getString(jsonObject, "instrument_alternatives");

        try {
            instrumentAlternatives = Arrays.asList(instrumentAlternativesNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}

        vocalsNoSplit = ParsHelper.getString(jsonObject, "vocals");

        try {
            vocals = Arrays.asList(vocalsNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}


        vocalsAlternativesNoSplit = ParsHelper.getString(jsonObject, "vocal_alternatives");

        try {
            vocalsAlternatives = Arrays.asList(vocalsAlternativesNoSplit.split(","));
        }catch (PatternSyntaxException ignore){}


        // Creating the map before any lookup means it is non-null once the parse gets this far. It
        // stays empty if "links" is absent or is not an object, because getJSONObject then throws
        // into the outer catch.
        try {
            links = new HashMap<>();
            if(jsonObject.has("links")){
                JSONObject linksObject = jsonObject.getJSONObject("links");
                for(LinkType linkType: LinkType.values()) {
                    try {
                        // Each type is looked up by its own keyValue inside its own try, so a
                        // missing key only skips that one type.
                        String link = linksObject.getString(linkType.getKeyValue());
                        links.put(linkType, link);
                    }catch (JSONException ignore){}
                }
            }
        }catch (JSONException ignore){}


        try {
            // The list is created before parsing, so it is never null past this point. An element
            // that is not an object stops the loop there, and the boards added before it are kept.
            boards = new ArrayList<>();
            if (jsonObject.has("boards")) {

                JSONArray boardsArray = jsonObject.getJSONArray("boards");
                for (int i = 0; i < boardsArray.length(); i++) {

                    Board board = new Board(boardsArray.getJSONObject(i));
                    boards.add(board);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }


        try {
            // Same pattern as boards: the list always exists, and the tapes keep server order,
            // which defaultTape relies on.
            tapes = new ArrayList<>();
            if(jsonObject.has("tapes")){

                JSONArray tapesArray = jsonObject.getJSONArray("tapes");
                for (int i = 0; i < tapesArray.length(); i++) {
                    tapes.add(new Tape(tapesArray.getJSONObject(i)));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        try {

            // Same pattern as boards, so hasGalleries can rely on a non-null list after a full
            // parse.
            galleries = new ArrayList<>();
            if(jsonObject.has("galleries")){
                JSONArray galleriesArray = jsonObject.getJSONArray("galleries");
                for(int i = 0; i< galleriesArray.length(); i++){
                    galleries.add(new GalleryObject(galleriesArray.getJSONObject(i)));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        try {

            // Same pattern as boards for events; a bad element keeps the events parsed before it.
            events = new ArrayList<>();
            if(jsonObject.has("events")){
                JSONArray eventsArray= jsonObject.getJSONArray("events");
                for(int i = 0; i< eventsArray.length(); i++){
                    events.add(new MyEventObject(eventsArray.getJSONObject(i)));
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        // Kept as the raw server string; it is not parsed into a date.
        createdAt = ParsHelper.getString(jsonObject, "created_at");
        isTrusted = ParsHelper.getString(jsonObject, "is_trusted").equals("1");

        // Matches the sent_by text case-insensitively against the SentByType display texts. For
        // example, "Profile Search" gives search and "" gives empty.
        this.sentByType = SentByType.valOf(ParsHelper.getString(jsonObject, "sent_by"));

        sender = ParsHelper.getString(jsonObject, "sender");
        senderLastName = ParsHelper.getString(jsonObject, "sender_lastname");
        senderFirstName = ParsHelper.getString(jsonObject, "sender_firstname");
        senderOrganisation = ParsHelper.getString(jsonObject, "sender_organisation");
        senderOrganisationId = ParsHelper.getString(jsonObject, "sender_organisation_id");
        // The organisation logo link is stored under the senderOrganisationURL name.
        senderOrganisationURL = ParsHelper.getString(jsonObject, "organisation_logo_link");
        sharedTape = ParsHelper.getString(jsonObject, "shared_tape");

        isSpecialDescription = ParsHelper.getString(jsonObject, "is_special_description");
        isSenderTrusted = ParsHelper.getString(jsonObject, "is_trusted_sender").equals("1");
        isSpecial = ParsHelper.getString(jsonObject, "is_special").equals("1");

        // Follow state comes from the "follow" key using the same "1"-only rule as the other
        // flags.
        isFollowing = ParsHelper.getString(jsonObject, "follow").equals("1");

        try {
            // The numeric string is used as an index into the FeedbackRequirementType constants in
            // their declared order: "0" is notRequired, "1" is required and "2" is optional.
            // Reordering the enum changes this mapping. A missing key, an index outside 0–2 or a
            // non-numeric value leaves the field unset.
            feedbackRequirementType = ArtistObject.FeedbackRequirementType.values()[Integer.parseInt(jsonObject.getString("feedback_required"))];
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Feedback and scheme section details are copied as plain strings with no validation.
        feedbackRequiredDescription =  ParsHelper.getString(jsonObject, "feedback_required_description");
        feedbackId =  ParsHelper.getString(jsonObject, "feedback_id");
        feedbackSource =  ParsHelper.getString(jsonObject, "feedback_source");
        source =  ParsHelper.getString(jsonObject, "source");
        schemeSectionId =  ParsHelper.getString(jsonObject, "scheme_section_id");
        schemeSectionTitle =  ParsHelper.getString(jsonObject, "scheme_section");
        schemeBoard =  ParsHelper.getString(jsonObject, "scheme_board");

        try {
            // A status key that is absent or not an object leaves status null; isDeclined and
            // isAccepted then both report false.
            status = new ArtistStatus(jsonObject.getJSONObject("status"));
        } catch (JSONException ignore) {}


        // Must stay last, because it reads sentByType and senderId, which are both assigned above.
        initHelpValues();
    }
    /**
     * Keeps boards whose sectionTitle is exactly "Roster", with case significant. It returns a new
     * list, so changing the result does not alter boards. The boards list must be non-null.
     */
    public List<Board> rosterBoards(){
        List<Board> rosterBoards = new ArrayList<>();
        for(Board board: boards){
            if(board.sectionTitle.equals("Roster")) rosterBoards.add(board);
        }
        return rosterBoards;
    }

    /**
     * A superset of rosterBoards that also keeps "App Catalogue" boards, in their original order.
     */
    public List<Board> catalogueBoards(){
        List<Board> catalogueBoards = new ArrayList<>();
        for(Board board: boards){
            if(board.sectionTitle.equals("Roster") || board.sectionTitle.equals("App Catalogue")) catalogueBoards.add(board);
        }
        return catalogueBoards;
    }

    /**
     * Returns the raw comma list, or "" when it is empty. The field must be non-null; the next
     * four methods follow the same rule for their own fields.
     */
    public String labelsString() {
        if(!labelsNoSplit.equals("")) return labelsNoSplit;
        return "";
    }

    public String publisherString() {
        if(!publishersNoSplit.equals("")) return publishersNoSplit;
        return "";
    }

    public String skillsString() {
        if(!skillsNoSplit.equals("")) return skillsNoSplit;

        return "";
    }

    public String genresString() {
        if(!genresNoSplit.equals("")) return genresNoSplit;

        return "";
    }

    public String groupTypesString() {
        if(!groupTypesNoSplit.equals("")) return groupTypesNoSplit;

        return "";
    }

    /**
     * Joins primary and alternative genres with ", ". For example, "Rock" and "Pop,Jazz" give
     * "Rock, Pop,Jazz", so the separators inside each part stay bare commas. When only one part is
     * non-empty it is returned alone, and two empty parts give "".
     */
    public String allGenres(){
        String genres = genresNoSplit;
        String genresAlternatives = genresAlternativesNoSplit;

        if(genres.length() > 0 && genresAlternatives.length() > 0) return genres + ", " + genresAlternatives;
        return genres.length() > 0 ? genres : genresAlternatives;
    }

    /**
     * Concatenates the split lists, primary first, into a new mutable list; both lists must be
     * non-null. Because an empty source string splits to [""], a profile with neither genres nor
     * alternatives yields two empty-string entries here.
     */
    public List<String> allGenresList(){
        List<String> genres = new ArrayList<>();
        genres.addAll(this.genres);
        genres.addAll(this.genresAlternatives);
        return genres;

    }

    /**
     * Same concatenation as allGenresList, applied to vocals and their alternatives.
     */
    public List<String> allVocalsList(){
        List<String> vocals = new ArrayList<>();
        vocals.addAll(this.vocals);
        vocals.addAll(this.vocalsAlternatives);
        return vocals;

    }

    /**
     * Returns a mutable copy, so callers can add to it without touching the stored list.
     */
    public List<String> allLocationList(){
        return new ArrayList<>(countryAlternatives);
    }

    /**
     * The same copy with location appended last, e.g. ["FR","DE"] and "Paris" give
     * ["FR","DE","Paris"].
     */
    public List<String> allLocationListFull(){
        List<String> countries = new ArrayList<>(countryAlternatives);
        countries.add(location);
        return countries;
    }

    /**
     * Primary skills first, then alternatives; each empty source contributes one "" entry.
     */
    public List<String> allSkillsList(){
        List<String> skills = new ArrayList<>();
        skills.addAll(this.skills);
        skills.addAll(this.skillsAlternatives);
        return skills;
    }

    /**
     * Same concatenation for group types and their alternatives.
     */
    public List<String> allGroupTypesList(){
        List<String> groupTypes = new ArrayList<>();
        groupTypes.addAll(this.groupTypes);
        groupTypes.addAll(this.groupTypesAlternatives);
        return groupTypes;
    }

    /**
     * Same joining rule as allGenres, reading skillsAlternativessNoSplit for the alternatives.
     */
    public String allSkills(){
        String skills = skillsNoSplit;
        String skillsAlternatives = skillsAlternativessNoSplit;

        if(skills.length() > 0 && skillsAlternatives.length() > 0) return skills + ", " + skillsAlternatives;
        return skills.length() > 0 ? skills : skillsAlternatives;
    }

    /**
     * Same joining rule as allGenres for group types.
     */
    public String allGroupTypes(){
        String groups = groupTypesNoSplit;
        String groupsAlternatives = groupTypesAlternativesNoSplit;

        if(groups.length() > 0 && groupsAlternatives.length() > 0) return groups + ", " + groupsAlternatives;
        return groups.length() > 0 ? groups : groupsAlternatives;
    }

    /**
     * Same joining rule as allGenres for instruments.
     */
    public String allInstruments(){
        String instruments = instrumentsNoSplit;
        String instrumentsAlternatives = instrumentAlternativesNoSplit;

        if(instruments.length() > 0 && instrumentsAlternatives.length() > 0) return instruments + ", " + instrumentsAlternatives;
        return instruments.length() > 0 ? instruments : instrumentsAlternatives;
    }

    /**
     * Same joining rule as allGenres for vocals.
     */
    public String allVocals(){
        String vocals = vocalsNoSplit;
        String vocalsAlternatives = vocalsAlternativesNoSplit;

        if(vocals.length() > 0 && vocalsAlternatives.length() > 0) return vocals + ", " + vocalsAlternatives;
        return vocals.length() > 0 ? vocals : vocalsAlternatives;
    }

    /**
     * Unlike the other joiners, this puts the alternatives first and the main value second:
     * "FR,DE" and "Paris" give "FR,DE, Paris".
     */
    public String allLocation(){
        String countries = countryAlternativesNoSplit;
        String location = this.location;

        if(countries.length() > 0 && location.length() > 0) return countries + ", " + location;
        return countries.length() > 0 ? countries : location;
    }

    /**
     * Reads galleries directly, so the list must be non-null. The JSON constructor creates it
     * whenever the mandatory keys are present.
     */
    public boolean hasGalleries(){
        return galleries.size() > 0;
    }

    public boolean hasTapes(){
        return tapes.size() > 0;
    }

    /**
     * Set from the "follow" key and changed through setFollowing.
     */
    private boolean isFollowing = false;

    /**
     * True when either manager or agent is non-empty; both must be non-null.
     */
    public boolean hasManagerOrAgent(){
        return !manager.equals("") || !agent.equals("");
    }

    /**
     * A null status counts as not declined.
     */
    public boolean isDeclined() {
        if(null != status){
            return status.isDeclined();
        }
        return false;
    }


    /**
     * A null status counts as not accepted.
     */
    public boolean isAccepted() {
        if(null != status){
            return status.isAccepted();
        }
        return false;
    }

    /**
     * Returns the first tape in server order, or null. Unlike hasTapes, it also accepts a null
     * list.
     */
    public Tape defaultTape() {
        if(tapes != null && tapes.size() > 0) return tapes.get(0);
        return null;
    }


    public boolean isSenderObject() {
        return isSenderObject;
    }

    public void setSenderObject(boolean senderObject) {
        isSenderObject = senderObject;
    }

    public void setFeedbackSource(String feedbackSource) {
        this.feedbackSource = feedbackSource;
    }

    /**
     * Overrides the derived flag; a later initHelpValues call recomputes it.
     */
    public void setHasSenderInfo(boolean hasSenderInfo) {
        this.hasSenderInfo = hasSenderInfo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProfileId(@NonNull String profileId) {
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
     * Replaces only the list. countryAlternativesNoSplit, which allLocation reads, is left as it
     * was.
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
     * The list and genresNoSplit are independent: allGenresList reads this list, while allGenres
     * and genresString read the raw string.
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

    public void setLinks(Map<LinkType, String> links) {
        this.links = links;
    }

    public void setBoards(List<Board> boards) {
        this.boards = boards;
    }

    public void setTapes(List<Tape> tapes) {
        this.tapes = tapes;
    }

    public void setGalleries(List<GalleryObject> galleries) {
        this.galleries = galleries;
    }

    public void setEvents(List<MyEventObject> events) {
        this.events = events;
    }

    /**
     * Accept and decline state, read by isDeclined and isAccepted. It is null when the JSON lacked
     * a status object.
     */
    private ArtistStatus status;

    public void setStatus(ArtistStatus status) {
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

    public void setSentByType(SentByType sentByType) {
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

    public void setFeedbackRequirementType(FeedbackRequirementType feedbackRequirementType) {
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

    /**
     * Sets only the raw string; genres is not re-split from it.
     */
    public void setGenresNoSplit(String genresNoSplit) {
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

    private String sender;
    private String senderLastName;
    private String senderFirstName;
    private String senderOrganisation;
    private String senderOrganisationURL;
    private String senderOrganisationId;
    private String isSpecialDescription;
    /**
     * Stays null when feedback_required is missing, non-numeric or out of range.
     */
    private ArtistObject.FeedbackRequirementType feedbackRequirementType;
    private String feedbackRequiredDescription;
    private String feedbackId;
    private String feedbackSource;
    private String source;

    public String getFeedbackSource() {
        return feedbackSource;
    }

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

    public String getShareId() { return shareId; }

    public String getQueueId() {
        return queueId;
    }

    public String getSchemeId() { return schemeId; }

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
     * Returns the stored list itself. If it came from the JSON constructor, it is the fixed-size
     * Arrays.asList view.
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
     * Returns the live map, so changes made by the caller are visible in this object.
     */
    public Map<LinkType, String> getLinks() {
        return links;
    }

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
        isFollowing = following;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public SentByType getSentByType() {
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

    public FeedbackRequirementType getFeedbackRequirementType() {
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
     * Each constant carries a display title, a drawable resource for its icon and the key used
     * inside the JSON "links" object.
     */
    public enum LinkType {

        facebook("Facebook", R.drawable.icon_facebook, "facebook"),
        twitter("Twitter", R.drawable.icon_twitter, "twitter"),
        youtube("Youtube", R.drawable.icon_youtube, "youtube"),
        web("Website", R.drawable.icon_website, "web"),
        soundcloud("SoundCloud", R.drawable.icon_soundcloud, "soundcloud")
        ;

        /**
         * Matches against title, not keyValue or the constant name, and ignores case. "website"
         * gives web, but "web" matches no title and throws IllegalArgumentException.
         */
        public static LinkType valOf(String desiredValue) {
            for (LinkType value : values()) {
                if (value.getTitle().equalsIgnoreCase(desiredValue)) {
                    return value;
                }
            }
            throw new IllegalArgumentException(desiredValue);
        }

        private final String title;
        private final int icon;
        private final String keyValue;

        LinkType(String titleString, int icon, String keyValue) {
            this.title = titleString;
            this.icon = icon;
            this.keyValue = keyValue;
        }

        public String getTitle() { return title; }
        public int getIcon() { return icon; }
        public String getKeyValue() { return keyValue; }

        /**
         * Returns keyValue, so string concatenation and logging yield the JSON key, e.g.
         * "soundcloud".
         */
        @Override
        public String toString() {
            return keyValue;
        }
    }

    /**
     * Instruments first, then alternatives, copied into a new mutable list; both source lists must
     * be non-null.
     */
    public List<String> allInstrumentsArray(){
        List<String> instruments = new ArrayList<>();
        instruments.addAll(this.instruments);
        instruments.addAll(this.instrumentAlternatives);
        return instruments;
    }

    public String getPublicist() {
        return publicist;
    }

    public void setPublicist(String publicist) {
        this.publicist = publicist;
    }

    public String getPublicistCompany() {
        return publicistCompany;
    }

    public void setPublicistCompany(String publicistCompany) {
        this.publicistCompany = publicistCompany;
    }

    public String getPublicistEmail() {
        return publicistEmail;
    }

    public void setPublicistEmail(String publicistEmail) {
        this.publicistEmail = publicistEmail;
    }

    /**
     * Zero when the server sent an empty last_update or the object came from the empty
     * constructor.
     */
    public long getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * Each constant pairs the display text that sent_by carries with a position number from 1 to
     * 6, which valOfByInt uses.
     */
    public enum SentByType {

        invite("Personal Invite (from App)", 1),
        trustedShare("Share from Trusted Colleague", 2),
        unsolicitedEmail("Unsolicited Email Invite", 3),
        /**
         * The display text contains literal double quotes, and valOf compares against them as part
         * of the text.
         */
        regularShare("Share \"Not Trusted\"", 4),
        search("Profile Search", 5),
        empty("", 6)
        ;



        /**
         * Looks a constant up by position. A number outside 1–6, such as 0, returns empty instead
         * of throwing.
         */
        public static SentByType valOfByInt(int i) {
            for (SentByType value : values()) {
                if (value.getIntPos() == i) {
                    return value;
                }
            }
            return empty;
        }

        /**
         * Matches display text ignoring case, so "share from trusted colleague" gives
         * trustedShare. Text that matches no constant throws IllegalArgumentException.
         */
        public static SentByType valOf(String desiredValue) {
            for (SentByType value : values()) {
                if (value.getValue().equalsIgnoreCase(desiredValue)) {
                    return value;
                }
            }
            throw new IllegalArgumentException(desiredValue);
        }

        private final String value;
        private final int intPos;

        SentByType(String string, int intPos) {
            this.value = string;
            this.intPos = intPos;
        }

        public String getValue() {
            return value;
        }
        public int getIntPos() {
            return intPos;
        }
    }

}
