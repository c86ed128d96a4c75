/*
 * Filters and suggests artist contacts by search criteria. applyFilters narrows a copy of the
 * member list one criteria type at a time, using getCriteriaByType to group the chosen criteria.
 * It then sorts the survivors by full name and collapses entries that share an email.
 * getPossibleCriteria turns typed text into grouped suggestion lists drawn from the contacts'
 * fields, and uses listProcessing, isPresentArrayItem and containString so that a value already
 * suggested or already chosen is not offered again. The remaining static methods split members by
 * how they were sent or by review status, and FilterByPersonal supplies fixed presence and absence
 * filters whose labels travel as criteria titles.
 */
package com.bratalin.app.tools;

import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.SearchCriteria;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All methods are static and keep no state between calls; the lists passed in are only read, and
 * results are always new lists built inside each method.
 */
public class FilterHelper {

    /**
     * Applies the chosen criteria to a copy of members: within one criteria type the criteria are
     * OR-ed, and across types the results are AND-ed. Returns a new list sorted by full name,
     * keeping one entry per email and each member that has none.
     */
    public static ArrayList<ArtistObject> applyFilters(List<SearchCriteria> filterList, ArrayList<ArtistObject> members) {
        // Working copy: the caller's list is never changed, and each criteria round below replaces
        // this copy's contents.
        ArrayList<ArtistObject> searchResult = new ArrayList<>(members);
        // With no criteria the copy is returned in its given order, so this path skips both the
        // name sort and the email collapse done at the end.
        if (filterList.size() == 0) return searchResult;
        // Every criteria type gets an entry, empty when nothing of that type was chosen, and an
        // empty entry leaves the result unchanged below. HashMap iteration order decides which
        // type runs first; because the rounds are AND-ed, that order does not change which members
        // survive.
        HashMap<SearchCriteria.CriteriaType, List<SearchCriteria>> cardsByCriteria = new HashMap<>();
        for (SearchCriteria.CriteriaType c : SearchCriteria.CriteriaType.values()) {
            List<SearchCriteria> criteria = getCriteriaByType(filterList, c);
            cardsByCriteria.put(c, criteria);
        }
        // Example: the criteria genre "rock", genre "jazz" and location "london" first keep the
        // members whose genres mention rock or jazz, and of those only the ones with a location
        // string containing london survive.
        for (Map.Entry<SearchCriteria.CriteriaType, List<SearchCriteria>> entry : cardsByCriteria.entrySet()) {
            SearchCriteria.CriteriaType key = entry.getKey();
            List<SearchCriteria> values = entry.getValue();
            // Collects the members that match at least one criterion of this type, checked only
            // against the survivors of earlier rounds. A member is added once per matching value,
            // so card can hold repeats; the repeats carry into later rounds and are collapsed by
            // the email pass at the end.
            ArrayList<ArtistObject> card = new ArrayList<>();

            // Every match is a case-insensitive substring test of the criterion title against a
            // field value, so a genre criterion "rock" matches a member genre "Punk Rock".
            switch (key) {
                case publisher:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.getPublishers()) {
                                if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case label:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.getLabels()) {
                                if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case musician:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            // Single-valued text fields skip members whose value is empty, so each
                            // of these cases adds a member at most once per criterion.
                            if (!member.getFullName().equals("") && member.getFullName().toLowerCase().contains(pub.title.toLowerCase())) {
                                card.add(member);
                            }
                        }
                    }
                    break;
                case manager:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            if (!member.getManager().equals("") && member.getManager().toLowerCase().contains(pub.title.toLowerCase())) {
                                card.add(member);
                            }
                        }
                    }
                    break;
                case agent:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            if (!member.getAgent().equals("") && member.getAgent().toLowerCase().contains(pub.title.toLowerCase())) {
                                card.add(member);
                            }
                        }
                    }
                    break;
                case vocals:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.allVocalsList()) {
                                if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case specialism:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.allSkillsList()) {
                                if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case groupType:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.allGroupTypesList()) {
                                if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case genre:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.allGenresList()) {
                                if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case instrument:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.allInstrumentsArray()) {
                                if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case board:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            // Board criteria are matched against each board's title, with one add
                            // for each matching board.
                            for (Board s : member.getBoards()) {
                                if (s.getTitle().toLowerCase().contains(pub.title.toLowerCase())) {
                                    card.add(member);
                                }
                            }
                        }
                    }
                    break;
                case sender:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            if (!member.getSender().equals("") && member.getSender().toLowerCase().contains(pub.title.toLowerCase())) {
                                card.add(member);
                            }
                        }
                    }
                    break;
                case location:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            for (String s : member.allLocationListFull()) {
                                // Only the location case checks card first, so here each member
                                // enters at most once, even when several criteria or several of
                                // its location strings match.
                                if (!card.contains(member)) {
                                    if (s.toLowerCase().contains(pub.title.toLowerCase())) {
                                        card.add(member);
                                    }
                                }
                            }
                        }
                    }
                    break;
                case section:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            if (!member.getSchemeSectionTitle().equals("") && member.getSchemeSectionTitle().toLowerCase().contains(pub.title.toLowerCase())) {
                                card.add(member);
                            }
                        }
                    }
                    break;
                // Presence filters map the criterion title back to a FilterByPersonal constant.
                // Because filters of one type are OR-ed, choosing both Has Agent and No Agent lets
                // every member through.
                case filters:
                    for (SearchCriteria pub : values) {
                        for (ArtistObject member : searchResult) {
                            // valOf returns hasAgent for any title that matches no label.
                            FilterByPersonal filterByPersonal = FilterByPersonal.valOf(pub.title);
                            switch (filterByPersonal) {
                                case hasLabel:
                                    if (member.getLabels().size() > 0) card.add(member);
                                    break;
                                case hasAgent:
                                    if (member.getAgent().length() > 0) card.add(member);
                                    break;
                                case hasPublisher:
                                    if (member.getPublishers().size() > 0) card.add(member);
                                    break;
                                case hasManager:
                                    if (member.getManager().length() > 0) card.add(member);
                                    break;
                                case noAgent:
                                    if (member.getAgent().length() == 0) card.add(member);
                                    break;
                                case noLabel:
                                    if (member.getLabels().size() == 0) card.add(member);
                                    break;
                                case noPublisher:
                                    if (member.getPublishers().size() == 0) card.add(member);
                                    break;
                                case noManager:
                                    if (member.getManager().length() == 0) card.add(member);
                                    break;
                            }
                        }
                    }
                    break;
            }
            // every chosen criteria type narrows the result, to nothing when it matched no one
            if (values.size() > 0) {
                searchResult.clear();
                searchResult.addAll(card);
            }
        }

        // String.compareTo is case-sensitive, so upper-case names sort before lower-case ones
        // ("Zoe" before "adam"). The sort is stable, so equal names keep the order they had after
        // filtering.
        Collections.sort(searchResult, new Comparator<ArtistObject>() {
            @Override
            public int compare(ArtistObject o1, ArtistObject o2) {
                return o1.getFullName().compareTo(o2.getFullName());

            }
        });

        ArrayList<ArtistObject> finishList = new ArrayList<>();
        // List.contains makes this dedupe quadratic in the number of results. Members that share
        // an email collapse into a single entry; members with an empty one are kept, each once.
        List<String> usedEmails = new ArrayList<>();
        for (ArtistObject m : searchResult){
            // && binds tighter than ||, so an unseen email is always taken. An empty email that
            // was already seen is taken only if this same member (by equals) is not already in
            // finishList. Because the list was sorted first, the entry kept for a shared email is
            // the one whose full name sorts first.
            if (!usedEmails.contains(m.getEmail()) || m.getEmail().equals("") && !finishList.contains(m)){
                finishList.add(m);
                usedEmails.add(m.getEmail());
            }
        }
        return finishList;
    }

    /**
     * Returns the criteria of one type in their original order. When none match it returns an
     * empty list, which applyFilters treats as no constraint.
     */
    private static List<SearchCriteria> getCriteriaByType(List<SearchCriteria> filterList, SearchCriteria.CriteriaType type) {
        List<SearchCriteria> newList = new ArrayList<>();
        for (SearchCriteria c : filterList) {
            if (c.type == type) {
                newList.add(c);
            }
        }
        return newList;
    }

    /**
     * Builds suggestions for the text being typed: each matching value becomes a SearchCriteria of
     * its type. Non-empty groups are emitted in a fixed order, each preceded by a one-argument
     * SearchCriteria heading such as "Genres". Matching is a case-insensitive substring test, so
     * empty input matches every value. A value is skipped if its exact title is already in its own
     * group or anywhere in filterList, whatever the type there; a chosen genre "London" therefore
     * also hides a location "London".
     */
    public static List<SearchCriteria> getPossibleCriteria(List<SearchCriteria> filterList, String inputText, List<ArtistObject> contactList) {
        List<SearchCriteria> genreList = new ArrayList<>();
        List<SearchCriteria> locationList = new ArrayList<>();
        List<SearchCriteria> publisherList = new ArrayList<>();
        List<SearchCriteria> musician = new ArrayList<>();
        List<SearchCriteria> manager = new ArrayList<>();
        List<SearchCriteria> agent = new ArrayList<>();
        List<SearchCriteria> label = new ArrayList<>();
        List<SearchCriteria> specialismList = new ArrayList<>();
        List<SearchCriteria> instrumentList = new ArrayList<>();
        List<SearchCriteria> vocalsList = new ArrayList<>();
        List<SearchCriteria> groupTypeList = new ArrayList<>();
        List<SearchCriteria> boardList = new ArrayList<>();
        List<SearchCriteria> sectionList = new ArrayList<>();
        List<SearchCriteria> senderList = new ArrayList<>();
        List<SearchCriteria> filterByPersonal = new ArrayList<>();
        // Presence filters are offered by label: typing "no" yields the four No entries, minus any
        // already chosen.
        for (FilterByPersonal c : FilterByPersonal.values()) {
            if (c.value.toLowerCase().contains(inputText.toLowerCase()) && !containString(filterByPersonal, c.value, filterList)) {
                filterByPersonal.add(new SearchCriteria(c.value, SearchCriteria.CriteriaType.filters));
            }
        }

        for (ArtistObject member : contactList) {
            if (!member.getSender().equals("") &&  member.getSender().toLowerCase().contains(inputText.toLowerCase()) && !containString(senderList, member.getSender(), filterList)) {
                senderList.add(new SearchCriteria(member.getSender(), SearchCriteria.CriteriaType.sender));
            }
            if (!member.getSchemeSectionTitle().equals("") &&  member.getSchemeSectionTitle().toLowerCase().contains(inputText.toLowerCase()) && !containString(sectionList, member.getSchemeSectionTitle(), filterList)) {
                sectionList.add(new SearchCriteria(member.getSchemeSectionTitle(), SearchCriteria.CriteriaType.section));
            }
            if (!member.getAgent().equals("") && member.getAgent().toLowerCase().contains(inputText.toLowerCase()) && !containString(agent, member.getAgent(), filterList)) {
                agent.add(new SearchCriteria(member.getAgent(), SearchCriteria.CriteriaType.agent));
            }
            if (!member.getManager().equals("") && member.getManager().toLowerCase().contains(inputText.toLowerCase()) && !containString(manager, member.getManager(), filterList)) {
                manager.add(new SearchCriteria(member.getManager(), SearchCriteria.CriteriaType.manager));
            }
            // Full names have no emptiness check, and they carry the member's image URL into the
            // suggestion.
            if (member.getFullName().toLowerCase().contains(inputText.toLowerCase()) && !containString(musician, member.getFullName(), filterList)) {
                musician.add(new SearchCriteria(member.getFullName(), SearchCriteria.CriteriaType.musician, member.getImageURL()));
            }
            // For list fields the test runs on the all...List form, but on a match every non-blank
            // entry of the matching get... list is suggested, not only the matching one. For
            // example, a member whose allGenresList matches "ro" contributes every entry of
            // getGenres, both "Rock" and "Jazz".
            if (isPresentArrayItem(member.allGroupTypesList(), inputText)) {
                listProcessing(member.getGroupTypes(), groupTypeList, SearchCriteria.CriteriaType.groupType, filterList);
            }
            // A location match here suggests only the member's country, whichever location string
            // matched.
            if (isPresentArrayItem(member.allLocationListFull(), inputText)) {
                listProcessing(Collections.singletonList(member.getCountry()), locationList, SearchCriteria.CriteriaType.location, filterList);
            }
            if (isPresentArrayItem(member.allVocalsList(), inputText)) {
                listProcessing(member.getVocals(), vocalsList, SearchCriteria.CriteriaType.vocals, filterList);
            }
            if (isPresentArrayItem(member.allInstrumentsArray(), inputText)) {
                listProcessing(member.getInstruments(), instrumentList, SearchCriteria.CriteriaType.instrument, filterList);
            }
            if (isPresentArrayItem(member.allGenresList(), inputText)) {

                listProcessing(member.getGenres(), genreList, SearchCriteria.CriteriaType.genre, filterList);
            }

            if (isPresentArrayItem(member.allSkillsList(), inputText)) {
                listProcessing(member.getSkills(), specialismList, SearchCriteria.CriteriaType.specialism, filterList);
            }

            // Publishers and labels are trimmed, and blank ones are skipped before the match and
            // duplicate checks.
            for (String memberPublisher : member.getPublishers()) {
                String currentPub = memberPublisher.trim();
                if (!currentPub.equals("")) {
                    if (currentPub.toLowerCase().contains(inputText.toLowerCase()) && !containString(publisherList, currentPub, filterList)) {
                        publisherList.add(new SearchCriteria(currentPub, SearchCriteria.CriteriaType.publisher));
                    }
                }
            }
            for (String memberLabel : member.getLabels()) {
                String currentLabel = memberLabel.trim();
                if (!currentLabel.equals("")) {
                    if (currentLabel.toLowerCase().contains(inputText.toLowerCase()) && !containString(label, currentLabel, filterList)) {
                        label.add(new SearchCriteria(currentLabel, SearchCriteria.CriteriaType.label));
                    }

                }
            }
            for (Board b : member.getBoards()) {
                // The duplicate check uses the trimmed title, as it is stored.
                if (b.getTitle().toLowerCase().contains(inputText.toLowerCase()) && !containString(boardList, b.getTitle().trim(), filterList)) {
                    boardList.add(new SearchCriteria(b.getTitle().trim(), SearchCriteria.CriteriaType.board));
                }
            }
        }
        // Second pass after the country suggestions: matching formatted locations go into the same
        // Location group, so countries come before formatted locations there.
        for (ArtistObject member : contactList) {
            if (!member.getFormattedLocation().equals("") && member.getFormattedLocation().toLowerCase().contains(inputText.toLowerCase())) {
                listProcessing(Collections.singletonList(member.getFormattedLocation()), locationList, SearchCriteria.CriteriaType.location, filterList);
            }
        }
        // Groups appear in this fixed order regardless of how many entries each one has.
        List<SearchCriteria> possibleCriteria = new ArrayList<>();
        if (filterByPersonal.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Filters"));
            possibleCriteria.addAll(filterByPersonal);
        }
        if (locationList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Location"));
            possibleCriteria.addAll(locationList);
        }
        if (manager.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Manager"));
            possibleCriteria.addAll(manager);
        }
        if (agent.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Agent"));
            possibleCriteria.addAll(agent);
        }
        if (boardList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Board"));
            possibleCriteria.addAll(boardList);
        }
        if (genreList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Genres"));
            possibleCriteria.addAll(genreList);
        }
        if (specialismList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Specialisms"));
            possibleCriteria.addAll(specialismList);
        }
        if (instrumentList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Instruments"));
            possibleCriteria.addAll(instrumentList);
        }
        if (label.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Labels"));
            possibleCriteria.addAll(label);
        }
        if (publisherList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Publishers"));
            possibleCriteria.addAll(publisherList);
        }
        if (musician.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Musicians"));
            possibleCriteria.addAll(musician);
        }

        if (vocalsList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Vocals"));
            possibleCriteria.addAll(vocalsList);
        }
        if (groupTypeList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Groups"));
            possibleCriteria.addAll(groupTypeList);
        }
        if (senderList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Senders"));
            possibleCriteria.addAll(senderList);
        }
        if (sectionList.size() > 0) {
            possibleCriteria.add(new SearchCriteria("Sections"));
            possibleCriteria.addAll(sectionList);
        }
        return possibleCriteria;
    }


    /**
     * Adds each trimmed, non-blank entry of list to cardList as a criterion of the given type,
     * unless containString finds that exact title in cardList or filterList. cardList is changed
     * in place.
     */
    private static void listProcessing(List<String> list, List<SearchCriteria> cardList, SearchCriteria.CriteriaType type, List<SearchCriteria> filterList) {
        for (String d : list) {
            d = d.trim();
            if (!d.equals("")) {
                if (!containString(cardList, d, filterList)) {
                    cardList.add(new SearchCriteria(d, type));
                }
            }
        }
    }

    /**
     * Returns true when any trimmed, non-blank entry contains code case-insensitively. An empty
     * code is true for any non-blank entry, and an empty list gives false.
     */
    private static boolean isPresentArrayItem(List<String> donorsCode, String code) {
        boolean b = false;
        for (String d : donorsCode) {
            d = d.trim();
            if (!d.equals("")) {
                if (d.toLowerCase().contains(code.toLowerCase())) {
                    b = true;
                }
            }
        }
        return b;
    }

    /**
     * Exact, case-sensitive title check across both lists that skips null entries, so "Rock" and
     * "rock" count as different values.
     */
    public static boolean containString(List<SearchCriteria> list1, String text, List<SearchCriteria> list2) {
        for (SearchCriteria s : list1) {
            if (s != null && s.title.equals(text)) {
                return true;
            }
        }
        for (SearchCriteria s : list2) {
            if (s != null && s.title.equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Members whose SentByType is invite, in input order. getColleagues and getUnsolicited do the
     * same for trustedShare and regularShare.
     */
    public static List<ArtistObject> getInvited(List<ArtistObject> members) {
        List<ArtistObject> list = new ArrayList<>();
        for (ArtistObject member : members) {
            if (member.getSentByType() == ArtistObject.SentByType.invite) {
                list.add(member);
            }
        }
        return list;
    }

    public static List<ArtistObject> getColleagues(List<ArtistObject> members) {
        List<ArtistObject> list = new ArrayList<>();
        for (ArtistObject member : members) {
            if (member.getSentByType() == ArtistObject.SentByType.trustedShare) {
                list.add(member);
            }
        }
        return list;
    }

    public static List<ArtistObject> getUnsolicited(List<ArtistObject> members) {
        List<ArtistObject> list = new ArrayList<>();
        for (ArtistObject member : members) {
            if (member.getSentByType() == ArtistObject.SentByType.regularShare) {
                list.add(member);
            }
        }
        return list;
    }

    /**
     * Keeps the members whose status is non-null and for which isInCatalogueAndQueue() is true, in
     * input order. The cast succeeds because list is built as an ArrayList.
     */
    public static ArrayList<ArtistObject> forReview(List<ArtistObject> members) {
        List<ArtistObject> list = new ArrayList<>();
        for (ArtistObject member : members) {

            if (member.getStatus() != null && member.getStatus().isInCatalogueAndQueue()) {
                list.add(member);
            }
        }
        return (ArrayList<ArtistObject>) list;
    }

    /**
     * Fixed presence filters offered as suggestions. value is both the label shown and the
     * criterion title, and valOf maps it back to the constant by exact equality, so a label must
     * match character for character, including its spacing.
     */
    enum FilterByPersonal {
        hasAgent("Has Agent"),
        noAgent("No Agent"),
        hasManager("Has Manager"),
        noManager("No  Manager"),
        hasLabel("Has Label"),
        noLabel("No Label"),
        hasPublisher("Has Publisher"),
        noPublisher("No Publisher");

        /**
         * Linear search over the labels. Unknown titles yield hasAgent, so an unrecognised
         * presence criterion acts as Has Agent in applyFilters.
         */
        public static FilterByPersonal valOf(String title) {
            for (FilterByPersonal f : FilterByPersonal.values()) {
                if (f.value.equals(title)) {
                    return f;
                }
            }
            return hasAgent;
        }

        String value;

        FilterByPersonal(String value) {
            this.value = value;
        }
    }
}
