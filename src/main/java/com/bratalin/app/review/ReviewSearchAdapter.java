/*
 * Lists search suggestions, mixing category headers with selectable criteria. Entries flagged
 * isCategoryName get view type 1 and the date_activities_item layout showing their title; all
 * others get type 2 and the search_item layout with title and an optional icon. updateListener
 * rebuilds the list from a query, the candidate criteria and the artists through
 * FilterHelper.getPossibleCriteria. Tapping a criterion appends it to the host ReviewActivity's
 * filterItems and fires that activity's onFilterClick hook, so the context passed in must be that
 * activity.
 */
package com.bratalin.app.review;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratalin.app.R;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.SearchCriteria;
import com.bratalin.app.tools.FilterHelper;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ReviewSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "ImageRecyclerAdapter";
    private final Gson gson;
    private List<SearchCriteria> mData;
    private Context context;
    private int position;
    private int lastType = 1;

    public ReviewSearchAdapter(Context context, ArrayList<SearchCriteria> dataArrayList) {
        this.context = context;
        this.mData = dataArrayList;
        gson = new Gson();
    }

    /**
     * Swaps the whole list but signals a change at one position only; other rows stay as drawn, so
     * the new list should match the old one in size.
     */
    public void setData(List<SearchCriteria> data, int position) {
        mData = data;
        notifyItemChanged(position);
    }

    public List<SearchCriteria> getData() {
        return mData;
    }

    /**
     * Full swap; every row is rebound and the count is read again.
     */
    public void setData(List<SearchCriteria> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View itemView;
        // Type 1 comes from getItemViewType for category headers; every other type gets the
        // criterion layout.
        if(viewType == 1) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_activities_item, viewGroup, false);
            return new DateViewHolder(itemView);
        }
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        private RelativeLayout mainContainer;
        ImageView userIcon;

        public ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.filter_name);
            mainContainer = (RelativeLayout) view.findViewById(R.id.main_container);
            userIcon = (ImageView) view.findViewById(R.id.user_small_icon);
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;

        public DateViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.date_text);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchCriteria dataObject = mData.get(position);

        SharedPreferenceManager preferenceManager = new SharedPreferenceManager(context);

        // Same flag that getItemViewType reads, so a header was created as a DateViewHolder and
        // the cast matches.
        if(dataObject.isCategoryName) {
            DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;
            dateViewHolder.dateText.setText(dataObject.title);
        } else {
            ViewHolder objViewHolder = (ViewHolder) viewHolder;
            objViewHolder.titleText.setText(dataObject.title);
            // Set on every bind, replacing the listener a recycled row had, and capturing this
            // row's criterion so a tap adds exactly the entry shown.
            objViewHolder.mainContainer.setOnClickListener(view -> {
                ((ReviewActivity) context).filterItems.add(dataObject);
                ((ReviewActivity) context).onFilterClick.onFilterClick();
            });

            // Recycled rows may have shown an icon before, so both branches set visibility;
            // INVISIBLE keeps the icon's space so titles stay aligned with rows that have one.
            if(dataObject.imageUrl != null) {
                objViewHolder.userIcon.setVisibility(View.VISIBLE);
                Tools.setImage(context, dataObject.imageUrl, objViewHolder.userIcon);
            } else {
                objViewHolder.userIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        SearchCriteria dataObject = mData.get(position);
        if(dataObject.isCategoryName) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addItem(String titleText) {

    }

    /**
     * Recomputes the whole suggestion list for each query and redraws every row.
     */
    public void updateListener(String query, List<SearchCriteria> possibleCriteria, List<ArtistObject> artistObjects) {
        mData = FilterHelper.getPossibleCriteria(possibleCriteria, query, artistObjects);
        notifyDataSetChanged();
    }

    /**
     * No-argument callback fired after the filter selection changes; the listener reads the
     * activity's filterItems itself to see what was added.
     */
    public interface OnFilterClick {
        void onFilterClick();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
