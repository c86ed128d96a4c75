/*
 * Binds a list of ArtistObject to artist_list_item rows, filling in name, genres, location and a
 * round image for each row. The adapter keeps a reference to whichever list it was last given, so
 * setData swaps that reference and addData appends to the list in place.
 */
package com.bratalin.app.artists.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ArtistsListAdapter extends RecyclerView.Adapter<ArtistsListAdapter.ViewHolder> {
    private static final String TAG = "ImageRecyclerAdapter";
    private int position;
    private Context context;
    private List<ArtistObject> mData;

    public ArtistsListAdapter(Context context, ArrayList<ArtistObject> data) {
        this.context = context;
        mData = data;
    }

    /**
     * Swaps the whole list but tells RecyclerView that only this one position changed.
     */
    public void setData(List<ArtistObject> data, int position) {
        mData = data;
        notifyItemChanged(position);
    }

    public List<ArtistObject> getData() {
        return mData;
    }

    public void setData(List<ArtistObject> objectList) {
        mData = objectList;
        notifyDataSetChanged();
    }

    @Override
    public ArtistsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.artist_list_item, parent, false);
        return new ArtistsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtistsListAdapter.ViewHolder holder, int listPosition) {
        // listPosition indexes straight into mData, so getItemCount and the list it reads must
        // describe the same rows.
        ArtistObject object = mData.get(listPosition);
        holder.titleText.setText(object.getFullName());
        holder.genresText.setText(object.getGenresNoSplit());
        holder.locationText.setText(object.getFormattedLocation());
        // The image URL and the target view are handed to Tools.setImage along with the context
        // from the constructor.
        Tools.setImage(context, object.getImageURL(), holder.circleImage);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * addAll writes into the list object passed to the constructor or to setData, so the caller's
     * list grows too.
     */
    public void addData(ArrayList<ArtistObject> objects) {
        mData.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal the row index, so they follow positions rather than particular artists.
        return position;
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainContainer;
        ImageView circleImage;
        private final TextView titleText, locationText, genresText;

        public ViewHolder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.circle_image);
            titleText = itemView.findViewById(R.id.title_text);
            locationText = itemView.findViewById(R.id.location_text);
            genresText = itemView.findViewById(R.id.genres_text);
        }
    }

}
