/*
 * One tab of the review screen, showing a subset of the artists held by the host ReviewActivity.
 * newInstance stores only the tab index; initReview reads the activity's artistsObjects, picks the
 * tab's subset (0 all, 1 invited, 2 colleagues, 3 unsolicited) and gives the adapter that subset
 * after the activity's filterItems are applied. Pull to refresh reloads reviews, writes them back
 * to the activity and rebuilds the tab. Tapping a row loads the artist's full record and opens
 * either the profile or a tutorial screen chosen from the artist's status. Every path casts
 * getActivity() to ReviewActivity, so the fragment only works inside that activity.
 */
package com.bratalin.app.review;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.bratalin.app.R;
import com.bratalin.app.adapter.RecyclerItemClickListener;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.ArtistStatus;
import com.bratalin.app.db.manager.ArtistManager;
import com.bratalin.app.db.manager.ReviewManager;
import com.bratalin.app.tools.FilterHelper;
import com.bratalin.app.tools.Tools;
import com.bratalin.app.tutorial.TutorialActivity;

import java.util.ArrayList;
import java.util.List;

public class ReviewMainFragment extends Fragment {

    private List<ArtistObject> artistObjects;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ReviewListAdapter adapter;


    /**
     * Only the index goes into the arguments; context and the list are not kept, so the tab's data
     * always comes from ReviewActivity.artistsObjects when initReview runs.
     */
    public static Fragment newInstance(Context context, int position, ArrayList<ArtistObject> artistObjects) {
        ReviewMainFragment f = new ReviewMainFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putInt("position", position);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_main_fragment, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setDistanceToTriggerSync(100);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            ReviewManager reviewManager = new ReviewManager(getActivity());
            // Refreshing loads the full review list, stores it on the activity and rebuilds this
            // tab's filtered list from it.
            reviewManager.getReview(true, list -> {
                // The load may finish after the screen is gone; the casts below would fail on null.
                if (getActivity() == null) {
                    return;
                }
                ((ReviewActivity) getActivity()).artistsObjects = Tools.reviewListToArtistsList(list);
                initReview();
                // The spinner stops only after the list is rebuilt, so the user sees the new rows
                // when it disappears.
                swipeRefreshLayout.setRefreshing(false);
                ((ReviewActivity) getActivity()).onFilterClickUpdate.onFilterClick();
            });
        });

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts empty; the initReview call at the end of this method fills it, which is why that
        // call comes after the adapter is attached.
        adapter = new ReviewListAdapter(getActivity(), new ArrayList<>());
        // Ids are positions in this adapter, so stable ids tie each row view to its slot in the
        // list.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The tapped index refers to the filtered list on screen, so the filters
                        // are applied again to artistObjects to find the artist; this matches only
                        // while the filters and the list are unchanged since the adapter was last
                        // set, or a different artist opens.
                        ArtistObject artistObject = FilterHelper.applyFilters(((ReviewActivity) getActivity()).filterItems, (ArrayList<ArtistObject>) artistObjects)
                                .get(position);
                        ArtistManager artistManager = new ArtistManager(getActivity());
                        // Loads the full record for this profile id; the callback gets a list and
                        // only its first entry is used.
                        artistManager.getFullUpdateArtist(true, String.valueOf(artistObject.getProfileId()), list -> {
                            // An empty result, or one that comes after the screen is gone, opens
                            // nothing.
                            if(list.size() > 0 && getActivity() != null) {
                                TutorialActivity.TutorialType type = null;
                                ArtistObject artist = list.get(0);
                                // No status means nothing to explain, so the profile opens
                                // directly.
                                if(artist.getStatus() == null) {
                                    openProfile(artist);

                                } else {
                                    // Checks run in order and the first match sets the tutorial
                                    // type; for example, a catalogue-only status whose review is
                                    // accept skips the reject branch, and if no later check
                                    // matches, type stays null and the profile opens.
                                    if(artist.getStatus().isInCatalogueAndQueue()) {
                                        // already has = accepted
                                        type = TutorialActivity.TutorialType.alreadyHaveArtist;

                                    } else if(artist.getStatus().isInCatalogueOnly() && artist.getStatus().review == ArtistStatus.Review.reject) {
                                        // rejected, but have in catalogue. should open help view
                                        type = TutorialActivity.TutorialType.declinedBut;

                                    } else if(artist.getStatus().isInQueueOnly()) {
                                        // before is reviewed = only in queue
                                        type = TutorialActivity.TutorialType.beforeReview;

                                    } else if(artist.getStatus().isNowhere()) {
                                        // reviewed, but is not in any list
                                        switch(artist.getStatus().review) {
                                            // Only neutral, accept and reject are handled here;
                                            // any other review value leaves type null.
                                            case neutral:
                                                type = TutorialActivity.TutorialType.isNoLongerInCatalogue;
                                                break;
                                            case accept:
                                                type = TutorialActivity.TutorialType.isNoLongerInCatalogue;
                                                break;
                                            case reject:
                                                type = TutorialActivity.TutorialType.declined;
                                                break;
                                        }
                                    }

                                    // Every status that matched no tutorial case falls back to the
                                    // plain profile.
                                    if(type == null) {
                                        openProfile(artist);
                                    } else {
                                        // need open tutorial
                                        openTutorial(artist, type);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                })
        );

        // Fills the list once the adapter exists, using whatever data the activity holds at this
        // moment.
        initReview();

        return view;
    }

    private void initReview() {
        // Set by newInstance; a fragment built any other way has no arguments and this call
        // throws.
        int pos = getArguments().getInt("position");
        List<ArtistObject> artistObjectsTemp = ((ReviewActivity) getActivity()).artistsObjects;
        // Before the activity has loaded any data the tab shows no rows rather than failing.
        if(artistObjectsTemp == null) {
            artistObjectsTemp = new ArrayList<>();
        }

        // The pager creates only indexes 0 to 3; any other value leaves artistObjects and the
        // adapter untouched.
        switch (pos) {
            case 0:
                artistObjects = artistObjectsTemp;
                // The casts need the activity's list and FilterHelper's subsets to be ArrayList
                // instances; a different List type fails here with ClassCastException.
                adapter.setData(FilterHelper.applyFilters(((ReviewActivity) getActivity()).filterItems, (ArrayList<ArtistObject>) artistObjects));
                break;
            case 1:
                artistObjects = FilterHelper.getInvited(artistObjectsTemp);
                adapter.setData(FilterHelper.applyFilters(((ReviewActivity) getActivity()).filterItems, (ArrayList<ArtistObject>) artistObjects));
                break;
            case 2:
                artistObjects = FilterHelper.getColleagues(artistObjectsTemp);
                adapter.setData(FilterHelper.applyFilters(((ReviewActivity) getActivity()).filterItems, (ArrayList<ArtistObject>) artistObjects));
                break;
            case 3:
                artistObjects = FilterHelper.getUnsolicited(artistObjectsTemp);
                adapter.setData(FilterHelper.applyFilters(((ReviewActivity) getActivity()).filterItems, (ArrayList<ArtistObject>) artistObjects));
                break;
        }
    }

    /**
     * Passes the artist, the tab's currently filtered list, the isDemoOnly flag and the tutorial
     * type as extras, so each must be Serializable or Parcelable to fit in the Intent.
     */
    private void openTutorial(ArtistObject artistObject, TutorialActivity.TutorialType type) {
        Intent i = new Intent(getActivity(), TutorialActivity.class);
        if(artistObject != null) {
            i.putExtra("item", artistObject);
        }

        i.putExtra("reviewItems",
                    FilterHelper.applyFilters(((ReviewActivity) getActivity()).filterItems, (ArrayList<ArtistObject>) artistObjects));

        i.putExtra("isDemoOnly", true);

        i.putExtra("type", type);

        startActivity(i);
    }

    /**
     * Carries the same artist, filtered list and flag extras as openTutorial, minus the tutorial
     * type.
     */
    private void openProfile(ArtistObject artistObject) {
        Intent i = new Intent(getActivity(), ArtistsProfileActivity.class);
        if(artistObject != null) {
            i.putExtra("item", artistObject);
        }

        i.putExtra("reviewItems",
                FilterHelper.applyFilters(((ReviewActivity) getActivity()).filterItems, (ArrayList<ArtistObject>) artistObjects));

        i.putExtra("isDemoOnly", true);

        startActivity(i);
    }
}
