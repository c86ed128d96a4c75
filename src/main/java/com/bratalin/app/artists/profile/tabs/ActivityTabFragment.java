/*
 * Shows one artist's activity history in a list. newInstance stores the artist in the arguments
 * under "item", and onCreate reads it back. onCreateView builds the list with an empty adapter,
 * then asks ActivityManager for the activities of that artist's profile. The reply goes to the
 * adapter's grouping setData, which rebuilds the list with date headers and redraws it.
 */
package com.bratalin.app.artists.profile.tabs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.bratalin.app.R;
import com.bratalin.app.db.entity.ActivityObject;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.manager.ActivityManager;

import java.util.ArrayList;

public class ActivityTabFragment extends Fragment {

    private ArtistObject artistObject;
    private Context activity;
    private ActivityTabAdapter adapter;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Use this to create the fragment, because onCreate reads the artist from these arguments.
     */
    public static Fragment newInstance(ArtistObject artistObject) {
        ActivityTabFragment activityTabFragment = new ActivityTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", artistObject);
        activityTabFragment.setArguments(bundle);
        return activityTabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artistObject = (ArtistObject) getArguments().getSerializable("item");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab_fragment, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ActivityTabAdapter(getActivity(), new ArrayList<ActivityObject>());
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        ActivityManager activityManager = new ActivityManager(getActivity());
        // The callback hands the loaded report to the grouping setData, which also removes the
        // grouped entries from that report.
        activityManager.getActivities(true, artistObject.getProfileId(), report -> adapter.setData(report));

        return view;
    }
}
