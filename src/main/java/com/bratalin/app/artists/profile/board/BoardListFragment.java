/*
 * Shows the boards for the artist under review, handles accepting that artist, and then moves on
 * to the next artist in the review list. In onCreate the host activity's intent supplies the
 * artist, the review list and the demo flag, and the boards are requested; onCreateView builds the
 * list whose adapter receives them. An accept sends the feedback at once when online, or queues it
 * when offline. Both paths end in reopenNextProfile, which starts a new profile screen for the
 * following artist or reports that none are left.
 */
package com.bratalin.app.artists.profile.board;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratalin.app.R;
import com.bratalin.app.artists.profile.ArtistsProfileActivity;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Board;
import com.bratalin.app.db.entity.Feedback;
import com.bratalin.app.db.manager.BoardManager;
import com.bratalin.app.db.manager.QueueApiManager;
import com.bratalin.app.main.MainActivity;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.DialogManager;
import com.bratalin.app.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BoardListFragment extends Fragment {

    private RelativeLayout backContainer;
    private RecyclerView boardListView;
    private BoardAdapter boardAdapter;
    private ArtistObject artistObject;
    private TextView helpText;
    private View mainContainer;
    /**
     * Artists being reviewed, in order; the whole list is passed to each next profile screen so
     * the walk through it can continue.
     */
    private ArrayList<ArtistObject> reviewItems;
    /**
     * Read from the intent and forwarded unchanged to each next profile screen.
     */
    private boolean isDemoOnly;

    private boolean useArtistBoard = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an "item" artist: initList reads its profile id, and the accept
        // handler reads its tape, queue, profile and sender ids.
        artistObject = (ArtistObject) getActivity().getIntent().getSerializableExtra("item");
        isDemoOnly = getActivity().getIntent().getBooleanExtra("isDemoOnly", false);
        if (getActivity().getIntent().hasExtra("reviewItems")) {
            reviewItems = (ArrayList<ArtistObject>) getActivity().getIntent().getSerializableExtra("reviewItems");
        } else {
            // With an empty review list, reopenNextProfile finds no next artist and shows the
            // finished dialog.
            reviewItems = new ArrayList<>();
        }

        BoardManager boardManager = new BoardManager(getActivity());
        boardManager.getBoard(true, new BoardManager.OnGetListActivity() {
            @Override
            public void onGetListActivity(List<Board> boardArrayList) {
                // Fills the adapter built in initList, so the list view must exist by the time the
                // boards arrive.
                boardAdapter.setData(boardArrayList);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.board_list_fragment, container, false);

        backContainer = (RelativeLayout) view.findViewById(R.id.back_container);
        helpText = (TextView) view.findViewById(R.id.help_text);
        mainContainer = view.findViewById(R.id.main_container);

        initList(view);

        backContainer.setOnClickListener(v -> getActivity().finish());
        // Shows a full-screen popup with a transparent background over the fragment; a tap on its
        // click container dismisses it.
        helpText.setOnClickListener(v -> {
            PopupWindow pw = new PopupWindow(getActivity());
            View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.help_popup, null, false);
            pw.setContentView(view2);
            pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setOutsideTouchable(true);
            pw.setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(android.R.color.transparent)));

            RelativeLayout containerClick = (RelativeLayout) view2.findViewById(R.id.container_click);
            containerClick.setOnClickListener(v2 -> pw.dismiss());

            try {
                // showAtLocation throws BadTokenException when the window token is not valid; the
                // exception is only logged and the tap has no effect.
                pw.showAtLocation(mainContainer, Gravity.NO_GRAVITY, 0, 0);
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        });

        return view;
    }

    private void initList(View view) {
        boardListView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getActivity(), R.anim.layout_animation_fall_down);
        boardListView.setLayoutAnimation(controller);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        boardListView.setLayoutManager(layoutManager);

        // The adapter starts empty and is filled by the board callback set up in onCreate. The
        // lambda is the click handler the adapter calls, and each call builds one accept feedback
        // for the current artist.
        boardAdapter = new BoardAdapter(getActivity(), new ArrayList<Board>(), artistObject.getProfileId(),
                view1 -> {

                    Feedback feedback = new Feedback(Feedback.FeedbackType.accept,
                            artistObject.getTapeId(),
                            artistObject.getQueueId(),
                            artistObject.getProfileId(),
                            artistObject.getSenderId());
                    // An answer that comes once the screen is gone is still recorded, through the
                    // context taken now, but nothing opens or shows.
                    Context context = getActivity();
                    // Online, the feedback goes to the server now; offline, it is stored for later
                    // sending. Both paths move to the next artist, but the online one moves only
                    // after an ok reply.
                    if (Tools.isNetworkAvailable(getActivity())) {

                        ServerApi.ArtistsApi.sendFeedback(getActivity(), feedback, response -> {
                            try {
                                JSONObject object = new JSONObject(response);
                                // Success needs a "result" field equal to ok in any letter case,
                                // such as {"result":"OK"}. A missing field, any other value or
                                // text that won't parse shows an error dialog and stays on this
                                // artist.
                                if (object.has("result")) {
                                    String result = object.getString("result");
                                    if (result.equalsIgnoreCase("ok")) {
                                        // Marks the feedback method as updated in the repository
                                        // before moving on.
                                        DataRepository.getInstance(context).updateStatus(RequestConfig.MethodType.feedback, true);
                                        reopenNextProfile();
                                    } else if (getActivity() != null) {
                                        DialogManager.showInfoDialog(getActivity(), getString(R.string.error_occurred));
                                    }
                                } else if (getActivity() != null) {
                                    DialogManager.showInfoDialog(getActivity(), getString(R.string.error_occurred));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (getActivity() != null)
                                    DialogManager.showInfoDialog(getActivity(), getString(R.string.error_occurred));
                            }
                        });

                    } else {
                        // The queued entity holds the feedback as JSON along with the feedback
                        // method type; this path makes no repository status update.
                        QueueApiManager queueApiManager = new QueueApiManager(getActivity());
                        ApiEntity apiEntity = new ApiEntity();
                        apiEntity.setPostParams(new Gson().toJson(feedback));
                        apiEntity.setMethod(RequestConfig.MethodType.feedback);

                        queueApiManager.addQueue(apiEntity);
                        Toast.makeText(getActivity().getApplicationContext(), R.string.no_internet_will_send, Toast.LENGTH_SHORT).show();
                        reopenNextProfile();
                    }
                });
        boardAdapter.setHasStableIds(true);
        boardListView.setAdapter(boardAdapter);
    }

    /**
     * Opens the review list entry that follows the current artist, or shows a done dialog when
     * there is none.
     */
    private void reopenNextProfile() {
        // Nothing opens once the screen is gone.
        if (getActivity() == null)
            return;
        int position = 0;
        // Keeps the last index whose profile id matches; with no match, position stays 0 and the
        // next step opens index 1. Example: three items with the current one at index 1 give
        // position 2, which opens the third; at index 2 they give 3, which is past the end.
        for (int i = 0; i < reviewItems.size(); i++) {
            if (reviewItems.get(i).getProfileId().equals(artistObject.getProfileId())) {
                position = i;
            }
        }
        position++;
        if (position < reviewItems.size()) {
            // The new screen gets the same list and demo flag so it can continue the walk, and
            // this activity finishes so screens don't pile up.
            Intent intent = new Intent(getActivity(), ArtistsProfileActivity.class);
            intent.putExtra("item", reviewItems.get(position));
            intent.putExtra("reviewItems", reviewItems);
            intent.putExtra("isDemoOnly", isDemoOnly);
            startActivity(intent);

            getActivity().finish();
        } else {
            // Reached when the current artist is the last match, or when the list holds fewer than
            // two items.
            DialogManager.showInfoDialog(getActivity(),
                    "You're done!",
                    "No artists left to review",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            // NEW_TASK with CLEAR_TASK empties the task, so the main screen
                            // becomes its only activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
        }
    }
}
