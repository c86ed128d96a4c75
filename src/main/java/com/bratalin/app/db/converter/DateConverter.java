/*
 * Room type converters that turn entity fields SQLite cannot hold into storable values and back:
 * lists, the link map and ArtistStatus become Gson JSON text, enums become their names or an int
 * position, and Calendar becomes epoch milliseconds. Room picks a converter by its parameter and
 * return types, so each "to" method must invert its "from" partner for a row to read back
 * unchanged. Null handling differs by pair: the enum converters turn null into a fixed default
 * constant, while the Calendar pair keeps null as NULL. Each call builds its own Gson, so no state
 * is shared between calls.
 */
package com.bratalin.app.db.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.ArtistStatus;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.BoardListItem;
import com.bratalin.app.db.entity.GalleryObject;
import com.bratalin.app.db.entity.MyEventObject;
import com.bratalin.app.db.entity.Tape;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class DateConverter {
    //--------------------------------------------------
    // BoardListItem Converters
    @TypeConverter
    public static List<BoardListItem> toBoardListItems(String data) {
        // The anonymous TypeToken subclass keeps the full generic type List<BoardListItem> past
        // erasure, so Gson builds BoardListItem elements rather than generic maps; the other list
        // converters below follow the same pattern.
        Type listType = new TypeToken<List<BoardListItem>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String fromBoardListItems(List<BoardListItem> value) {
        return new Gson().toJson(value);
    }
    //--------------------------------------------------
    // RequestConfig Converters

    @TypeConverter
    public static RequestConfig.MethodType toMethodType(String value) {
        // A null column reads back as empty, not null; a stored name that matches no constant
        // makes valueOf throw IllegalArgumentException, so renaming a constant breaks reading
        // older rows.
        return value == null ? RequestConfig.MethodType.empty : RequestConfig.MethodType.valueOf(value);
    }

    @TypeConverter
    public static String methodTypeToText(RequestConfig.MethodType value) {
        // Writing the name of empty for null keeps this symmetric with toMethodType, so a null
        // field is stored and read back as MethodType.empty.
        return value == null ? RequestConfig.MethodType.empty.toString() : value.toString();
    }
    //--------------------------------------------------
    // ArtistObject Converters

    @TypeConverter
    public static Map<ArtistObject.LinkType, String> toLinksMap(String data) {
        // Gson writes the LinkType keys as JSON object field names and turns them back into
        // LinkType constants on read.
        Type mapType = new TypeToken<Map<ArtistObject.LinkType, String>>() {
        }.getType();
        return new Gson().fromJson(data, mapType);
    }

    @TypeConverter
    public static String fromLinksMap(Map<ArtistObject.LinkType, String> map) {
        return new Gson().toJson(map);
    }

    @TypeConverter
    public static List<GalleryObject> toGalleryObjectList(String data) {
        Type listType = new TypeToken<List<GalleryObject>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String fromGalleryObjectList(List<GalleryObject> value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static List<MyEventObject> toMyEventObjectList(String data) {
        Type listType = new TypeToken<List<MyEventObject>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String fromMyEventObjectList(List<MyEventObject> value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static List<Tape> toTapeList(String data) {
        Type listType = new TypeToken<List<Tape>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String fromTapeList(List<Tape> value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static List<Board> toBoardList(String data) {
        Type listType = new TypeToken<List<Board>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String fromBoardList(List<Board> value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static List<String> toStringList(String data) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    @TypeConverter
    public static String fromArrayList(List<String> value) {
        return new Gson().toJson(value);
    }

    @TypeConverter
    public static ArtistObject.SentByType toSentByType(int value) {
        return ArtistObject.SentByType.valOfByInt(value);
    }

    @TypeConverter
    public static int sentByTypeToText(ArtistObject.SentByType value) {
        // Stored as an int rather than a name, so a null field is saved as the position of empty;
        // changing the int a constant returns from getIntPos changes what existing rows decode to.
        return value == null ? ArtistObject.SentByType.empty.getIntPos() : value.getIntPos();
    }

    @TypeConverter
    public static ArtistObject.FeedbackRequirementType toFeedbackRequirementType(String value) {
        // Null defaults to optional here, and the writer below stores optional for null, so a
        // missing value always reads back as optional.
        return value == null ? ArtistObject.FeedbackRequirementType.optional : ArtistObject.FeedbackRequirementType.valueOf(value);
    }

    @TypeConverter
    public static String feedbackRequirementTypeToText(ArtistObject.FeedbackRequirementType value) {
        return value == null ? ArtistObject.FeedbackRequirementType.optional.toString() : value.toString();
    }
    //--------------------------------------------------
    // ActivityObject Converters

    @TypeConverter
    public static ActivityObject.ActivityType toActivityType(String value) {
        // Null becomes INDUSTRY both here and in activityTypeToText, so a null field round-trips
        // as INDUSTRY rather than null.
        return value == null ? ActivityObject.ActivityType.INDUSTRY : ActivityObject.ActivityType.valOf(value);
    }

    @TypeConverter
    public static String activityTypeToText(ActivityObject.ActivityType value) {
        return value == null ? ActivityObject.ActivityType.INDUSTRY.toString() : value.toString();
    }

    @TypeConverter
    public static ActivityObject.ActivityAction toActivityAction(String value) {
        // Same rule as the activity type, with INVITED as the default for a null action.
        return value == null ? ActivityObject.ActivityAction.INVITED : ActivityObject.ActivityAction.valOf(value);
    }

    @TypeConverter
    public static String activityActionToText(ActivityObject.ActivityAction value) {
        return value == null ? ActivityObject.ActivityAction.INVITED.toString() : value.toString();
    }
    //--------------------------------------------------
    // ArtistStatus Converter

    @TypeConverter
    public static ArtistStatus toArtistStatus(String value) {
        // ArtistStatus is a single non-generic class, so its Class object is enough for Gson and
        // no TypeToken is needed.
        return new Gson().fromJson(value, ArtistStatus.class);
    }

    @TypeConverter
    public static String artistStatusToText(ArtistStatus value) {
        return new Gson().toJson(value);
    }
    //--------------------------------------------------
    // Calendar Converter

    @TypeConverter
    public static Calendar toCalendar(Long value) {
        // Room passes null for a NULL column, which reads back as a null Calendar.
        if (value == null)
            return null;
        // getInstance uses the default time zone and locale, but setTimeInMillis fixes the
        // instant, so the stored milliseconds round-trip unchanged; for example 0 reads back as
        // the epoch instant shown in local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        return calendar;
    }

    @TypeConverter
    public static Long fromCalendar(Calendar value) {
        // A null Calendar is stored as NULL.
        return value == null ? null : value.getTimeInMillis();
    }
}
