/*
 * Shows two invite choices. Tapping either one fetches invite links from the server and opens an
 * email draft whose body holds one link and the user's full name from saved preferences. The girl
 * choice first swaps in a thank-you image, waits 800 ms, restores the icon and only then makes the
 * request; the boy choice makes the request at once. The girl email uses the "roster" link and the
 * boy email uses the "new" link. A response without "roster", a parse failure or a closed screen
 * ends without an email.
 */
package com.bratalin.app.invite;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratalin.app.R;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.EmailTools;
import com.bratalin.app.tools.SharedPreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFragment extends Fragment {

    private View girlContainer;
    private View boyContainer;
    private ImageView girlImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.invite_fragment, container, false);
        girlContainer = view.findViewById(R.id.girl_container);
        boyContainer = view.findViewById(R.id.boy_container);
        girlImage = (ImageView)view.findViewById(R.id.girl_image);
        // Created once per view and captured by both tap handlers to build the sender's name.
        final SharedPreferenceManager manager = new SharedPreferenceManager(getActivity());
        girlContainer.setOnClickListener(v -> {
            girlImage.setImageResource(R.drawable.girl_icon_thanks);
            // Runs 800 ms later on the UI thread through the image view, so the thank-you image
            // stays visible until then.
            girlImage.postDelayed(() -> {
                girlImage.setImageResource(R.drawable.icon_girl);
                // Nothing is requested once the screen is gone.
                if (getActivity() == null) {
                    return;
                }
                ServerApi.AuthApi.getInviteUrls(getActivity(), response -> {
                    // Only responses containing "roster" are parsed, and only while this screen is
                    // still open; any other response is ignored without feedback.
                    if (getActivity() != null && response.contains("roster")) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String old = object.getString("roster");
                            // Both keys must be present: a missing "new" throws JSONException here
                            // even though its value is not used, and no email is sent.
                            object.getString("new");
                            String subject = getString(R.string.girl_invite_subject);
                            String body = getString(R.string.girl_invite_body, old, (manager.getFirstName() + " " + manager.getSecondName()));
                            // An empty recipient array is passed.
                            EmailTools.sendEmail(getActivity(), new String[]{}, subject, body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }, 800);

        });
        boyContainer.setOnClickListener(v -> ServerApi.AuthApi.getInviteUrls(getActivity(), response -> {
            if (getActivity() != null && response.contains("roster")) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Read only so that the "roster" key is required; if it is absent, this throws
                    // and the email is skipped.
                    object.getString("roster");
                    String n = object.getString("new");
                    String subject = getString(R.string.boy_invite_subject);
                    String body = getString(R.string.boy_invite_body, n, (manager.getFirstName() + " " + manager.getSecondName()));
                    EmailTools.sendEmail(getActivity(), new String[]{}, subject, body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
        return view;
    }
}
