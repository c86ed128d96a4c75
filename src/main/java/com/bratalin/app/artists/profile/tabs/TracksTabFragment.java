/*
 * The artist arrives serialized in the arguments under "item" and is read back in onCreate; its
 * tapes feed a TrackTabAdapter. Row taps go to AudioHelper.playOrPause with this fragment as the
 * listener. Each playback change then calls onUpdateView, which redraws the rows so their play
 * icons follow the shared player.
 */
package com.bratalin.app.artists.profile.tabs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratalin.app.R;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.tools.AudioHelper;

/**
 * Tab listing the artist's tapes; tapping a row or its play icon plays or pauses that tape.
 */
public class TracksTabFragment extends Fragment implements AudioHelper.OnUpdateView {

    private ArtistObject artistObject;
    private TrackTabAdapter adapter;

    public static Fragment newInstance(ArtistObject artistObject) {
        TracksTabFragment tracksTabFragment = new TracksTabFragment();
        Bundle bundle = new Bundle();
        // Fragment arguments survive recreation, so onCreate can still read the artist after the
        // system rebuilds the fragment.
        bundle.putSerializable("item", artistObject);
        tracksTabFragment.setArguments(bundle);
        return tracksTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artistObject = (ArtistObject) getArguments().getSerializable("item");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tracks_tab_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment serves twice as an OnUpdateView: as the playback listener inside the click
        // lambda and as the adapter's last argument.
        adapter = new TrackTabAdapter(getActivity(), artistObject, artistObject.getTapes(),
                (row, tape, tapes) -> AudioHelper.playOrPause(getActivity(), tape, this, artistObject), this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onUpdateView() {
        // Redraws every row rather than one, because both the previous tape's icon and the new
        // tape's icon may change.
        adapter.notifyDataSetChanged();
    }
}
