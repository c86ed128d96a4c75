/*
 * Backs a RecyclerView list of an artist's tracks, each row showing title, genres, cover art and a
 * play/pause icon driven by the shared AudioHelper player. The constructor sorts the given list by
 * numeric id before keeping it, while both setData methods replace the list without sorting. Row
 * taps go to the adapter's onClick, which reads the Tape stored as the row's tag in
 * onBindViewHolder and passes it with the whole list to the OnItemClickListener.
 */
package com.bratalin.app.artists.profile.tabs;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bratalin.app.R;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Tape;
import com.bratalin.app.tools.AudioHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class TrackTabAdapter extends RecyclerView.Adapter<TrackTabAdapter.ViewHolder> implements View.OnClickListener{
    private final static String TAG = "ImageRecyclerAdapter";
    private List<Tape> mData;
    private int position;
    private Context context;
    private TrackTabAdapter.OnItemClickListener onItemClickListener;
    private final AudioHelper.OnUpdateView listener;
    private final ArtistObject artistObject;

    public interface OnItemClickListener {
        void onItemClick(View view, Tape tape, List<Tape> tapes);
    }

    public TrackTabAdapter(Context context, ArtistObject artistObject, List<Tape> tapes, TrackTabAdapter.OnItemClickListener onItemClickListener, final AudioHelper.OnUpdateView listener) {
        this.context = context;
        // Sorts the caller's list in place by numeric id, ascending: ids "10", "2", "7" become 2,
        // 7, 10. Equal ids compare as -1 rather than 0, and a non-numeric id throws
        // NumberFormatException.
        Collections.sort(tapes, new Comparator<Tape>() {
            @Override
            public int compare(Tape o1, Tape o2) {
                return Integer.parseInt(o1.getId()) > Integer.parseInt(o2.getId()) ? 1 : -1;
            }
        });
        mData = tapes;
        this.onItemClickListener = onItemClickListener;
        this.listener = listener;
        this.artistObject = artistObject;
    }

    /**
     * Replaces the list but redraws only the row at position, so it fits changes confined to that
     * one row.
     */
    public void setData(List<Tape> data, int position) {
        this.mData = data;
        notifyItemChanged(position);
    }

    public List<Tape> getData(){
        return mData;
    }

    public void setData(List<Tape> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public TrackTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.track_tab_item, parent, false);
        view.setOnClickListener(this);
        return new TrackTabAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TrackTabAdapter.ViewHolder holder, final int position) {
        final Tape tape = mData.get(position);
        holder.trackName.setText(tape.getTitle());
        holder.genresText.setText(tape.getGenresNoSplit());

        // An empty URL shows the default cover directly; otherwise Glide shows it as a placeholder
        // while the image loads.
        if (tape.getImageURL().length() > 0) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.track_no_cover);
            Glide.with(context)
                    .load(tape.getImageURL())
                    .apply(options)
                    .into(holder.trackImage);
        } else {
            holder.trackImage.setImageResource(R.drawable.track_no_cover);
        }

            // The icon is flipped from the player's state before playOrPause runs: while the
            // player is playing it switches to the play icon, otherwise to pause.
            holder.playIcon.setOnClickListener(l -> {
                if(AudioHelper.getMediaPlayer().isPlaying()){
                    holder.playIcon.setImageResource(R.drawable.play_icon);
                }else{
                    holder.playIcon.setImageResource(R.drawable.icon_pause);
                }
                AudioHelper.playOrPause(context, tape, listener, artistObject);
            });
        // Pause shows only on the row whose tape id matches AudioHelper.getTap, so a recycled row
        // does not keep another track's icon. getTap is read only while the player is playing,
        // because && short-circuits.
        if(AudioHelper.getMediaPlayer().isPlaying() && AudioHelper.getTap().getId().equals(tape.getId())){
            holder.playIcon.setImageResource(R.drawable.icon_pause);
        }else{
            holder.playIcon.setImageResource(R.drawable.play_icon);
        }
        // onClick reads this tag to find the row's Tape.
        holder.itemView.setTag(tape);
    }

    @Override
    public void onClick(final View view) {
        if (onItemClickListener != null) {
            // A zero delay still posts the callback, so it runs after the current click handling
            // on this thread's looper.
            new Handler().postDelayed(() -> {
                onItemClickListener.onItemClick(view, (Tape) view.getTag(), mData);

            }, 0);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Uses the position as the id, so an item's id changes whenever rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView genresText, trackName;
        public ImageView trackImage;
        public ImageView playIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            genresText = (TextView) itemView.findViewById(R.id.genres_text);
            trackName = (TextView) itemView.findViewById(R.id.track_name);
            trackImage = (ImageView) itemView.findViewById(R.id.track_image);
            playIcon = (ImageView) itemView.findViewById(R.id.play_icon);
        }
    }
}
