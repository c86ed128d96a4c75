/*
 * Carries one feedback action on a tape, with its queue, profile, receiver, comment and owner ids,
 * as a Serializable value with public fields that all start as null.
 */
package com.bratalin.app.db.entity;

import java.io.Serializable;

public class Feedback implements Serializable {
    public String id = null;
    public FeedbackType type = null;
    public String tapeId = null;
    public String queueId = null;
    public String profileId = null;
    public String receiverId = null;
    public String comment = null;
    public String ownerId = null;

    public Feedback() {

    }

    /**
     * Leaves id, comment and ownerId null; callers set those fields directly.
     */
    public Feedback(FeedbackType type, String tapeId, String queueId, String profileId, String receiverId) {
        this.type = type;
        this.tapeId = tapeId;
        this.queueId = queueId;
        this.profileId = profileId;
        this.receiverId = receiverId;
    }

    /**
     * Each constant carries an explicit number that differs from its ordinal: decline.getValue()
     * gives 2 while decline.ordinal() is 1.
     */
    public enum FeedbackType {
        accept(1),
        decline(2),
        omit(3);
        private final int value;
        private FeedbackType(int value) {
            this.value = value;
        }

        public int getValue(){return value;}
    }
}
