/*
 * Lists an artist's activity entries under date headings, newest first within each group, with
 * action buttons revealed by swiping an entry. setData splits its input into today, this week, the
 * previous week and earlier, and rebuilds the list with a header object before each non-empty
 * group. getItemViewType then routes header objects to one holder type and entries to the other.
 * For entries, onBindViewHolder picks the buttons and tap targets from the action and the artist
 * status. Those taps either open a filtered artist search, or load the artist by profile id and
 * then open its profile, a tutorial screen or a share.
 */
package com.bratalin.app.artists.profile.tabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.bratalin.app.R;
import com.bratalin.app.artists.list.ArtistsActivity;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.ArtistStatus;
import com.bratalin.app.db.manager.ArtistManager;
import com.bratalin.app.tools.DateUtils;
import com.bratalin.app.tools.EmailTools;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;
import com.bratalin.app.tutorial.TutorialActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ImageRecyclerAdapter";
    /**
     * Keeps each row's swipe state, open or closed, by item uuid across recycling; with
     * openOnlyOne set, opening one row closes any other.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private List<ActivityObject> mData;
    private Context context;

    public ActivityTabAdapter(Context context, ArrayList<ActivityObject> data) {
        this.context = context;
        mData = data;
        binderHelper.setOpenOnlyOne(true);
    }

    /**
     * Swaps in the whole list but redraws only posItem, so the new list should match the old one
     * at every other position.
     */
    public void setData(List<ActivityObject> report, int posItem) {
        mData = report;
        notifyItemChanged(posItem);
    }

    public List<ActivityObject> getData() {
        return mData;
    }

    /**
     * The bucket checks are tried in order and are exclusive, so an entry dated today lands only
     * in the today group even if it is also in the current week.
     */
    public void setData(List<ActivityObject> allActivities) {
        mData = new ArrayList<>();

        List<ActivityObject> todayList = new ArrayList<>();
        List<ActivityObject> thisWeekList = new ArrayList<>();
        List<ActivityObject> previousWeek = new ArrayList<>();
        for (ActivityObject object : allActivities) {
            if (DateUtils.isToday(object.getDate())) {
                todayList.add(object);
            } else if (DateUtils.isDateInCurrentWeek(object.getDate())) {
                thisWeekList.add(object);
            } else if (DateUtils.isDateInPreviousWeek(object.getDate())) {
                previousWeek.add(object);
            }
        }
        // Removing the grouped entries changes the caller's list in place, leaving only the
        // entries for the Earlier group.
        allActivities.removeAll(thisWeekList);
        allActivities.removeAll(previousWeek);
        allActivities.removeAll(todayList);

        sortLists(todayList);
        sortLists(thisWeekList);
        sortLists(previousWeek);

        // Example: entries at 10:00 and 09:00 today, one from earlier this week and one from a
        // month ago give Today, 10:00, 09:00, This week, that entry, Earlier, the old one. Empty
        // groups get no header.
        mData = new ArrayList<>();
        if (todayList.size() > 0) {
            mData.add(new ActivityObject("Today"));
            mData.addAll(todayList);
        }
        if (thisWeekList.size() > 0) {
            thisWeekList.removeAll(todayList);
            mData.add(new ActivityObject("This week"));
            mData.addAll(thisWeekList);
        }
        if (previousWeek.size() > 0) {
            mData.add(new ActivityObject("Previous Week"));
            mData.addAll(previousWeek);
        }
        if (allActivities.size() > 0) {
            mData.add(new ActivityObject("Earlier"));
            sortLists(allActivities);
            mData.addAll(allActivities);
        }

        notifyDataSetChanged();
    }

    /**
     * Orders entries newest first by millisecond time. For 2000 against 1000 the comparator
     * returns -1, so 2000 comes first; equal times keep their input order because Collections.sort
     * is stable.
     */
    private void sortLists(List<ActivityObject> list) {
        Collections.sort(list, new Comparator<ActivityObject>() {
            @Override
            public int compare(ActivityObject o1, ActivityObject o2) {
                if (o1.getDate().getTimeInMillis() == o2.getDate().getTimeInMillis()) {
                    return 0;
                } else {
                    if (o1.getDate().getTimeInMillis() > o2.getDate().getTimeInMillis()) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 is a date header; any other value builds an entry row.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_activities_item, viewGroup, false);
            return new DateViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activities_first_item, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int i) {
        ActivityObject object = mData.get(i);
        new SharedPreferenceManager(context);
        // Header objects carry only their heading text, while entries fill the swipe row.
        if (object.isText) {
            DateViewHolder holder = (DateViewHolder) holder2;
            holder.dateText.setText(object.dateAdapterText);
        } else {
            ViewHolder holder = (ViewHolder) holder2;
            // Restores this item's swipe state on a row that may have been recycled.
            binderHelper.bind(holder.swipeLayout, object.uuid);

            holder.titleText.setText(object.getTitle());

            holder.messageText.setText(object.getMessage());

            // Clears the recycled picture so the previous entry's image doesn't show while the new
            // one loads.
            holder.circleImage.setImageDrawable(null);
            Tools.setImage(context, object.getUserProfileURL(), holder.circleImage);

            // Inactive entries get a grayscale picture (saturation 0), a grey circle and the
            // disabled title color. The else branch restores all three, since rows are reused.
            if (object.isInactive()) {
                ColorMatrix color = new ColorMatrix();
                color.setSaturation(0);
                final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(color);
                holder.circleImage.setColorFilter(filter);
                holder.circleImage.setBackgroundResource(R.drawable.midle_grey_circle);
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.disable_menu_color));
            } else {
                holder.circleImage.setBackgroundResource(R.drawable.mid_circle);
                holder.circleImage.setColorFilter(null);
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
            }


            // Rows for received or sent boards offer only SEARCH; YOU_JOINED offers no actions;
            // other actions depend on the artist status.
            // A row tap does nothing unless a case below sets it.
            holder.mainContainer.setOnClickListener(null);
            switch (object.getAction()) {
                case RECEIVED_BOARD:
                case SENT_BOARD:
                    holder.firstItem.setBackgroundColor(
                            ContextCompat.getColor(context, android.R.color.holo_red_light)
                    );
                    holder.firstItem.setText("SEARCH");
                    holder.firstItem.setVisibility(View.VISIBLE);
                    holder.secondItem.setVisibility(View.GONE);
                    // The button and the row tap both open the search filtered by this entry's
                    // object name.
                    holder.firstItem.setOnClickListener(view -> {
                        openSearch(object);
                    });
                    holder.mainContainer.setOnClickListener(view -> {
                        openSearch(object);
                    });
                    break;
                case YOU_JOINED:
                    holder.firstItem.setVisibility(View.GONE);
                    holder.secondItem.setVisibility(View.GONE);
                    break;
                default:
                    // With no status both buttons are hidden and the row tap does nothing.
                    if (object.getStatus() == null) {
                        holder.firstItem.setVisibility(View.GONE);
                        holder.secondItem.setVisibility(View.GONE);
                    } else {
                        // The row tap and the first button start the profile flow, and the second
                        // button shares the artist; each loads the artist by profile id first.
                        holder.mainContainer.setOnClickListener(view -> {
                            loadArtistAndShowProfile(object.getProfileId());
                        });
                        holder.firstItem.setOnClickListener(view -> {
                            loadArtistAndShowProfile(object.getProfileId());
                        });
                        holder.secondItem.setOnClickListener(view -> {
                            loadArtistAndShareProfile(object.getProfileId());
                        });
                        // Catalogue-only artists get VIEW; any other non-null status gets REVIEW.
                        // Both cases show SHARE beside it.
                        if (object.getStatus().isInCatalogueOnly()) {
                            holder.firstItem.setBackgroundColor(
                                    ContextCompat.getColor(context, android.R.color.holo_red_light)
                            );
                            holder.firstItem.setVisibility(View.VISIBLE);
                            holder.firstItem.setText("VIEW");

                            holder.secondItem.setText("SHARE");
                            holder.secondItem.setVisibility(View.VISIBLE);
                            holder.secondItem.setBackgroundColor(
                                    ContextCompat.getColor(context, R.color.textColor)
                            );
                        } else {
                            holder.firstItem.setBackgroundColor(
                                    ContextCompat.getColor(context, R.color.review_color)
                            );
                            holder.firstItem.setVisibility(View.VISIBLE);
                            holder.firstItem.setText("REVIEW");

                            holder.secondItem.setText("SHARE");
                            holder.secondItem.setVisibility(View.VISIBLE);
                            holder.secondItem.setBackgroundColor(
                                    ContextCompat.getColor(context, R.color.textColor)
                            );
                        }
                    }
            }
        }
    }

    /**
     * Starts the artist list with this entry's object name as its "filter" extra.
     */
    private void openSearch(ActivityObject object) {
        Intent intent = new Intent(context, ArtistsActivity.class);
        intent.putExtra("filter", object.getObjectName());
        context.startActivity(intent);
    }

    /**
     * Looks up the artist by profile id, passed as text, and shares the first match; an empty
     * result does nothing.
     */
    private void loadArtistAndShareProfile(int profileId) {
        ArtistManager artistManager = new ArtistManager(context);
        artistManager.getArtistsByProfileId(true, String.valueOf(profileId), list -> {
            if (list.size() > 0) {
                EmailTools.shareArtistInfo(context, list.get(0));
            }
        });
    }

    /**
     * Loads the artist, then opens the profile directly or shows a tutorial chosen by status; an
     * empty result does nothing.
     */
    private void loadArtistAndShowProfile(int profileId) {
        ArtistManager artistManager = new ArtistManager(context);
        artistManager.getArtistsByProfileId(true, String.valueOf(profileId), list -> {
            if (list.size() > 0) {
                TutorialActivity.TutorialType type = null;
                ArtistObject artistObject = list.get(0);

                if (artistObject.getStatus() == null) {
                    openProfile(artistObject);
                } else {
                    // The checks run in order and the first match sets the tutorial; for example,
                    // an artist in both catalogue and queue gets alreadyHaveArtist whatever its
                    // review. A status that matches no branch, or a nowhere status with a review
                    // outside the three cases, leaves type null and opens the profile.
                    if (artistObject.getStatus().isInCatalogueAndQueue()) {
                        type = TutorialActivity.TutorialType.alreadyHaveArtist;
                    } else if (artistObject.getStatus().isInCatalogueOnly() && artistObject.getStatus().review == ArtistStatus.Review.reject) {
                        type = TutorialActivity.TutorialType.declinedBut;
                    } else if (artistObject.getStatus().isInQueueOnly()) {
                        type = TutorialActivity.TutorialType.beforeReview;
                    } else if (artistObject.getStatus().isNowhere()) {
                        // Neither in the catalogue nor in the queue: pick the tutorial by the review result
                        switch (artistObject.getStatus().review) {
                            // Neutral and accept both lead to the no-longer-in-catalogue tutorial;
                            // only reject leads elsewhere.
                            case neutral:
                                type = TutorialActivity.TutorialType.isNoLongerInCatalogue;
                                break;
                            case accept:
                                type = TutorialActivity.TutorialType.isNoLongerInCatalogue;
                                break;
                            case reject:
                                type = TutorialActivity.TutorialType.declined;
                                break;
                        }
                    }
                    if (type == null) {
                        openProfile(artistObject);
                    } else {
                        openTutorial(artistObject, type);
                    }
                }
            }
        });
    }

    /**
     * The tutorial screen gets the artist as "item" when it is present, and the chosen type as
     * "type".
     */
    private void openTutorial(ArtistObject artistObject, TutorialActivity.TutorialType type) {
        Intent intent = new Intent(context, TutorialActivity.class);
        if (artistObject != null) {
            intent.putExtra("item", artistObject);
        }
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the profile with the same "item" extra as the tutorial, but no type.
     */
    private void openProfile(ArtistObject artistObject) {
        Intent intent = new Intent(context, ArtistsProfileActivity.class);
        if (artistObject != null) {
            intent.putExtra("item", artistObject);
        }
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // Header objects map to type 1 and entries to type 2, matching onCreateViewHolder.
        return mData.get(position).isText ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, and the fragment declares these ids stable.
        return i;
    }

    /**
     * Holds an entry row's picture, title and message texts, swipe layout, two action buttons and
     * tappable main area.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView circleImage;
        TextView titleText;
        TextView messageText;
        private final SwipeRevealLayout swipeLayout;
        private final TextView firstItem, secondItem;
        private RelativeLayout mainContainer;

        public ViewHolder(View view) {
            super(view);

            circleImage = (ImageView) view.findViewById(R.id.circle_image);
            titleText = (TextView) view.findViewById(R.id.title_text);
            messageText = (TextView) view.findViewById(R.id.message_text);

            swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipe_layout);
            firstItem = (TextView) view.findViewById(R.id.first_item);
            secondItem = (TextView) view.findViewById(R.id.second_item);

            mainContainer = (RelativeLayout) view.findViewById(R.id.main_container);
        }

    }

    /**
     * Holds the single text of a date header.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;

        public DateViewHolder(View view) {
            super(view);

            dateText = (TextView) view.findViewById(R.id.date_text);
        }

    }

}
