/*
 * Describes one search filter entry: a display title, a criteria type, a flag for category-name
 * headers and an optional image URL. CriteriaType.getTitle supplies the plural display label for
 * each type.
 */
package com.bratalin.app.db.entity;

public class SearchCriteria {
    public String title = "";
    /**
     * The one-argument constructor does not set a type, so a category-name entry keeps genre as
     * its type.
     */
    public CriteriaType type = CriteriaType.genre;
    public boolean isCategoryName = false;
    public String imageUrl;

    /**
     * Marks the entry as a category name and clears the image URL.
     */
    public SearchCriteria(String title) {
        this.title = title;
        isCategoryName = true;
        imageUrl = null;
    }

    public SearchCriteria(String title, CriteriaType type) {
        this.title = title;
        this.type = type;
        imageUrl = null;
    }

    public SearchCriteria(String title, CriteriaType type, String imageURl) {
        this.title = title;
        this.type = type;
        this.imageUrl = imageURl;
    }

    public enum CriteriaType {
        filters,
        location,
        board,
        section,
        genre,
        groupType,
        specialism,
        instrument,
        vocals,
        label,
        manager,
        agent,
        publisher,
        musician,
        sender,
        empty;

        /**
         * Each constant except empty has a case; empty falls out of the switch and gets "". Most
         * labels are plural, for example genre gives "Genres", while location, board, section and
         * sender give singular labels.
         */
        public String getTitle(){
            switch (this){
                case filters:
                    return "Filters";
                case genre:
                    return "Genres";
                case publisher:
                    return "Publishers";
                case musician:
                    return "Musicians";
                case manager:
                    return "Managers";
                case agent:
                    return "Agents";
                case label:
                    return "Labels";
                case specialism:
                    return "Specialisms";
                case instrument:
                    return "Instruments";
                case vocals:
                    return "Vocals";
                case location:
                    return "Location";
                case groupType:
                    return "Group/Ensemble";
                case board:
                    return "Board";
                case section:
                    return "Section";
                case sender:
                    return "Sender";
            }
            return "";
        }
    }
}
