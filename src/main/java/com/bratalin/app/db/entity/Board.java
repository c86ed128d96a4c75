/*
 * Holds one board row for a Room table and for lists, built from a JSON response, from a
 * SectionItem or from a bare section id. The JSON constructor fills the persisted fields. The
 * SectionItem constructor makes a section header (isSection), and the String constructor makes an
 * entry flagged isAddBoard that carries only a section id. The list items are kept apart from the
 * parsed fields: they are attached later through setList or setBoardListItems and then extended
 * with addListItem.
 */
package com.bratalin.app.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.bratalin.app.tools.ParsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Entity
public class Board implements Serializable {
    /**
     * Only the String constructor sets this to true and only the SectionItem constructor sets
     * isSection; a board parsed from JSON leaves both false unless a setter changes them.
     */
    public boolean isAddBoard = false;
    public boolean isSection = false;
    @PrimaryKey @NonNull
    String id;
    String title;
    String information;
    String userId;
    String listCount;
    String members;
    String topicId;
    String sectionId;
    String sectionTitle;
    /**
     * These defaults last only for the no-argument, section and section-id constructors; the JSON
     * constructor overwrites both from the response.
     */
    boolean isPrivate = false;
    boolean isEditable = true;
    private List<BoardListItem> boardListItems;

    @Ignore
    public Board(SectionItem item) {
        isSection = true;
        this.sectionTitle = item.title;
        this.sectionId = item.id;
    }

    public Board() {

    }

    @Ignore
    public Board(JSONObject object) {
        id = ParsHelper.getString(object, "id");
        if (id.length() == 0){
            id = ParsHelper.getString(object, "board_id");
        }
        title = ParsHelper.getString(object, "title");
        if (title.length() == 0){
            title = ParsHelper.getString(object, "board_title");
        }
        information = ParsHelper.getString(object, "description");
        userId = ParsHelper.getString(object, "user_id");
        listCount = ParsHelper.getString(object, "countLists");
        members = ParsHelper.getString(object, "members");
        topicId = ParsHelper.getString(object, "topic_id");
        sectionTitle = ParsHelper.getString(object, "section_title");
        sectionId = ParsHelper.getString(object, "section_id");
        // Only the exact string "1" gives true, so "0", "true" or an empty value all give false;
        // can_edit follows the same rule, which replaces the true default.
        isPrivate = ParsHelper.getString(object, "is_private").equals("1");
        isEditable = ParsHelper.getString(object, "can_edit").equals("1");
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getInformation() {
        return information;
    }

    public String getListCount() {
        return listCount;
    }

    public String getMembers() {
        return members;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isEditable() {
        return isEditable;
    }

    @Ignore
    public Board(String sectionId) {
        isAddBoard = true;
        this.sectionId = sectionId;
    }
    
    /**
     * When no list has been attached, a fresh empty list is returned each time and is not stored,
     * so adding to it does not change this board.
     */
    public List<BoardListItem> getBoardListItems() {
        if (boardListItems == null){
            return new ArrayList<BoardListItem>();
        }
        return boardListItems;
    }

    public void setList(List<BoardListItem> list) {
        boardListItems = list;
    }

    /**
     * Overwrites only title, description, privacy and id from the creation response; user, counts,
     * topic and section fields keep their earlier values.
     */
    public void addAfterCreating(JSONObject response) {
        title = ParsHelper.getString(response, "title");
        information = ParsHelper.getString(response, "description");
        isPrivate = ParsHelper.getString(response, "is_private").equals("1");
        id = ParsHelper.getString(response, "id");
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * Appends only when a list is already attached; with no list set, the item is not kept.
     */
    public void addListItem(BoardListItem item) {
        if (boardListItems != null){
            boardListItems.add(item);
        }
    }

    public boolean isAddBoard() {
        return isAddBoard;
    }

    public void setAddBoard(boolean addBoard) {
        isAddBoard = addBoard;
    }

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setBoardListItems(List<BoardListItem> boardListItems) {
        this.boardListItems = boardListItems;
    }
}
