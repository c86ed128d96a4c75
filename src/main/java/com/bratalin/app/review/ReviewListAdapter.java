/*
 * Shows review entries as RecyclerView rows of two kinds: entries flagged isSenderObject get view
 * type 1 and the date_activities_item layout, and all others get type 2 and an artist row with
 * name, genres, location and image. getItemViewType and onBindViewHolder read the same flag, so
 * the holder a position was created with is always the one bind casts to. The whole list is
 * swapped through setData, and item ids are plain positions.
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
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "ImageRecyclerAdapter";
    private final Gson gson;
    private List<ArtistObject> mData;
    private Context context;
    private int position;
    private int lastType = 1;

    public ReviewListAdapter(Context context, ArrayList<ArtistObject> dataArrayList) {
        this.context = context;
        this.mData = dataArrayList;
        gson = new Gson();
    }

    /**
     * Replaces the whole list but signals a change at one position only, so other rows are not
     * redrawn and RecyclerView is not told of inserts or removals; the new list should match the
     * old one in size and differ only at that position.
     */
    public void setData(List<ArtistObject> data, int position) {
        mData = data;
        notifyItemChanged(position);
    }

    public List<ArtistObject> getData() {
        return mData;
    }

    /**
     * Full swap: every visible row is rebound and the row count is read again from the new list.
     */
    public void setData(List<ArtistObject> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View itemView;
        // Type 1 comes from getItemViewType for isSenderObject entries, so those rows get the date
        // layout and every other type gets the artist layout.
        if(viewType == 1) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.date_activities_item, viewGroup, false);
            return new DateViewHolder(itemView);
        }
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.artist_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final TextView locationText;
        private final TextView genresText;
        ImageView circleImage;
        RelativeLayout mainContainer;

        public ViewHolder(View view) {
            super(view);
            circleImage = (ImageView) view.findViewById(R.id.circle_image);
            titleText = (TextView) view.findViewById(R.id.title_text);
            locationText = (TextView) view.findViewById(R.id.location_text);
            genresText = (TextView) view.findViewById(R.id.genres_text);
        }
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {

        TextView dateText;
        RelativeLayout mainContainer;

        public DateViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.date_text);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ArtistObject dataObject = mData.get(position);

        SharedPreferenceManager preferenceManager = new SharedPreferenceManager(context);

        // Same flag that getItemViewType reads, so a sender entry was created as a DateViewHolder
        // and the cast matches.
        if(dataObject.isSenderObject) {
            DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;

        } else {
            ViewHolder objViewHolder = (ViewHolder) viewHolder;
            objViewHolder.titleText.setText(dataObject.getFullName());
            objViewHolder.genresText.setText(dataObject.getGenresNoSplit());
            objViewHolder.locationText.setText(dataObject.getFormattedLocation());

            // Hands the artist's image URL to the shared helper, which places the picture in the
            // round image view of this row.
            Tools.setImage(context, dataObject.getImageURL(), objViewHolder.circleImage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        ArtistObject dataObject = mData.get(position);
        if(dataObject.isSenderObject) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * With stable ids turned on, as the review fragment does, an id follows the slot and not the
     * artist: after a reorder, the row at slot 3 still has id 3.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
