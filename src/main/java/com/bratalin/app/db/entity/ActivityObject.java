/*
 * Holds one activity entry as a Room entity keyed by uuid. An entry is built from stored columns,
 * from a JSON object, or as a text-only entry. The JSON constructor first reads the raw fields,
 * then derives the title, date and message from the action and those strings. For a positive
 * profile id it also sets the declined and inactive flags from the embedded ArtistStatus. The
 * nested enums map JSON strings to constants and back, and the rest of the members are plain
 * getters and setters.
 */
package com.bratalin.app.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class ActivityObject implements Serializable {

	/**
	 * The JSON constructor fills this with a new random UUID, so parsing the same JSON twice gives
	 * two distinct rows.
	 */
	@PrimaryKey
	@NonNull
	public String uuid;

	public boolean isText = false;
	public String dateAdapterText = "";
	private String artistId;
	private ActivityType type;
	private String dateStr;
	private String timeStr;
	private String userProfileURL;
	private String userName;
	private ActivityAction action;
	private String objectName;
	private String objectId;
	/**
	 * profileId is -1 when the JSON has no profile_id, and only values above 0 make the
	 * constructor read the status flags.
	 */
	private int profileId;
	private ArtistStatus status;
	private Calendar date;
	private String title;
	private String message;
	private boolean isArtistDeclined = false;
	private boolean isInactive = false;
	/**
	 * No constructor sets profilePath; it stays empty until setProfilePath is called.
	 */
	private String profilePath = "";

	@Ignore
	public ActivityObject(String dateAdapterText) {
		this.isText = true;
		this.dateAdapterText = dateAdapterText;
	}

	public ActivityObject(String artistId, @NonNull String uuid, boolean isText, String dateAdapterText, ActivityType type, String dateStr, String timeStr,
						  String userProfileURL, String userName, ActivityAction action, String objectName, String objectId, int profileId,
						  ArtistStatus status, Calendar date, String title, String message, boolean isArtistDeclined, boolean isInactive) {
		this.artistId = artistId;
		this.uuid = uuid;
		this.isText = isText;
		this.dateAdapterText = dateAdapterText;
		this.type = type;
		this.dateStr = dateStr;
		this.timeStr = timeStr;
		this.userProfileURL = userProfileURL;
		this.userName = userName;
		this.action = action;
		this.objectName = objectName;
		this.objectId = objectId;
		this.profileId = profileId;
		this.status = status;
		this.date = date;
		this.title = title;
		this.message = message;
		this.isArtistDeclined = isArtistDeclined;
		this.isInactive = isInactive;
	}

	@Ignore
	public ActivityObject(JSONObject jsonObject, String artistId) throws JSONException {
		this.uuid = UUID.randomUUID().toString();

		// A JSON error stops parsing at the failing key and is passed on to the caller.
		try {
			// valOf throws IllegalArgumentException for an unknown type or action string; that
			// exception is not a JSONException, so it passes out of the constructor without
			// reaching the catch.
			this.type = ActivityType.valOf(jsonObject.getString("type"));
			this.action = ActivityAction.valOf(jsonObject.getString("action"));
			this.userName = jsonObject.getString("user_name");
			this.userProfileURL = jsonObject.getString("user_image");
			// getString returns the text "null" for a JSON null, so that text is turned into an
			// empty objectId.
			if ((jsonObject.getString("object_id") != null) && !jsonObject.getString("object_id").equals("null")) {
				this.objectId = jsonObject.getString("object_id");
			} else {
				this.objectId = "";
			}
			this.objectName = jsonObject.getString("object_name");
			this.dateStr = jsonObject.getString("date");
			this.timeStr = jsonObject.getString("time");
			if (jsonObject.has("profile_id")) {
				this.profileId = jsonObject.getInt("profile_id");
				// status is parsed only when profile_id is present; otherwise it stays null.
				this.status = new ArtistStatus(jsonObject.getJSONObject("status"));
			} else {
				// -1 marks an entry with no profile and makes the flag block at the end skip this
				// entry.
				this.profileId = -1;
			}
		} catch (JSONException e) {
			throw e;
		}
		this.artistId = artistId;
		// These run after the try block, which has set every field they read.
		initTitle();
		initDate();
		initMessage();
		// Only positive ids read status. An artist in neither queue nor catalogue counts as
		// inactive: in_catalogue 0 with queue 0 gives isInactive true, while queue 1 gives false.
		if (profileId > 0) {
			this.isArtistDeclined = status.isDeclined();
			if (status.isInQueue || status.isInCatalogue)
				this.isInactive = false;
			else
				this.isInactive = true;
		}
	}

	/**
	 * Joins dateStr and timeStr and parses them as day/month/year hour:minute in GMT, so the
	 * stored instant does not depend on the device's time zone. On a parse error the stack trace
	 * is printed and date falls back to the current time, so date is never null after this runs.
	 */
	private void initDate() {
		String dateStrFull = this.dateStr + " " + this.timeStr;
		DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			this.date = Calendar.getInstance();
			this.date.setTimeInMillis(sdf.parse(dateStrFull).getTime());
			// Clearing seconds and milliseconds keeps every date on a whole minute, matching the
			// minute-level pattern.
			this.date.set(Calendar.MILLISECOND, 0);
			this.date.set(Calendar.SECOND, 0);
		} catch (ParseException e) {
			e.printStackTrace();
			this.date = Calendar.getInstance();
		}
	}

	/**
	 * Board and artist transfers take their title from the object name, and follow, invite and
	 * update actions take theirs from the user name. action cannot be null here because valOf
	 * throws before this method runs.
	 */
	private void initTitle() {
		switch (action) {
			case SENT_BOARD:
			case RECEIVED_BOARD:
			case SENT_ARTIST:
			case RECEIVED_ARTIST:
				this.title = this.objectName;
				break;
			case FOLLOWED:
			case UNFOLLOWED:
			case INVITED:
			case UPDATED:
				this.title = this.userName;
				break;
            case YOU_JOINED:
                this.title = "You joined";
                break;
        }
    }

	/**
	 * A received item names the user as its sender, and a sent item names the user as its
	 * receiver.
	 */
	private void initMessage() {
		switch (action) {
			case RECEIVED_BOARD:
			case RECEIVED_ARTIST:
				this.message = "sent by " + this.userName;
				break;
			case SENT_BOARD:
			case SENT_ARTIST:
				this.message = "received by " + this.userName;
				break;
			case INVITED:
				this.message = "accepted your invitation";
				break;
			case FOLLOWED:
				this.message = "followed";
				break;
			case UNFOLLOWED:
				this.message = "Un-followed";
				break;
			case UPDATED:
					// objectName is a comma-separated list of changed fields. Each known field
					// adds a readable label and a comma, and unknown fields add nothing. For
					// example, "tape,city,links" builds "music,location,social media links,", and
					// after the trailing comma is removed this gives "updated music, location,
					// social media links". Labels can repeat: "city,country_id" yields "location"
					// twice.
					String field[] = this.objectName.split(",");
					StringBuilder builder = new StringBuilder();
					for(String fld : field){
						if(fld.equals("tape")){
							builder.append("music");
							builder.append(",");
						}
						else if(fld.equals("publishers")){
							builder.append("publisher");
							builder.append(",");
						}
						else if(fld.equals("recond-labels")){
							builder.append("records label");
							builder.append(",");
						}
						else if(fld.equals("agency") || fld.equals("manager")){
							builder.append("contact information");
							builder.append(",");
						}
						else if(fld.equals("biography")){
							builder.append("biography");
							builder.append(",");
						}
						else if(fld.equals("skills") || fld.equals("instruments") || fld.equals("genre")){
							builder.append("profile");
							builder.append(",");
						}
						else if(fld.equals("city") || fld.equals("country_id")){
							builder.append("location");
							builder.append(",");
						}
						else if(fld.equals("cover") || fld.equals("gallery-image")){
							builder.append("images");
							builder.append(",");
						}
						else if(fld.equals("past-event")){
							builder.append("work history");
							builder.append(",");
						}
						else if(fld.equals("future-event")){
							builder.append("future work");
							builder.append(",");
						}
						else if(fld.equals("links")){
							builder.append("social media links");
							builder.append(",");
						}
					}
					// If no field matched, msg is empty and the message is just "updated " with a
					// trailing space.
					String msg = builder.toString().replaceAll(",$","");
					this.message = "updated " + msg.replaceAll(",", ", ");
				break;
            case YOU_JOINED:
                this.message = "Welcome";
                break;
        }
    }

	public ActivityType getType() {
		return type;
	}

	public String getDateStr() {
		return dateStr;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public String getUserProfileURL() {
		return userProfileURL;
	}

	public String getUserName() {
		return userName;
	}

	public ActivityAction getAction() {
		return action;
	}

	public String getObjectName() {
		return objectName;
	}

	public String getObjectId() {
		return objectId;
	}

	public int getProfileId() {
		return profileId;
	}

	public ArtistStatus getStatus() {
		return status;
	}

	public Calendar getDate() {
		return date;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public boolean isArtistDeclined() {
		return isArtistDeclined;
	}

	public boolean isInactive() {
		return isInactive;
	}

	/**
	 * Each constant carries the exact string used in the JSON, and toString returns it, so an
	 * action converts back to that text.
	 */
	public enum ActivityAction {
		SENT_BOARD("SentBoard"),
		UNFOLLOWED("Unfollowed"),
		FOLLOWED("Followed"),
		RECEIVED_ARTIST("ReceivedArtist"),
		SENT_ARTIST("SentArtist"),
		RECEIVED_BOARD("ReceivedBoard"),
		INVITED("Invited"),
		UPDATED("Updated"),
        YOU_JOINED("You Joined");

		String value;

		ActivityAction(String value) {
			this.value = value;
		}

		public String toString() {
			return value;
		}

		/**
		 * Case-sensitive linear search by that string. An unknown or null string throws
		 * IllegalArgumentException instead of returning null.
		 */
		public static ActivityAction valOf(String typeStr) {
			for (ActivityAction type : values()) {
				if (type.value.equals(typeStr))
					return type;
			}
			throw new IllegalArgumentException(typeStr);
		}
	}

	/**
	 * Uses the same string mapping as ActivityAction, for the entry's type field.
	 */
	public enum ActivityType {
		INDUSTRY("Industry"),
		MUSICIAN("Musician");

		private final String value;

		ActivityType(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}

		public static ActivityType valOf(String typeStr) {
			for (ActivityType type : values()) {
				if (type.value.equals(typeStr))
					return type;
			}
			throw new IllegalArgumentException(typeStr);
		}
	}

	@NonNull
	public String getUuid() {
		return uuid;
	}

	public void setUuid(@NonNull String uuid) {
		this.uuid = uuid;
	}

	public boolean isText() {
		return isText;
	}

	public void setText(boolean text) {
		isText = text;
	}

	public String getDateAdapterText() {
		return dateAdapterText;
	}

	public void setDateAdapterText(String dateAdapterText) {
		this.dateAdapterText = dateAdapterText;
	}

	public void setType(ActivityType type) {
		this.type = type;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public void setTimeStr(String timeStr) {
		this.timeStr = timeStr;
	}

	public void setUserProfileURL(String userProfileURL) {
		this.userProfileURL = userProfileURL;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setAction(ActivityAction action) {
		this.action = action;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public void setProfileId(int profileId) {
		this.profileId = profileId;
	}

	public void setStatus(ArtistStatus status) {
		this.status = status;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setArtistDeclined(boolean artistDeclined) {
		isArtistDeclined = artistDeclined;
	}

	public void setInactive(boolean inactive) {
		isInactive = inactive;
	}

	public String getArtistId() {
		return artistId;
	}

	public void setArtistId(String artistId) {
		this.artistId = artistId;
	}

	public void setProfilePath(String profilePath) {
		this.profilePath = profilePath;
	}

	public String getProfilePath() {
		return profilePath;
	}
}
