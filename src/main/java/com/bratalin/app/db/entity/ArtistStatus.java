/*
 * Parses an artist's catalogue, queue and review state from JSON and answers questions about it. A
 * flag is true only for the integer 1. The four placement predicates cover the four combinations
 * of the two flags.
 */
package com.bratalin.app.db.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistStatus implements Serializable {
	public boolean isInCatalogue = false;
	public boolean isInQueue = false;
	public Review review = Review.neutral;

	public ArtistStatus(JSONObject jsonObject) {
		// A JSON error is printed and swallowed: fields read before the failing key keep their
		// values, and the rest keep their defaults of false and neutral.
		try {
			if (jsonObject.getInt("in_catalogue") == 1)
				isInCatalogue = true;
			else
				isInCatalogue = false;
			if (jsonObject.getInt("queue") == 1)
				isInQueue = true;
			else
				isInQueue = false;
			this.review = Review.valOf(jsonObject.getString("review"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isDeclined() {
		return this.review == Review.reject;
	}

	public boolean isAccepted() {
		return this.review == Review.accept;
	}

	public boolean isInCatalogueOnly() {
		return isInCatalogue && !isInQueue;
	}

	public boolean isInQueueOnly() {
		return !isInCatalogue && isInQueue;
	}

	public boolean isInCatalogueAndQueue() {
		return isInCatalogue && isInQueue;
	}

	public boolean isNowhere(){
		return !isInCatalogue && !isInQueue;
	}

	public enum Review {
		neutral, accept, reject;

		/**
		 * Matches the constant's name exactly; any other string, null included, gives neutral.
		 */
		public static Review valOf(String reviewStr) {
			for (Review rev : values()) {
				if (rev.toString().equals(reviewStr))
					return rev;
			}
			return neutral;
		}
	}
}
