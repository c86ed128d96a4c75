/*
 * Shows search suggestions as a mixed list of category header rows and selectable criterion rows.
 * getItemViewType marks headers as 1 and criteria as 2, and onCreateViewHolder and
 * onBindViewHolder pick the matching holder from that value. Tapping a criterion adds it to the
 * host ArtistsActivity's filter list and runs the activity's onFilterClick callback.
 * updateListener rebuilds the suggestions for a key from all filter items and the full artist
 * list.
 */
package com.bratalin.app.artists.list;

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

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ImageRecyclerAdapter";
    private final Gson gson;
    private int lastType = 1;
    private List<SearchCriteria> mData;
    private Context context;
    private int position;

    public SearchAdapter(Context context, ArrayList<SearchCriteria> mData) {
        this.context = context;
        this.mData = mData;
        gson = new Gson();
    }

    /**
     * Replaces the whole list but redraws only one row, so the caller must make sure only that row
     * changed.
     */
    public void setData(List<SearchCriteria> data, int position) {
        this.mData = data;
        notifyItemChanged(position);
    }

    public List<SearchCriteria> getData() {
        return mData;
    }

    public void setData(List<SearchCriteria> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        if (viewType == 1) {
            // View type 1 is a category header and uses the date_activities_item layout. Any other
            // type gets a criterion row.
            return new DateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.date_activities_item, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchCriteria criteria = mData.get(position);
        SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
        // The cast here relies on getItemViewType giving headers type 1, so a header always gets a
        // DateViewHolder.
        if (criteria.isCategoryName) {
            ((DateViewHolder) holder).dateText.setText(criteria.title);
        } else {
            ViewHolder viewHolder = ((ViewHolder) holder);
            viewHolder.titleText.setText(criteria.title);
            // The context must be ArtistsActivity, because the tap writes to its filterItems and
            // runs its onFilterClick.
            viewHolder.mainContainer.setOnClickListener(view -> {

                ((ArtistsActivity) context).filterItems.add(criteria);
                ((ArtistsActivity) context).onFilterClick.onFilterClick();

            });

            if (criteria.imageUrl != null) {
                viewHolder.userIcon.setVisibility(View.VISIBLE);
                Tools.setImage(context, criteria.imageUrl, viewHolder.userIcon);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned
                // whether or not a row has an image.
                viewHolder.userIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position).isCategoryName) {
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
     * Replaces the list with FilterHelper's possible criteria for the key and redraws every row.
     */
    public void updateListener(String key, List<SearchCriteria> allFilterItems, List<ArtistObject> fullArtistsList) {
        mData = FilterHelper.getPossibleCriteria(allFilterItems, key, fullArtistsList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever the list is rebuilt.
        return position;
    }

    public interface OnFilterClick {
        void onFilterClick();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView userIcon;
        private RelativeLayout mainContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.filter_name);
            mainContainer = itemView.findViewById(R.id.main_container);
            userIcon = itemView.findViewById(R.id.user_small_icon);
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }
}
