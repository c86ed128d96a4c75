/*
 * Builds the settings screen and ties each control to a value kept by SharedPreferenceManager: a
 * notify-day picker, catalogue and roster download switches, a Wi-Fi-only switch and a maximum
 * download count. onCreate creates the preference manager before onCreateView runs. onCreateView
 * attaches the listeners and then loads the stored values into the controls. The other actions
 * sign the user out and restart at LoadingActivity, wipe the image, music and database caches
 * before reloading the catalogue, or close the screen with a slide-out animation.
 */
package com.bratalin.app.main.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.bratalin.app.R;
import com.bratalin.app.auth.LoadingActivity;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.manager.MainManager;
import com.bratalin.app.db.manager.MusicManager;
import com.bratalin.app.tools.ImageCacheUtil;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.views.DayPicker;

public class SettingsFragment extends Fragment {
    private TextView appVersion, userInfo, reloadCatalogue, feedbackEmail;
    private View signOutText, backContainer;
    private Switch wifiOnly, downloadCatalogue, downloadRoster;
    private EditText maxDemosEdit;
    private TextView maxDemosText;
    private DayPicker notifyView;
    /**
     * Created in onCreate, before onCreateView, so every listener below can write through it.
     */
    private SharedPreferenceManager spm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spm = new SharedPreferenceManager(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings_fragment, container, false);
        backContainer = v.findViewById(R.id.back_container);
        appVersion = v.findViewById(R.id.app_version);
        userInfo = v.findViewById(R.id.user_info);
        signOutText = v.findViewById(R.id.sign_out_text);
        wifiOnly = v.findViewById(R.id.wifi_only);
        maxDemosEdit = v.findViewById(R.id.max_demos_edit);
        maxDemosText = v.findViewById(R.id.max_demos_text);
        downloadCatalogue = v.findViewById(R.id.download_catalogue);
        downloadRoster = v.findViewById(R.id.download_roster);
        reloadCatalogue = v.findViewById(R.id.reload_catalogue);
        notifyView = v.findViewById(R.id.notify_view);
        feedbackEmail = v.findViewById(R.id.feedback_email);

        // Each control writes its new value straight to preferences, with no separate save step.
        notifyView.setOnChooseListener(day -> spm.setNotifyDay(day));

        downloadCatalogue.setOnCheckedChangeListener((buttonView, isChecked) -> spm.setDownloadCatalogue(isChecked));

        downloadRoster.setOnCheckedChangeListener((buttonView, isChecked) -> spm.setDownloadRoster(isChecked));

        // Tapping the label focuses the count field and asks for the soft keyboard; SHOW_IMPLICIT
        // is a request the system may decline.
        maxDemosText.setOnClickListener(view -> {
            maxDemosEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(maxDemosEdit, InputMethodManager.SHOW_IMPLICIT);
        });

        maxDemosEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field stores 0, and any other text goes through Integer.parseInt on
                // every change, so typing 12 stores 1 and then 12.
                if (s.length() == 0)
                {
                    spm.setMaxCountOfDownload(0);
                }
                else
                {
                    spm.setMaxCountOfDownload(Integer.parseInt(s.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        wifiOnly.setOnCheckedChangeListener((buttonView, isChecked) -> spm.setWifiOnly(isChecked));

        signOutText.setOnClickListener(view -> {
            // This local SharedPreferenceManager shadows the field, and logOut runs on it before
            // the new task starts.
            SharedPreferenceManager spm = new SharedPreferenceManager(getActivity());
            spm.logOut();
            Intent in = new Intent(getActivity(), LoadingActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing activity stack, so
            // LoadingActivity becomes the only screen and back cannot return here.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            // The caches and tables are wiped after startActivity, still using this fragment's
            // activity as the context.
            ImageCacheUtil.clearFullImageCache(getActivity());
            MusicManager.clearFilesDiskCache(getActivity());
            DataRepository.getInstance(getActivity()).clearAllTables();
        });
        appVersion.setText("1.10.0");

        backContainer.setOnClickListener(view -> {
            getActivity().finish();
            // Called right after finish, so the exit uses stay_anim for the screen beneath and
            // slide_out_up for this one.
            getActivity().overridePendingTransition(R.anim.stay_anim, R.anim.slide_out_up);
        });

        // Wipes the same caches and tables as sign-out, then asks MainManager to load the
        // catalogue again without logging out.
        reloadCatalogue.setOnClickListener(view -> {
            ImageCacheUtil.clearFullImageCache(getActivity());
            MusicManager.clearFilesDiskCache(getActivity());
            DataRepository.getInstance(getActivity()).clearAllTables();
            MainManager.reloadCatalogue(getActivity());
        });

        // The stored values are loaded after the listeners are attached. A switch whose stored
        // state differs from its default fires its listener and writes the same value back.
        // setText on the count field does the same through onTextChanged: a stored 5 becomes "5"
        // and is parsed back to 5.
        notifyView.setDay(spm.getNotifyDay());
        downloadCatalogue.setChecked(spm.getDownloadCatalogue());
        downloadRoster.setChecked(spm.getDownloadRoster());
        wifiOnly.setChecked(spm.isWifiOnly());
        maxDemosEdit.setText(spm.getMaxCountOfDownload() + "");
        // In test mode the user name gets a " (demo)" suffix.
        if(spm.getTestMode()) {
            userInfo.setText(spm.getUserName() + " (demo)");
        } else {
            userInfo.setText(spm.getUserName());
        }
        return v;
    }
}
