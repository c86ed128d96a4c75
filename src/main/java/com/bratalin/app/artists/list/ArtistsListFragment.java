/*
 * Shows one tab of an artist list, sorted by name and narrowed by the host activity's active
 * filters, and opens a profile or tutorial screen for a tapped artist. newInstance puts the tab's
 * list on the host ArtistsActivity, and onResume later reads it back from there, so the activity
 * owns the lists and the filter items. onCreateView builds the adapter that onResume fills. A tap
 * refetches that artist and lets its status choose the screen. A top pull reloads all artists and
 * rebuilds this tab's list.
 */
package com.bratalin.app.artists.list;

import android.content.Context;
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

import com.bratalin.app.R;
import com.bratalin.app.adapter.RecyclerItemClickListener;
import com.bratalin.app.artists.adapter.ArtistsListAdapter;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.ArtistStatus;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.manager.ArtistManager;
import com.bratalin.app.tools.AsyncTools;
import com.bratalin.app.tools.FilterHelper;
import com.bratalin.app.tutorial.TutorialActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Expects to be hosted by ArtistsActivity, since every path casts getActivity() to it.
 */
public class ArtistsListFragment extends Fragment {

    /**
     * Tab index read from the arguments: 0 shows every artist, any other value shows only "Roster"
     * artists.
     */
    private int positionFragment;
    private SwipyRefreshLayout swipeRefreshLayout;
    private ArtistsListAdapter adapter;
    /**
     * The same list object the activity holds for this tab, so sorting it in place also reorders
     * the activity's copy.
     */
    private ArrayList<ArtistObject> artistObjects;
    private String filter;

    /**
     * The context must be the ArtistsActivity that will host the fragment, because the tab's list
     * is stored on it rather than in the Bundle. Only the position goes into the arguments.
     */
    public static Fragment newInstance(Context context, int position, ArrayList<ArtistObject> artistObjects) {
        ArtistsListFragment artistsListFragment = new ArtistsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        if (position == 0) {
            ((ArtistsActivity) context).artistsTab1 = artistObjects;
        } else {
            // Second tab only shows artists that are on a "Roster" board
            ArrayList<ArtistObject> tab2Artists = new ArrayList<>();
            // An artist with several "Roster" boards is added once, because the break ends the
            // board loop after the first match.
            for (ArtistObject artistObject : artistObjects) {
                for (Board board : artistObject.getBoards()) {
                    if (board.getSectionTitle().equals("Roster")) {
                        tab2Artists.add(artistObject);
                        break;
                    }
                }
            }
            ((ArtistsActivity) context).artistsTab2 = tab2Artists;
        }
        artistsListFragment.setArguments(bundle);
        return artistsListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls getStatusDb off the main thread and ignores the result, so the screen does not
        // wait on it.
        AsyncTools.async(new AsyncTools.AsyncCallBack<String>() {
            @Override
            public String doInBackgroundCallback() {
                DataRepository.getInstance(getActivity()).getStatusDb();
                return null;
            }

            @Override
            public void onPostExecute(String key) {
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the adapter used below already exists.
        positionFragment = getArguments().getInt("position");

        if (positionFragment == 0) {
            artistObjects = ((ArtistsActivity) getActivity()).artistsTab1;
            // Sorting on each resume keeps the order correct after the activity's list has been
            // replaced.
            sortList(artistObjects);

            ((ArtistsActivity) getActivity()).updateList = () -> {
                adapter.setData(FilterHelper.applyFilters(((ArtistsActivity) getActivity()).filterItems, artistObjects));
            };

            adapter.setData(FilterHelper.applyFilters(((ArtistsActivity) getActivity()).filterItems, artistObjects));

        } else {
            artistObjects = ((ArtistsActivity) getActivity()).artistsTab2;
            sortList(artistObjects);

            ((ArtistsActivity) getActivity()).updateSecondList = () -> {
                adapter.setData(FilterHelper.applyFilters(((ArtistsActivity) getActivity()).filterItems, artistObjects));
            };

            adapter.setData(FilterHelper.applyFilters(((ArtistsActivity) getActivity()).filterItems, artistObjects));
        }
    }

    /**
     * Sorts in place by full name, ignoring case, so "adam" comes before "Bob".
     */
    private void sortList(ArrayList<ArtistObject> artistObjects) {
        Collections.sort(artistObjects, new Comparator<ArtistObject>() {
            @Override
            public int compare(ArtistObject lhs, ArtistObject rhs) {
                return lhs.getFullName().compareToIgnoreCase(rhs.getFullName());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artists_list_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutAnimation(AnimationUtils.
                loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty and is filled in onResume.
        adapter = new ArtistsListAdapter(getActivity(), new ArrayList<>());
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the filtered list shown in the adapter, so the same
                // filters are applied again to map it back to an artist. This only matches while
                // the filters are unchanged since the last setData.
                ArtistObject artistObject = FilterHelper.applyFilters(((ArtistsActivity) getActivity()).filterItems, artistObjects).get(position);
                // Fetches fresh details before choosing a screen, because the status decides
                // between profile and tutorial. An empty result, or one that comes after the
                // screen is gone, opens nothing.
                new ArtistManager(getActivity()).getFullUpdateArtist(true, String.valueOf(artistObject.getProfileId()), artistObjects1 -> {
                    if (artistObjects1.size() > 0 && getActivity() != null) {
                        TutorialActivity.TutorialType type = null;
                        ArtistObject artistObject1 = artistObjects1.get(0);

                        if (artistObject1.getStatus() == null) {
                            openProfile(artistObject1);
                        } else {
                            // With a status, catalogue and queue together give alreadyHaveArtist,
                            // catalogue only with a rejected review gives declinedBut, and queue
                            // only gives beforeReview. Nowhere gives isNoLongerInCatalogue for
                            // neutral or accept and declined for reject. Any other combination,
                            // such as catalogue only with accept, leaves type null and opens the
                            // profile.
                            if (artistObject1.getStatus().isInCatalogueAndQueue()) {
                                type = TutorialActivity.TutorialType.alreadyHaveArtist;
                            } else if (artistObject1.getStatus().isInCatalogueOnly()
                                    && artistObject1.getStatus().review == ArtistStatus.Review.reject) {
                                type = TutorialActivity.TutorialType.declinedBut;
                            } else if (artistObject1.getStatus().isInQueueOnly()) {
                                type = TutorialActivity.TutorialType.beforeReview;
                            } else if (artistObject1.getStatus().isNowhere()) {
                                switch (artistObject1.getStatus().review) {
                                    case neutral:
                                        type = TutorialActivity.TutorialType.isNoLongerInCatalogue;
                                        break;
                                    case accept:
                                        type = TutorialActivity.TutorialType.isNoLongerInCatalogue;
                                        break;
                                    case reject:
                                        type = TutorialActivity.TutorialType.declined;
                                }
                            }
                            if (type == null) {
                                openProfile(artistObject1);
                            } else {
                                openTutorial(artistObject1, type);
                            }
                        }
                    }
                });
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        // Sets how far the list must be pulled before a refresh starts.
        swipeRefreshLayout.setDistanceToTriggerSync(100);
        swipeRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // The spinner is hidden at once, so a reload shows no progress while it runs.
                swipeRefreshLayout.setRefreshing(false);
                // Only a pull from the top reloads; a pull from the bottom does nothing.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    new ArtistManager(getActivity()).getArtistsByPages(true, artistsObjects -> {
                        // The result can come back after the fragment has left its activity, and
                        // then it is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        ((ArtistsActivity) getActivity()).artistsObjects = artistsObjects;
                        ((ArtistsActivity) getActivity()).original = artistsObjects;

                        if (positionFragment == 0) {
                            // As in onResume, the refreshed list is shown with the active filters.
                            artistObjects = ((ArtistsActivity) getActivity()).artistsTab1 = (ArrayList<ArtistObject>) artistsObjects;
                            sortList(artistObjects);
                            adapter.setData(FilterHelper.applyFilters(((ArtistsActivity) getActivity()).filterItems, artistObjects));
                        } else {
                            // Rebuilt with the same "Roster" rule as newInstance, so a refreshed
                            // second tab matches a new one.
                            ArrayList<ArtistObject> tab2Artists = new ArrayList<>();
                            for (ArtistObject artistObject : artistsObjects) {
                                for (Board board : artistObject.getBoards()) {
                                    if (board.getSectionTitle().equals("Roster")) {
                                        tab2Artists.add(artistObject);
                                        break;
                                    }
                                }
                            }
                            ((ArtistsActivity) getActivity()).artistsTab2 = tab2Artists;
                            artistObjects = tab2Artists;
                            sortList(artistObjects);
                            adapter.setData(FilterHelper.applyFilters(((ArtistsActivity) getActivity()).filterItems, artistObjects));
                        }
                    });
                }
            }
        });
        return view;
    }

    /**
     * The artist travels as the "item" extra and the tutorial kind as the "type" extra.
     */
    private void openTutorial(ArtistObject artistObject, TutorialActivity.TutorialType type) {
        Intent intent = new Intent(getActivity(), TutorialActivity.class);
        if (artistObjects != null) {
            intent.putExtra("item", artistObject);
        }
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void openProfile(ArtistObject artistObject) {
        Intent intent = new Intent(getActivity(), ArtistsProfileActivity.class);
        if (artistObjects != null) {
            intent.putExtra("item", artistObject);
        }
        startActivity(intent);
    }
}
