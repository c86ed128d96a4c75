/*
 * Feeds the home activity feed to a RecyclerView as three kinds of row: a header card at position
 * 0 with a greeting and the organisation, date section labels, and swipeable activity rows.
 * setData(List) sorts activities newest first into Today, This week, Previous Week and Earlier
 * sections, while addData appends later pages unsorted at the end. Binding an activity row picks
 * its action buttons from the activity's action and artist status. Those buttons either open a
 * filtered artist search or load an artist and then open a tutorial screen, the profile or an
 * email share.
 */
package com.bratalin.app.main;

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
import com.google.gson.Gson;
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
import com.bratalin.app.tutorial.TutorialActivity.TutorialType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ImageRecyclerAdapter";
    /**
     * Shared across all rows. With setOpenOnlyOne(true), opening one row's swipe menu closes any
     * other, and binding by uuid keeps each item's open state across view recycling.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private Context context;
    private List<ActivityObject> mData;
    private int position;
    private int lastType = 1;
    private final Gson gson;

    /**
     * The context is kept for starting screens, reading preferences and loading images; the given
     * list is used as is until a setData call replaces it.
     */
    public MainAdapter(Context context, ArrayList<ActivityObject> data) {
        this.context = context;
        this.mData = data;
        binderHelper.setOpenOnlyOne(true);
        gson = new Gson();
    }

    /**
     * Swaps in a list without regrouping it and refreshes only the row at position, so the new
     * list should differ from the old one only there.
     */
    public void setData(List<ActivityObject> data, int position) {
        this.mData = data;
        notifyItemChanged(position);
    }
    public List<ActivityObject> getData() {
        return mData;
    }

    /**
     * Rebuilds the feed from raw activities. Each one goes into the first bucket it matches among
     * today, current week and previous week; anything that matches none stays in the caller's
     * list, which this method shrinks in place, and becomes the Earlier section. Example: if a
     * passes the today test, b passes only the current-week test and c passes none, the rows are
     * MAIN, Today, a, This week, b, Earlier, c. An empty section gets no label. The first row is
     * the MAIN placeholder, which onBindViewHolder renders as the header.
     */
    public void setData(List<ActivityObject> data) {
        mData = new ArrayList<>();
        List<ActivityObject> todayList = new ArrayList<>();
        List<ActivityObject> thisWeekList = new ArrayList<>();
        List<ActivityObject> previousWeekList = new ArrayList<>();

        for (ActivityObject object : data) {
            if (DateUtils.isToday(object.getDate())) {
                todayList.add(object);
            } else if (DateUtils.isDateInCurrentWeek(object.getDate())) {
                thisWeekList.add(object);
            } else if (DateUtils.isDateInPreviousWeek(object.getDate())) {
                previousWeekList.add(object);
            }
        }
        // removeAll relies on ActivityObject equality and changes the list the caller passed in.
        data.removeAll(thisWeekList);
        data.removeAll(previousWeekList);
        data.removeAll(todayList);
        sortLists(todayList);
        sortLists(thisWeekList);
        sortLists(previousWeekList);
        mData = new ArrayList<>();
        mData.add(new ActivityObject("MAIN"));
        if (todayList.size() > 0) {
            mData.add(new ActivityObject("Today"));
            mData.addAll(todayList);
        }
        if (thisWeekList.size() > 0) {
            thisWeekList.removeAll(todayList);
            mData.add(new ActivityObject("This week"));
            mData.addAll(thisWeekList);
        }
        if (previousWeekList.size() > 0) {
            mData.add(new ActivityObject("Previous Week"));
            mData.addAll(previousWeekList);
        }
        if (data.size() > 0) {
            mData.add(new ActivityObject("Earlier"));
            sortLists(data);
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts in place, newest first by millisecond timestamp. For times 1000 and 2000, the
     * comparator returns 1 when o1 is 1000, so 2000 comes first. Equal times compare as 0, and the
     * stable sort keeps their input order.
     */
    private void sortLists(List<ActivityObject> data) {
        Collections.sort(data, (o1, o2) -> {
            if (o1.getDate().getTimeInMillis() == o2.getDate().getTimeInMillis()) {
                return 0;
            }
            return o1.getDate().getTimeInMillis() > o2.getDate().getTimeInMillis() ? -1 : 1;
        });

    }

    /**
     * The view type comes from getItemViewType: 0 is the header card, 1 is a date label and
     * anything else is an activity row. The holder class returned must match the cast in
     * onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_activity_item, parent, false);
            lastType = 1;
            return new MainViewHolder(root);
        } else if (viewType == 1) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_activities_item, parent, false);
            return new DateViewHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.activities_first_item, parent, false);
            return new ViewHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // Preferences are read again on every bind, so the header shows whatever organisation
        // details MainFragment last stored.
        final ActivityObject item = mData.get(position);
        final SharedPreferenceManager manager = new SharedPreferenceManager(context);
        // Position 0 is the header whatever item sits there; that item's own contents are ignored.
        if (position == 0) {
            MainViewHolder holder = (MainViewHolder) rawHolder;
            holder.hiText.setText("Hello, "+manager.getFirstName());
            holder.organizationName.setText(manager.getOrganizationName());
            Tools.setImage(context, manager.getOrganizationLogoLink(), holder.circleImage);
        } else if (item.isText) {
            DateViewHolder holder = (DateViewHolder) rawHolder;
            holder.dateText.setText(item.dateAdapterText);
        } else {
            ViewHolder holder = (ViewHolder) rawHolder;
            final String uuid = item.uuid;
            binderHelper.bind(holder.swipeLayout, uuid);
            holder.titleText.setText(item.getTitle());
            holder.messageText.setText(item.getMessage());
            // Cleared first so a recycled row does not show the previous row's picture while the
            // new one loads.
            holder.circleImage.setImageDrawable(null);
            Tools.setImage(context, item.getUserProfileURL(), holder.circleImage);
            // Both branches set the filter, background and title colour, because recycled holders
            // would otherwise keep the look of an earlier row.
            if (item.isInactive()) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);  //0 means grayscale

                ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
                holder.circleImage.setColorFilter(cf);
                holder.circleImage.setBackgroundResource(R.drawable.midle_grey_circle);
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.disable_menu_color));
            } else {
                holder.circleImage.setBackgroundResource(R.drawable.mid_circle);
                holder.circleImage.setColorFilter(null);
                holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
            // A row tap does nothing unless an action below sets it.
            holder.mainContainer.setOnClickListener(null);
            // Search actions get a single red SEARCH button; joins get none; other actions get
            // VIEW or REVIEW plus SHARE, depending on the artist status.
            switch (item.getAction()) {
                case RECEIVED_BOARD:
                case SENT_BOARD:
                    holder.firstItem.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                    holder.firstItem.setText("SEARCH");
                    holder.firstItem.setVisibility(View.VISIBLE);
                    holder.secondItem.setVisibility(View.GONE);
                    // Both the button and a row tap open the artist list filtered by the
                    // activity's object name.
                    holder.firstItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSearch(item);
                        }
                    });
                    holder.mainContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSearch(item);
                        }
                    });
                    break;
                // Joined events have no action buttons.
                case YOU_JOINED:
                    holder.firstItem.setVisibility(View.GONE);
                    holder.secondItem.setVisibility(View.GONE);
                    break;
                default:
                    // Without a status no artist action applies, so both buttons are hidden and
                    // binding ends with no row tap handler.
                    if (item.getStatus() == null) {
                        holder.firstItem.setVisibility(View.GONE);
                        holder.secondItem.setVisibility(View.GONE);
                        return;
                    }
                    // In both status branches, SHARE looks up the artist by profile id and emails
                    // its details.
                    holder.secondItem.setOnClickListener(v -> loadArtistAndShareProfile(item.getProfileId()));
                    // Catalogue-only artists open with isDemoOnly false from VIEW or a row tap;
                    // all other artists open with isDemoOnly true from REVIEW or a row tap.
                    if (item.getStatus().isInCatalogueOnly()) {
                        holder.mainContainer.setOnClickListener(v -> loadArtistAndShowProfile(item.getProfileId(), false));
                        holder.firstItem.setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_light));
                        holder.firstItem.setVisibility(View.VISIBLE);
                        holder.firstItem.setText("VIEW");
                        holder.secondItem.setText("SHARE");
                        holder.secondItem.setVisibility(View.VISIBLE);
                        holder.secondItem.setBackgroundColor(ContextCompat.getColor(context, R.color.textColor));
                        holder.firstItem.setOnClickListener(v -> loadArtistAndShowProfile(item.getProfileId(), false));
                    } else {
                        holder.mainContainer.setOnClickListener(v -> loadArtistAndShowProfile(item.getProfileId(), true));
                        holder.firstItem.setBackgroundColor(ContextCompat.getColor(context, R.color.review_color));
                        holder.firstItem.setVisibility(View.VISIBLE);
                        holder.firstItem.setText("REVIEW");
                        holder.firstItem.setOnClickListener(v -> loadArtistAndShowProfile(item.getProfileId(), true));
                        holder.secondItem.setText("SHARE");
                        holder.secondItem.setVisibility(View.VISIBLE);
                        holder.secondItem.setBackgroundColor(ContextCompat.getColor(context, R.color.textColor));
                    }
                    break;
            }
        }
    }

    /**
     * Opens the artist list with the activity's object name as the "filter" extra.
     */
    private void openSearch(ActivityObject item) {
        Intent intent = new Intent(context, ArtistsActivity.class);
        intent.putExtra("filter", item.getObjectName());
        context.startActivity(intent);
    }

    /**
     * Looks up the artist by profile id, passed as a string, and shares only the first match; an
     * empty result does nothing.
     */
    private void loadArtistAndShareProfile(int profileId) {
        ArtistManager manager = new ArtistManager(context);
        manager.getArtistsByProfileId(true, String.valueOf(profileId), artistList -> {
            if (artistList.size() > 0) {
                EmailTools.shareArtistInfo(context, artistList.get(0));
            }
        });
    }

    /**
     * Loads the artist by profile id and, from its status, either opens the profile directly or
     * first shows a tutorial screen that carries the artist along. In catalogue and queue gives
     * alreadyHaveArtist; catalogue only with a rejected review gives declinedBut; queue only gives
     * beforeReview; nowhere gives isNoLongerInCatalogue for neutral or accepted reviews and
     * declined for rejected ones. Example: a catalogue-only artist with an accepted review matches
     * none of these, so tutorial stays null and the profile opens. An empty result does nothing.
     */
    private void loadArtistAndShowProfile(int profileId, final boolean isDemoOnly) {
        ArtistManager manager = new ArtistManager(context);
        manager.getFullUpdateArtist(true, String.valueOf(profileId), artistList -> {
            if (artistList.size() > 0) {
                TutorialType tutorial = null;
                ArtistObject item = artistList.get(0);
                if (item.getStatus() == null) {
                    openProfile(item, isDemoOnly);
                } else {
                    if (item.getStatus().isInCatalogueAndQueue()) {
                        tutorial = TutorialType.alreadyHaveArtist;
                    } else if (item.getStatus().isInCatalogueOnly() && item.getStatus().review == ArtistStatus.Review.reject) {
                        tutorial = TutorialType.declinedBut;
                    } else if (item.getStatus().isInQueueOnly()) {
                        tutorial = TutorialType.beforeReview;
                    } else if (item.getStatus().isNowhere()) {
                        switch (item.getStatus().review) {
                            case neutral:
                                tutorial = TutorialType.isNoLongerInCatalogue;
                                break;
                            case accept:
                                tutorial = TutorialType.isNoLongerInCatalogue;
                                break;
                            case reject:
                                tutorial = TutorialType.declined;
                                break;
                        }
                    }
                    if (tutorial == null) {
                        openProfile(item, isDemoOnly);
                    } else {
                        openTutorial(item, tutorial, isDemoOnly);
                    }
                }


            }
        });

    }

    /**
     * Passes the artist when present, the demo flag and the tutorial type as extras; the enum
     * travels as a Serializable.
     */
    private void openTutorial(ArtistObject object, TutorialType type, boolean isDemoOnly) {
        Intent intent = new Intent(context, TutorialActivity.class);
        if (object != null) {
            intent.putExtra("item", object);
        }
        intent.putExtra("isDemoOnly", isDemoOnly);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Passes the same extras as openTutorial, minus the type.
     */
    private void openProfile(ArtistObject object, boolean isDemoOnly) {
        Intent intent = new Intent(context, ArtistsProfileActivity.class);
        if (object != null) {
            intent.putExtra("item", object);
        }
        intent.putExtra("isDemoOnly", isDemoOnly);
        context.startActivity(intent);
    }

    /**
     * Must agree with onBindViewHolder: position 0 is the header even if its item is a text row,
     * other isText rows are labels, and the rest are activities.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (mData.get(position).isText) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Appends a page as is after the last section, with no sorting, deduplication or labels, then
     * redraws every row.
     */
    public void addData(List<ActivityObject> data) {
       mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The position serves as the id, which MainFragment declares stable.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the views of one swipeable activity row: firstItem and secondItem serve as the action
     * buttons, and mainContainer takes row taps.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView circleImage;
        TextView titleText;
        TextView messageText;
        private final SwipeRevealLayout swipeLayout;
        private final TextView firstItem;
        private final TextView secondItem;
        private RelativeLayout mainContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImage = (ImageView) itemView.findViewById(R.id.circle_image);
            titleText = (TextView) itemView.findViewById(R.id.title_text);
            messageText = (TextView) itemView.findViewById(R.id.message_text);
            swipeLayout = (SwipeRevealLayout)itemView.findViewById(R.id.swipe_layout);
            firstItem = (TextView)itemView.findViewById(R.id.first_item);
            secondItem = (TextView)itemView.findViewById(R.id.second_item);
            mainContainer = (RelativeLayout)itemView.findViewById(R.id.main_container);
        }
    }

    /**
     * Holds the single label of a section row.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.date_text);
        }
    }

    /**
     * Holds the header card's logo, organisation name and greeting.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        ImageView circleImage;
        TextView organizationName;
        TextView hiText;

        public MainViewHolder(View itemView) {
            super(itemView);
            circleImage = (ImageView) itemView.findViewById(R.id.circle_image);
            organizationName = (TextView) itemView.findViewById(R.id.organization_name);
            hiText = (TextView) itemView.findViewById(R.id.hi_user_name_text);
        }
    }
}
