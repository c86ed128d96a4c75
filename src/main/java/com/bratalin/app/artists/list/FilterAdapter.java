/*
 * Lists the active filter criteria as swipeable rows, each with a control that removes it.
 * Removing a row takes the criterion out of the adapter's list, reports it through OnClearFilter
 * so the owner can react, and redraws the whole list. The list is replaced through either setData
 * overload.
 */
package com.bratalin.app.artists.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.google.gson.Gson;
import com.bratalin.app.R;
import com.bratalin.app.db.entity.SearchCriteria;
import com.bratalin.app.tools.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ImageRecyclerAdapter";
    /**
     * Tracks each row's swipe state by the criterion title, opening at most one row at a time.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    private final Gson gson;
    private final OnClearFilter onClearFilter;
    private int lastType = 1;
    private List<SearchCriteria> mData;
    private Context context;
    private int position;

    public FilterAdapter(Context context, ArrayList<SearchCriteria> mData, OnClearFilter onClearFilter) {
        this.context = context;
        this.mData = mData;
        binderHelper.setOpenOnlyOne(true);
        gson = new Gson();
        this.onClearFilter = onClearFilter;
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

    /**
     * Replaces the list and redraws every row.
     */
    public void setData(List<SearchCriteria> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Every row uses the filter_item layout, whatever view type is passed.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
    }

    public void addItem(String s) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SearchCriteria criteria = mData.get(position);
        SharedPreferenceManager mSharedPreferenceManager = new SharedPreferenceManager(context);
        ViewHolder viewHolder = ((ViewHolder) holder);
        // Binding by title restores the row's open or closed swipe state when a view is reused.
        // Two criteria with the same title would share that state.
        binderHelper.bind(viewHolder.swipeLayout, criteria.title);
        viewHolder.titleText.setText(criteria.title);
        viewHolder.firstItem.setOnClickListener(view -> {
            // Removes the criterion from mData, which may be the same list the owner passed in.
            // The owner is then notified and every row is redrawn, because positions after it
            // shift.
            mData.remove(criteria);
            onClearFilter.onClearFilter(criteria);
            notifyDataSetChanged();
            // Closing by title keeps the swipe state from carrying over to another row.
            binderHelper.closeLayout(criteria.title);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        return 2;
    }

    public interface OnClearFilter {
        void onClearFilter(SearchCriteria criteria);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        private final SwipeRevealLayout swipeLayout;
        private final TextView firstItem;
        private RelativeLayout mainContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.filter_name);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            firstItem = itemView.findViewById(R.id.first_item);
            mainContainer = itemView.findViewById(R.id.main_container);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when an earlier row is removed.
        return position;
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        RelativeLayout mainContainer;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.date_text);
        }
    }
}
