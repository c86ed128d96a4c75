/*
 * Shows an artist's biography tab. When the artist is flagged as having a biography, onCreate
 * requests it from the server and the callback fills the text view. Otherwise onCreateView shows a
 * panel with a link that asks for a biography by email. The onCreateViewCalled flag tells the
 * asynchronous callback whether bioText exists yet, and onCreateView also fades in an offline
 * notice when no network is available.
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

import com.bratalin.app.R;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.EmailTools;
import com.bratalin.app.tools.Tools;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileTabFragment extends Fragment {
    private ArtistObject artistObject;
    private TextView bioText;
    private TextView noBiogText;
    private RelativeLayout noBiogContainer;
    private TextView requestBiog;
    private TextView noBioOffline;

    public boolean hasOnCreateViewBeenCalled(){
        return onCreateViewCalled;
    }

    /**
     * Set to true in onCreateView and never cleared; the biography callback checks it through
     * hasOnCreateViewBeenCalled before touching bioText.
     */
    protected boolean onCreateViewCalled = false;

    public static Fragment newInstance(ArtistObject artistObject){
        Fragment fragment = new ProfileTabFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("item", artistObject);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Holds the last parsed biography; reset to an empty string when the response is not valid
     * JSON or lacks a "biography" key, which leaves the text view empty.
     */
    String bio = "";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artistObject = (ArtistObject) getArguments().getSerializable("item");
        if(artistObject.isHasBiog()){
            ServerApi.ArtistsApi.getBiographyForArtist(getActivity(), artistObject.getProfileId(), new ServerApi.OnFinishedListener() {
                @Override
                public void onFinishedListener(String response) {
                    // A response that arrives before onCreateView has run is dropped without
                    // parsing, because bioText would still be null.
                    if(hasOnCreateViewBeenCalled()) {
                        JSONObject responseJSON = null;
                        try {
                            responseJSON = new JSONObject(response);
                            bio = responseJSON.getString("biography");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            bio = "";
                        }


                        bioText.setText(bio);
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_tab_fragment, container, false);
        onCreateViewCalled = true;
        bioText = (TextView) view.findViewById(R.id.bio_text);
        requestBiog = (TextView) view.findViewById(R.id.request_biog);
        noBiogText = (TextView) view.findViewById(R.id.no_biog_text);

        noBioOffline = (TextView) view.findViewById(R.id.noBioOffline);
        noBiogContainer = (RelativeLayout) view.findViewById(R.id.no_biog_container);
        // Without a biography, the request panel shows the artist's first name in its message and
        // the offline notice stays hidden. With a biography, the panel is hidden and the notice
        // appears only when Tools reports no network.
        if(!artistObject.isHasBiog()){
            noBiogContainer.setVisibility(View.VISIBLE);
            noBiogText.setText(getString(R.string.artist_doesnt_have_biog, artistObject.getFirstName()));
            requestBiog.setOnClickListener(v -> {
                EmailTools.requestBiog(getActivity(), artistObject);

            });
            noBioOffline.setVisibility(View.GONE);
        }else{
            noBiogContainer.setVisibility(View.GONE);
            if(Tools.isNetworkAvailable(getActivity())){
                noBioOffline.setVisibility(View.GONE);
            }else{
                noBioOffline.setVisibility(View.VISIBLE);
                // Starts fully transparent, then fades to full opacity while sliding down by its
                // own height.
                noBioOffline.setAlpha(0f);
                noBioOffline.animate()
                        .translationY(noBioOffline.getHeight())
                        .alpha(1f)
                        .setListener(null);
            }
        }
        return view;
    }
}
