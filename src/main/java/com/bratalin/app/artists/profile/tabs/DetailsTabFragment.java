/*
 * Shows an artist's contact, genre, label and link details in a tab, taking the artist from the
 * fragment arguments. newInstance stores the artist under the "item" key and onCreate reads it
 * back. onCreateView inflates the layout, then calls initViews to look up the views before
 * fillViews writes text and attaches click handlers, so that order must hold. The contact rows
 * open an email to the publicist, artist, agent or manager through EmailTools, and each non-empty
 * link makes its row visible and opens it through SocialHelper.
 */
package com.bratalin.app.artists.profile.tabs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bratalin.app.R;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.tools.EmailTools;
import com.bratalin.app.tools.SocialHelper;

import java.util.Map;

public class DetailsTabFragment extends Fragment {


    /**
     * Read in onCreate from the arguments; fillViews calls its getters with no null check, so it
     * must be set before the view is built.
     */
    private ArtistObject artistObject;
    private TextView artistEmail;
    private TextView specValue;
    private TextView genresText;
    private TextView locationText;
    private TextView managerName;
    private TextView agentName;
    private TextView labelName;
    private TextView publisherValue;
    private RelativeLayout youtubeContainer;
    private RelativeLayout facebookContainer;
    private RelativeLayout soundCloudContainer;
    private RelativeLayout twitterContainer;
    private RelativeLayout websiteContainer;
    private RelativeLayout artistDetailsContainer;
    private RelativeLayout managerDetailsContainer;
    private RelativeLayout agentDetailsContainer;
    /**
     * Divider under the artist contact row; it is hidden together with that row when an agent
     * agency or manager is present.
     */
    private View belowArtistContainerView;
    private RelativeLayout publicistDetailsContainer;
    private TextView publicistValue;

    /**
     * Stores the artist under the "item" key that onCreate reads back; putSerializable requires
     * ArtistObject to be Serializable, and the arguments bundle is kept when the system recreates
     * the fragment.
     */
    public static Fragment newInstance(ArtistObject artistObject) {
        Fragment fragment = new DetailsTabFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("item", artistObject);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same "item" key newInstance writes; a fragment created without newInstance has
        // null arguments and fails here.
        artistObject = (ArtistObject) getArguments().getSerializable("item");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before fillViews, because fillViews writes into the fields that
        // initViews assigns.
        View view = inflater.inflate(R.layout.details_tab_fragment, container, false);
        initViews(view);
        fillViews();
        return view;
    }


    /**
     * Copies artist data into the views and wires the click handlers. The strings tested with
     * length(), namely the agency, manager, publicist email and each link, must be non-null or
     * this throws.
     */
    private void fillViews() {
        Gson gson = new Gson();
        specValue.setText(artistObject.getSkillsNoSplit());
        genresText.setText(artistObject.allGenres());
        locationText.setText(artistObject.getFormattedLocation());
        artistEmail.setText(artistObject.getEmail());
        agentName.setText(artistObject.getAgentAgency());
        managerName.setText(artistObject.getManager());
        // When either the agent agency or the manager is non-empty, the direct artist contact row
        // and its divider are removed. With both empty, the row keeps the visibility the layout
        // gives it.
        if(artistObject.getAgentAgency().length() > 0 ||
                artistObject.getManager().length() > 0 ){
            artistDetailsContainer.setVisibility(View.GONE);
            belowArtistContainerView.setVisibility(View.GONE);
        }
        publicistValue.setText(artistObject.getPublicist());
        // The publicist row sends mail only when a publicist email exists. The subject is the
        // artist's full name, and the body greets the publicist through the
        // body_request_by_detail_click format string.
        publicistDetailsContainer.setOnClickListener(l -> {
            if (artistObject.getPublicistEmail().length() > 0) {
                String[] addressStringArray = new String[1];
                addressStringArray[0] = artistObject.getPublicistEmail();
                String emailSubject = artistObject.getFullName();
                String emailBody = getString(R.string.body_request_by_detail_click, artistObject.getPublicist());
                EmailTools.sendEmail(getActivity(), addressStringArray, emailSubject, emailBody);
            }
        });
        // Sends with no emptiness check on the artist email, and greets the recipient with
        // getEmailDear rather than a name.
        artistDetailsContainer.setOnClickListener(l -> {
            String[] addressStringArray = new String[1];
            addressStringArray[0] = artistObject.getEmail();
            String emailSubject = artistObject.getFullName();
            String emailBody = getString(R.string.body_request_by_detail_click, artistObject.getEmailDear());
            EmailTools.sendEmail(getActivity(), addressStringArray, emailSubject, emailBody);
        });
        agentDetailsContainer.setOnClickListener(l -> {
            // The guard tests the agency string, while the address and greeting come from
            // getAgentEmail and getAgent.
            if(artistObject.getAgentAgency().length() > 0) {
                String[] addressStringArray = new String[1];
                addressStringArray[0] = artistObject.getAgentEmail();
                String emailSubject = artistObject.getFullName();
                String emailBody;
                // Only the text before the first comma goes into the greeting, so "Name, Agency"
                // gives "Name". String.split drops trailing empty pieces, so the else branch is
                // reached only when the agent string is made solely of commas. An empty string
                // still yields one empty element.
                String[] agentNameSplit = artistObject.getAgent().split(",");
                if (agentNameSplit.length > 0) {
                    emailBody = getString(R.string.body_request_by_detail_click, agentNameSplit[0]);
                } else {
                    emailBody = getString(R.string.body_request_by_detail_click, artistObject.getAgent());
                }
                EmailTools.sendEmail(getActivity(), addressStringArray, emailSubject, emailBody);
            }
        });
        managerDetailsContainer.setOnClickListener(l -> {
            // Same flow as the agent row, but guarded by the manager name and sent to
            // getManagerEmail.
            if( artistObject.getManager().length() > 0) {
                String[] addressStringArray = new String[1];
                addressStringArray[0] = artistObject.getManagerEmail();
                String emailSubject = artistObject.getFullName();
                String emailBody;
                // As with the agent, the greeting uses the text before the first comma.
                String[] managerNameSplit = artistObject.getManager().split(",");
                if (managerNameSplit.length > 0) {
                    emailBody = getString(R.string.body_request_by_detail_click, managerNameSplit[0]);
                } else {
                    emailBody = getString(R.string.body_request_by_detail_click, artistObject.getManager());
                }
                EmailTools.sendEmail(getActivity(), addressStringArray, emailSubject, emailBody);
            }
        });
        labelName.setText(artistObject.getLabelsNoSplit());
        publisherValue.setText(artistObject.getPublishersNoSplit());

        // Each non-empty link makes its row visible and opens the stored value on tap. Rows for
        // link types that are absent or empty keep the layout's visibility. Facebook goes through
        // openFacebook and the other four cases through openLink; a link type matched by no case
        // is ignored.
        for (Map.Entry<ArtistObject.LinkType, String> entry : artistObject.getLinks().entrySet()) {
            ArtistObject.LinkType linkType = entry.getKey();
            // Captured by the click listeners below; it must be non-null because length() is
            // called on it.
            String linkStr = entry.getValue();
            if (linkStr.length() > 0) {
                switch (linkType) {
                    case youtube:
                        youtubeContainer.setVisibility(View.VISIBLE);
                        youtubeContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SocialHelper.openLink(getActivity(), linkStr);
                            }
                        });
                        break;
                    case facebook:
                        facebookContainer.setVisibility(View.VISIBLE);
                        facebookContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SocialHelper.openFacebook(getActivity(), linkStr);
                            }
                        });
                        break;
                    case soundcloud:
                        soundCloudContainer.setVisibility(View.VISIBLE);
                        soundCloudContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SocialHelper.openLink(getActivity(), linkStr);
                            }
                        });
                        break;
                    case twitter:
                        twitterContainer.setVisibility(View.VISIBLE);
                        twitterContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SocialHelper.openLink(getActivity(), linkStr);
                            }
                        });
                        break;
                    case web:
                        websiteContainer.setVisibility(View.VISIBLE);
                        websiteContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SocialHelper.openLink(getActivity(), linkStr);
                            }
                        });
                        break;
                }
            }
        }


    }

    /**
     * Looks up each view in the inflated layout. An id missing from details_tab_fragment would
     * leave its field null and make fillViews throw.
     */
    private void initViews(View view) {
        specValue = (TextView) view.findViewById(R.id.spec_value);
        genresText = (TextView) view.findViewById(R.id.genres_text);
        locationText = (TextView) view.findViewById(R.id.location_text);
        managerName = (TextView) view.findViewById(R.id.manager_name);
        agentName = (TextView) view.findViewById(R.id.agent_name);
        artistEmail = (TextView) view.findViewById(R.id.artist_email);
        labelName = (TextView) view.findViewById(R.id.label_name);
        publisherValue = (TextView) view.findViewById(R.id.publisher_value);
        youtubeContainer = (RelativeLayout) view.findViewById(R.id.youtube_container);
        facebookContainer = (RelativeLayout) view.findViewById(R.id.facebook_container);
        soundCloudContainer = (RelativeLayout) view.findViewById(R.id.sound_cloud_container);
        twitterContainer = (RelativeLayout) view.findViewById(R.id.twitter_container);
        websiteContainer = (RelativeLayout) view.findViewById(R.id.website_container);
        belowArtistContainerView = view.findViewById(R.id.belof_artist_container_view);
        artistDetailsContainer = (RelativeLayout) view.findViewById(R.id.artist_details_container);
        managerDetailsContainer = (RelativeLayout) view.findViewById(R.id.manager_details_container);
        agentDetailsContainer = (RelativeLayout) view.findViewById(R.id.agen_details_container);
        publicistDetailsContainer = (RelativeLayout) view.findViewById(R.id.publicist_details_container);
        publicistValue = (TextView) view.findViewById(R.id.publicist_value);
    }
}
