/*
 * Runs the home feed. On creation it loads all activities into the adapter and separately fetches
 * organisation details into preferences for the header card. Pulling down reloads and regroups the
 * whole feed and resets paging, while pulling up asks the server for page pos and appends it. A
 * non-empty page advances pos and an empty one stops paging. pos and hasMorePages are the paging
 * state shared by these handlers, and the adapter they fill is created in onCreateView.
 */
package com.bratalin.app.main;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bratalin.app.R;
import com.bratalin.app.db.manager.ActivityManager;
import com.bratalin.app.main.settings.SettingsActivity;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    /**
     * Index of the next page to fetch when pulling up; a full reload resets it to 1.
     */
    int pos = 1;
    private MainAdapter adapter;
    /**
     * Turns false once a page comes back empty; after that, pulling up only shows a message until
     * a pull-down reload.
     */
    private boolean hasMorePages = true;
    private SwipyRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback fills the adapter that onCreateView creates.
        ActivityManager activityManager = new ActivityManager(getActivity());
        activityManager.getActivities(true, list -> {
            // The load may finish after the screen is gone; nothing is shown then.
            if (getActivity() == null) {
                return;
            }
            // An empty list while online, or any non-empty list, still goes to setData, which
            // always yields at least the header row.
            if (!Tools.isNetworkAvailable(getActivity()) && list.size() == 0) {
                Toast.makeText(getActivity(), "You are offline. Please try again later.", Toast.LENGTH_SHORT).show();
            } else {
                adapter.setData(list);
            }
        });
        // Stores the organisation name and logo link for the header card, which reads them when it
        // is next bound, unless the screen is gone by then.
        ServerApi.AuthApi.getIndustryInfo(false, getActivity(), "", response -> {
            if (getActivity() != null && response.contains("organisation_logo_link")) {
                try {
                    JSONObject object = new JSONObject(response);
                    String logoLink = object.getString("organisation_logo_link");
                    SharedPreferenceManager manager = new SharedPreferenceManager(getActivity());
                    // Both values are read before either is stored, so a missing organisation_name
                    // throws and leaves both saved values unchanged.
                    manager.setOrganisationName(object.getString("organisation_name"));
                    manager.setOrganisationLogoLink(logoLink);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        TextView settingsText = (TextView) view.findViewById(R.id.settings_text);
        swipeRefreshLayout = (SwipyRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Sets how far the list must be pulled before a refresh fires.
        swipeRefreshLayout.setDistanceToTriggerSync(100);
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    new ActivityManager(getActivity()).getActivities(true, data -> {
                            // Pulling down reloads everything and starts paging again after page 0.
                            hasMorePages = true;
                            pos = 1;
                            adapter.setData(data);
                            swipeRefreshLayout.setRefreshing(false);
                    });
                } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
                    if (hasMorePages) {
                        // Requests page pos. The paging state changes only in the callback, so a
                        // second pull before it returns asks for the same page again.
                        new ActivityManager(getActivity()).getActivitiesFromServerByPage(true, pos, data -> {
                            if (getActivity() == null) {
                                return;
                            }
                            // A null result (the page was asked for offline) or a network that
                            // is gone shows the offline message.
                            if (data == null || !Tools.isNetworkAvailable(getActivity())) {
                                Toast.makeText(getActivity(), "You are offline. Please try again later.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Example: with pos at 1, a page of 20 items moves pos to 2. An
                                // empty page leaves pos as it is and sets hasMorePages false, so
                                // the next pull only shows the no-more message.
                                if (data.size() > 0) {
                                    pos++;
                                } else {
                                    hasMorePages = false;
                                }
                                // Appended as is, without regrouping; an empty page adds no rows.
                                adapter.addData(data);
                            }
                            // The spinner stops in every outcome, including offline, but not when
                            // the screen is already gone.
                            swipeRefreshLayout.setRefreshing(false);
                        });
                    } else {
                        Toast.makeText(getActivity(), "There is no more activity to download.", Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty, so nothing, not even the header, shows until the onCreate load calls
        // setData.
        adapter = new MainAdapter(getActivity(), new ArrayList<>());
        // The ids are the row positions returned by MainAdapter.getItemId.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        settingsText.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);
            // Replaces the default transition: the settings screen slides up while this one stays
            // in place.
            getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.stay_anim);
        });

        return view;
    }
}
