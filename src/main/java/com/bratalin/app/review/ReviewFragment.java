/*
 * Drives the review screen: a four-page pager of artists with tab headers and counts, a search box
 * with a result list, and a list of active filter criteria. onCreate starts a review load. The
 * load's result is turned into artists, stored on ReviewActivity and pushed to the pager and the
 * counters. onCreateView builds the views, the search, the tabs and the listeners in that order.
 * State is shared through the host ReviewActivity, whose filterItems, artistsObjects and two
 * callbacks the search code reads and fires. Search mode swaps the main container for the result
 * list, and hideSearch swaps it back and clears the query.
 */
package com.bratalin.app.review;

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
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.artists.list.FilterAdapter;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.manager.ReviewManager;
import com.bratalin.app.tools.FilterHelper;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ReviewFragment extends Fragment {
    private ViewPager viewPager;
    private TextView closeText, clearText, allText, invitedText, eventText, unsolicitedText;
    private RelativeLayout allTab, invitedTab, colleaguesTab, unsolicitedTab;
    private TextView allCounter, invitedCounter, colleaguesCounter, unsolicitedCounter;
    private RecyclerView filterList, searchList;
    private FilterAdapter adapter;
    private ReviewSearchAdapter searchAdapter;
    private SearchView searchView;
    private View mainContainerVis;
    private ReviewPagerAdapter myPagerAdapter;
    /**
     * The loaded artists, also stored on the activity; onFilterClick pushes this field, not the
     * activity's list, to the pager.
     */
    private ArrayList<ArtistObject> artistObjects;
    private String filter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReviewManager man = new ReviewManager(getActivity());
        // The response callback writes to myPagerAdapter and the counter views, which exist only
        // once onCreateView has run.
        man.getReview(true, response -> {
            // The load may finish after the screen is gone; the cast below would fail on null.
            if (getActivity() == null) {
                return;
            }
            // The same list is kept in the field and on the activity, so search and counters read
            // the loaded artists from either place.
            artistObjects = Tools.reviewListToArtistsList(response);
            ((ReviewActivity)getActivity()).artistsObjects = artistObjects;
            myPagerAdapter.setData(artistObjects);
            updateCounters();
        });
        ((ReviewActivity)getActivity()).onFilterClickUpdate = new ReviewSearchAdapter.OnFilterClick() {
            @Override
            public void onFilterClick() {
                updateCounters();
            }
        };
    }

    /**
     * Reads the list from the activity rather than the field. Each counter shows its size when
     * above 0 and is otherwise made INVISIBLE, which keeps its space in the layout. For example, 7
     * artists of which 2 are invited show "7" and "2", while empty colleague and unsolicited
     * counters are hidden. A null list hides all four counters.
     */
    private void updateCounters()
    {
        List<ArtistObject> artistObjects = ((ReviewActivity)getActivity()).artistsObjects;
        if(artistObjects != null) {
            List<ArtistObject> invited = FilterHelper.getInvited(artistObjects);
            List<ArtistObject> colleagues = FilterHelper.getColleagues(artistObjects);
            List<ArtistObject> unsolicited = FilterHelper.getUnsolicited(artistObjects);

            if (artistObjects.size() > 0) {
                allCounter.setVisibility(View.VISIBLE);
                allCounter.setText(artistObjects.size() + "");
            } else {
                allCounter.setVisibility(View.INVISIBLE);
            }

            if (invited.size() > 0) {
                invitedCounter.setVisibility(View.VISIBLE);
                invitedCounter.setText(invited.size() + "");
            } else {
                invitedCounter.setVisibility(View.INVISIBLE);
            }

            if (colleagues.size() > 0) {
                colleaguesCounter.setVisibility(View.VISIBLE);
                colleaguesCounter.setText(colleagues.size() + "");
            } else {
                colleaguesCounter.setVisibility(View.INVISIBLE);
            }

            if (unsolicited.size() > 0) {
                unsolicitedCounter.setVisibility(View.VISIBLE);
                unsolicitedCounter.setText(unsolicited.size() + "");
            } else {
                unsolicitedCounter.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            allCounter.setVisibility(View.INVISIBLE);
            invitedCounter.setVisibility(View.INVISIBLE);
            colleaguesCounter.setVisibility(View.INVISIBLE);
            unsolicitedCounter.setVisibility(View.INVISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.review_fragment, container, false);

        // initViews must come first because every later call uses its views. initSearch also needs
        // the myPagerAdapter that initViews creates. updateTabs(0) highlights the first tab.
        initViews(v);
        initSearch();
        updateTabs(0);
        viewListeners();
        // Hide the bottom menu while the soft keyboard takes up the screen
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Compares the root height with this view's height. For example, a root of 2000 px
                // and a view of 1300 px differ by 700 px, which is above 200 dp taken as 600 px,
                // so the menu is hidden.
                if (v.getRootView().getHeight() - v.getHeight() > Tools.dpToPx(getActivity(), 200)){
                    ((ReviewActivity)getActivity()).setMenuVisibility(View.GONE);
                } else {
                    ((ReviewActivity)getActivity()).setMenuVisibility(View.VISIBLE);
                }
            }
        });
        return v;
    }

    private void initSearch()
    {
        // Both lists get the fall-down layout animation and a vertical LinearLayoutManager. The
        // search adapter starts with an empty list.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        searchList.setLayoutAnimation(controller);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        searchList.setLayoutManager(linearLayoutManager);
        searchAdapter = new ReviewSearchAdapter(getActivity(), new ArrayList<>());
        searchAdapter.setHasStableIds(true);
        searchList.setAdapter(searchAdapter);

        LayoutAnimationController controller2 = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_fall_down);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        filterList.setLayoutAnimation(controller2);
        filterList.setLayoutManager(llm);
        // Removing a chip drops that criterion from the shared filterItems and rebuilds the pager
        // pages. Clear is hidden once the last criterion is gone, and search mode is closed.
        adapter = new FilterAdapter(getActivity(), new ArrayList<>(), criteria -> {
            ((ReviewActivity)getActivity()).filterItems.remove(criteria);
            myPagerAdapter.notifyDataSetChanged();

            if(((ReviewActivity)getActivity()).filterItems.size() == 0) {
                clearText.setVisibility(View.GONE);
            }
            hideSearch();
        });
        adapter.setHasStableIds(true);
        filterList.setAdapter(adapter);

        // Returning false keeps SearchView's default close behaviour after search mode is left.
        searchView.setOnCloseListener(() -> {
            hideSearch();
            return false;
        });

        // Gaining focus enters search mode; losing focus does not leave it, which is left to
        // hideSearch.
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if(hasFocus)
            {
                showSearch();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false lets SearchView carry out its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Clear shows while there is a query or a filter to clear; any text change re-runs
                // the search against the current filters and artists.
                clearText.setVisibility(newText.length() > 0 || ((ReviewActivity)getActivity()).filterItems.size() > 0 ? View.VISIBLE : View.GONE);
                clearText.setText("Clear");
                searchAdapter.updateListener(newText, ((ReviewActivity)getActivity()).filterItems, ((ReviewActivity)getActivity()).artistsObjects);
                return false;
            }
        });

        // Clear replaces the activity's filterItems with a new empty list, empties the chip
        // adapter and hides the chip list before the pager is refreshed.
        clearText.setOnClickListener(v -> {
            clearText.setVisibility(View.GONE);
            filterList.setVisibility(View.GONE);
            adapter.setData(new ArrayList<>());
            ((ReviewActivity)getActivity()).filterItems = new ArrayList<>();
            myPagerAdapter.notifyDataSetChanged();
            hideSearch();
        });

        // Close leaves search mode; Clear stays visible only while filters remain.
        closeText.setOnClickListener(v -> {
            hideSearch();
            searchView.clearFocus();
            if(((ReviewActivity)getActivity()).filterItems.size() == 0) {
                clearText.setVisibility(View.GONE);
            }
        });

        ((ReviewActivity)getActivity()).onFilterClick = () -> {
            adapter.setData(((ReviewActivity)getActivity()).filterItems);
            hideSearch();
            showFilter();
            searchView.clearFocus();
            myPagerAdapter.setData(artistObjects);
        };
    }

    private void hideSearch()
    {
        // Setting the query to "" also fires onQueryTextChange, which keeps the Clear button
        // only while a filter is left.
        searchView.setQuery("", false);
        searchView.clearFocus();
        // Swaps the result list back for the main container and hides the close button and the
        // keyboard.
        searchList.setVisibility(View.GONE);
        mainContainerVis.setVisibility(View.VISIBLE);
        closeText.setVisibility(View.GONE);
        Tools.hideKeyboard(getActivity());
    }

    private void showSearch()
    {
        // An empty query is run first, so the results reflect the current filters and artists
        // before anything is typed.
        searchAdapter.updateListener("",((ReviewActivity)getActivity()).filterItems, ((ReviewActivity)getActivity()).artistsObjects);
        searchList.setVisibility(View.VISIBLE);
        mainContainerVis.setVisibility(View.GONE);
        closeText.setVisibility(View.VISIBLE);
    }

    private void showFilter()
    {
        // A null or empty filterItems hides the chip list.
        if (((ReviewActivity)getActivity()).filterItems != null && ((ReviewActivity)getActivity()).filterItems.size() > 0) {
            filterList.setVisibility(View.VISIBLE);
        } else {
            filterList.setVisibility(View.GONE);
        }
    }

    private void viewListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages.
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tab taps map to pager pages 0 to 3; page 2 is reached by tapping eventText rather than
        // its colleaguesTab container.
        allTab.setOnClickListener(v -> viewPager.setCurrentItem(0));
        invitedTab.setOnClickListener(v -> viewPager.setCurrentItem(1));
        eventText.setOnClickListener(v -> viewPager.setCurrentItem(2));
        unsolicitedTab.setOnClickListener(v -> viewPager.setCurrentItem(3));
        // Run here so the counters reflect any artists already on the activity when the view is
        // rebuilt.
        updateCounters();
    }

    private void initViews(View view) {
        // The pager adapter is created here, so anything that touches myPagerAdapter needs
        // initViews to have run.
        viewPager = view.findViewById(R.id.view_pager);
        // The pages are nested in this fragment, so they live in its child fragment manager.
        myPagerAdapter = new ReviewPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(myPagerAdapter);
        closeText = view.findViewById(R.id.close_text);
        clearText = view.findViewById(R.id.clear_text);
        allText = view.findViewById(R.id.all_text);
        invitedText = view.findViewById(R.id.invited_text);
        eventText = view.findViewById(R.id.event_text);
        unsolicitedText = view.findViewById(R.id.unsolicited_text);
        allTab = view.findViewById(R.id.all_tab);
        invitedTab = view.findViewById(R.id.invited_tab);
        colleaguesTab = view.findViewById(R.id.colleagues_tab);
        unsolicitedTab = view.findViewById(R.id.unsolicited_tab);
        allCounter = view.findViewById(R.id.all_counter);
        invitedCounter = view.findViewById(R.id.invited_counter);
        colleaguesCounter = view.findViewById(R.id.colleagues_counter);
        unsolicitedCounter = view.findViewById(R.id.unsolicited_counter);
        filterList = view.findViewById(R.id.filter_list);
        mainContainerVis = view.findViewById(R.id.main_container_vis);
        searchList = view.findViewById(R.id.search_list);
        searchView = view.findViewById(R.id.search_view);
    }

    private void updateTabs(int position)
    {
        // The selected tab gets the tab_bg drawable and textColor text, and the others get white
        // backgrounds with black text. Position 2 pairs colleaguesTab with eventText. Any position
        // outside 0 to 3 changes nothing.
        switch(position)
        {
            case 0:
                allTab.setBackgroundResource(R.drawable.tab_bg);
                invitedTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                colleaguesTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                unsolicitedTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                allText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                invitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                eventText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                unsolicitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
            case 1:
                allTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                invitedTab.setBackgroundResource(R.drawable.tab_bg);
                colleaguesTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                unsolicitedTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                allText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                invitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                eventText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                unsolicitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
            case 2:
                allTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                invitedTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                colleaguesTab.setBackgroundResource(R.drawable.tab_bg);
                unsolicitedTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                allText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                invitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                eventText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                unsolicitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
            case 3:
                allTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                invitedTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                colleaguesTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                unsolicitedTab.setBackgroundResource(R.drawable.tab_bg);
                allText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                invitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                eventText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                unsolicitedText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                break;
        }
    }
}
