/*
 * Drives the artists screen: a two-page artist pager, a search box with a suggestion list, a list
 * of chosen filter criteria, and a button that reads "Invite" or "Clear". Artist data is loaded in
 * onCreate and stored both on ArtistsActivity and in the pager adapter, while the criteria live in
 * the activity's filterItems. Whenever the criteria change, the fragment refreshes FilterAdapter,
 * calls the activity's updateList and updateSecondList callbacks if they are set, and closes the
 * search panel. showSearch and hideSearch open and close that panel by swapping the suggestion
 * list with the main container.
 */
package com.bratalin.app.artists.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.artists.adapter.ArtistsPagerAdapter;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.SearchCriteria;
import com.bratalin.app.db.manager.ArtistManager;
import com.bratalin.app.invite.InviteActivity;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;

public class ArtistsFragment extends Fragment {

    private ViewPager viewPager;
    private ArtistsPagerAdapter myPagerAdapter;
    private TextView allText, yourPosts, inviteText, backText;
    private RelativeLayout allTab, yourPostsTab;
    private RecyclerView filterList, searchList;
    private String filter, byClickId;
    private SearchAdapter searchAdapter;
    private SearchView searchView;
    private TextView closeText;
    private View mainContainerVis, backContainer;
    private FilterAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading is chained: getArtists answers first, then getArtistsFromServerIfNeed runs
        // inside its callback, and only the second result is stored.
        final ArtistManager artistManager = new ArtistManager(getActivity());
        artistManager.getArtists(true, artistsObjects -> {
            artistManager.getArtistsFromServerIfNeed(true, artistsObjects1 -> {
                // The callback can arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    ((ArtistsActivity) getActivity()).artistsObjects = artistsObjects1;
                    ((ArtistsActivity) getActivity()).original = artistsObjects1;

                }
                // The cast requires the manager to deliver an ArrayList, and any other List type
                // throws ClassCastException here. Setting the data rebuilds both pages through
                // POSITION_NONE.
                myPagerAdapter.setData((ArrayList<ArtistObject>) artistsObjects1);
                myPagerAdapter.notifyDataSetChanged();
            });
        });

        // Kept for onCreateView, which turns it into a board criterion.
        if (getActivity().getIntent().hasExtra("filter")) {
            filter = getActivity().getIntent().getStringExtra("filter");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artists_fragment, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        inviteText = view.findViewById(R.id.invite_text);
        filterList = view.findViewById(R.id.filter_list);
        backContainer = view.findViewById(R.id.back_container);
        backText = view.findViewById(R.id.backText);
        searchView = view.findViewById(R.id.search_view);
        closeText = view.findViewById(R.id.close_text);
        mainContainerVis = view.findViewById(R.id.main_container_vis);
        searchList = view.findViewById(R.id.search_list);
        // Must run before the filter-extra branch below, which uses the FilterAdapter created
        // here.
        initSearch();
        myPagerAdapter = new ArtistsPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        allText = view.findViewById(R.id.all_text);
        yourPosts = view.findViewById(R.id.your_post_text);
        allTab = view.findViewById(R.id.all_tab);
        yourPostsTab = view.findViewById(R.id.your_post_tab);
        // Paints the first tab as selected, because the page listener below only reacts to later
        // page changes.
        updateTabs(0);

        // With two pages, a limit of 1 keeps both pages alive while either one is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        allTab.setOnClickListener((View v) -> {
            viewPager.setCurrentItem(0);
        });

        yourPostsTab.setOnClickListener((View v) -> {
            viewPager.setCurrentItem(1);
        });

        // When launched with a filter, this seeds filterItems with it as a board criterion, shows
        // the filter list, switches the button to "Clear" and shows a back control that calls the
        // activity's onBackPressed.
        if (getActivity().getIntent().hasExtra("filter")) {
            inviteText.setText("Clear");
            filterList.setVisibility(View.VISIBLE);
            ((ArtistsActivity) getActivity()).filterItems.add(new SearchCriteria(filter, SearchCriteria.CriteriaType.board));
            adapter.setData(((ArtistsActivity) getActivity()).filterItems);
            backContainer.setVisibility(View.VISIBLE);
            backContainer.setOnClickListener((View v) -> {
                getActivity().onBackPressed();
            });
        } else {
            backContainer.setVisibility(View.GONE);
        }

        inviteText.setOnClickListener((View v) -> {
            // "Clear" resets everything: it hides the filter list, empties the criteria, tells
            // both page lists to refresh and closes search. Any other label opens the invite
            // screen.
            if (inviteText.getText().equals("Clear")) {
                filterList.setVisibility(View.GONE);
                adapter.setData(new ArrayList<SearchCriteria>());
                ((ArtistsActivity) getActivity()).filterItems = new ArrayList<>();
                if (((ArtistsActivity) getActivity()).updateList != null) {
                    ((ArtistsActivity) getActivity()).updateList.onFilterClick();
                }
                if (((ArtistsActivity) getActivity()).updateSecondList != null) {
                    ((ArtistsActivity) getActivity()).updateSecondList.onFilterClick();
                }
                // With filterItems now empty, any query change fired by hideSearch also sets the
                // button to Invite.
                hideSearch();
                inviteText.setText("Invite");
            } else {
                Intent intent = new Intent(getActivity(), InviteActivity.class);
                // NEW_TASK combined with CLEAR_TASK starts the invite screen in a fresh task and
                // finishes the activities already in it, this one included.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        searchView.setOnCloseListener(() -> {
            hideSearch();
            // Returning false lets SearchView carry out its default close handling after the panel
            // is hidden.
            return false;
        });

        searchView.setOnQueryTextFocusChangeListener((View v, boolean hasFocus) -> {
            // Gaining focus opens the search panel, but losing focus leaves it open; closing is
            // left to the callers of hideSearch.
            if (hasFocus) {
                showSearch();
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already happens on each keystroke below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The button reads "Clear" while there is a query or a filter to clear.
                inviteText.setText(newText.length() > 0 || ((ArtistsActivity) getActivity()).filterItems.size() > 0 ? "Clear" : "Invite");
                // Each keystroke passes the query, the current criteria and the full loaded artist
                // list to the suggestion adapter.
                searchAdapter.updateListener(newText, ((ArtistsActivity) getActivity()).filterItems,
                        ((ArtistsActivity) getActivity()).artistsObjects);
                return false;
            }
        });

        closeText.setOnClickListener((View v) -> {
            hideSearch();
            searchView.clearFocus();
        });

        ((ArtistsActivity) getActivity()).onFilterClick = () -> {
            // Stored on the activity as onFilterClick for code that has just changed filterItems:
            // it refreshes the chips, closes search, shows the filter list only if criteria
            // remain, and makes both page lists reload.
            adapter.setData(((ArtistsActivity) getActivity()).filterItems);
            hideSearch();
            showFilter();
            searchView.clearFocus();
            if (((ArtistsActivity) getActivity()).updateList != null) {
                ((ArtistsActivity) getActivity()).updateList.onFilterClick();
            }
            if (((ArtistsActivity) getActivity()).updateSecondList != null) {
                ((ArtistsActivity) getActivity()).updateSecondList.onFilterClick();
            }
        };

        // Hide the bottom menu while the soft keyboard is shown
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // When the keyboard resizes the window, the fragment view shrinks while the root does
            // not, so the difference approximates the keyboard's height. For example, if 200 dp
            // converts to 400 px, a 1920 px root with a 1100 px view gives 820 and hides the menu,
            // while 1920 and 1800 give 120 and show it. This check runs on every layout pass.
            int heightDiff = view.getRootView().getHeight() - view.getHeight();
            if (heightDiff > Tools.dpToPx(getActivity(), 200.0F)) {
                ((ArtistsActivity) getActivity()).setMenuVisibility(View.GONE);
            } else {
                ((ArtistsActivity) getActivity()).setMenuVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    /**
     * Sets up both lists: suggestions use an empty SearchAdapter, and filter criteria use a
     * FilterAdapter whose callback removes the tapped criterion from filterItems, tells both page
     * lists to refresh and closes search.
     */
    private void initSearch() {
        LayoutAnimationController controllerOne =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);

        searchList.setLayoutAnimation(controllerOne);
        LinearLayoutManager llmOne = new LinearLayoutManager(getActivity());

        searchList.setLayoutManager(llmOne);
        searchAdapter = new SearchAdapter(getActivity(), new ArrayList<>());
        // setHasStableIds must be called before setAdapter, because RecyclerView rejects it once
        // the adapter has observers.
        searchAdapter.setHasStableIds(true);
        searchList.setAdapter(searchAdapter);

        LayoutAnimationController controllerTwo =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        LinearLayoutManager llmTwo = new LinearLayoutManager(getActivity());

        filterList.setLayoutAnimation(controllerTwo);
        filterList.setLayoutManager(llmTwo);
        adapter = new FilterAdapter(getActivity(), new ArrayList<>(), (SearchCriteria criteria) -> {
            ((ArtistsActivity) getActivity()).filterItems.remove(criteria);
            if (((ArtistsActivity) getActivity()).updateList != null) {
                ((ArtistsActivity) getActivity()).updateList.onFilterClick();
            }
            if (((ArtistsActivity) getActivity()).updateSecondList != null) {
                ((ArtistsActivity) getActivity()).updateSecondList.onFilterClick();
            }
            hideSearch();
        });
        adapter.setHasStableIds(true);
        filterList.setAdapter(adapter);
    }

    /**
     * Clearing the query here fires onQueryTextChange with empty text, which sets the button to
     * "Clear" only while a filter is left.
     */
    private void hideSearch() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        searchList.setVisibility(View.GONE);
        mainContainerVis.setVisibility(View.VISIBLE);
        closeText.setVisibility(View.GONE);
        Tools.hideKeyboard(getActivity());
    }

    private void showSearch() {
        // An empty query fills the suggestions for the current criteria before the panel becomes
        // visible.
        searchAdapter.updateListener("", ((ArtistsActivity) getActivity()).filterItems,
                ((ArtistsActivity) getActivity()).artistsObjects);
        searchList.setVisibility(View.VISIBLE);
        mainContainerVis.setVisibility(View.GONE);
        closeText.setVisibility(View.VISIBLE);
    }

    private void showFilter() {
        // The filter list is visible only while at least one criterion is selected.
        if (((ArtistsActivity) getActivity()).filterItems != null && ((ArtistsActivity) getActivity()).filterItems.size() > 0) {
            filterList.setVisibility(View.VISIBLE);
        } else {
            filterList.setVisibility(View.GONE);
        }
    }

    /**
     * The selected tab gets the tab_bg drawable and textColor text, and the other tab gets a white
     * background and black text. Any position other than 0 or 1 changes nothing.
     */
    private void updateTabs(int positon) {
        switch (positon) {
            case 0:
                allTab.setBackgroundResource(R.drawable.tab_bg);
                yourPostsTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                allText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                yourPosts.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
            case 1:
                allTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                yourPostsTab.setBackgroundResource(R.drawable.tab_bg);
                allText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                yourPosts.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                break;
        }
    }
}
