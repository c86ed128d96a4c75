package com.bratalin.app.artists.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratalin.app.R;
import com.bratalin.app.adapter.AppBarStateChangeListener;
import com.bratalin.app.artists.profile.board.BoardActivity;
import com.bratalin.app.db.DataRepository;
import com.bratalin.app.db.RequestConfig;
import com.bratalin.app.db.entity.ApiEntity;
import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.db.entity.Feedback;
import com.bratalin.app.db.manager.MusicManager;
import com.bratalin.app.db.manager.QueueApiManager;
import com.bratalin.app.main.MainActivity;
import com.bratalin.app.server.ServerApi;
import com.bratalin.app.tools.BlurTransformationPicasso;
import com.bratalin.app.tools.Constants;
import com.bratalin.app.tools.DialogManager;
import com.bratalin.app.tools.EmailTools;
import com.bratalin.app.tools.SharedPreferenceManager;
import com.bratalin.app.tools.Tools;
import com.bratalin.app.views.ProfileImage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistProfileFragment extends Fragment {
    private AppBarLayout appBarLayout;
    private ViewPager viewPager;
    private ProfilePagerAdapter myPagerAdapter;
    private View backBtn;
    private TextView profileText,tracksText,detailsText,imagesText,activityText;
    private CoordinatorLayout coordinatLayout;
    private RelativeLayout profileTab,tracksTab,detailsTab,imagesTab,activityTab;
    private ImageView moreIcon, starIcon,moreIconSmall,starIconSmall;
    private ProfileImage bigImage;
    private ImageView smallImage,bigImage2;
    private ArtistObject artistObject;
    private TextView userNameText,subTitleText,userNameTextImage,subTitleTextImage;

    private ImageView echoImageView;
    private boolean isDemoOnly = false;
    private ArrayList<ArtistObject> artistObjects;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The artist must be present in the intent as "item". Every later method dereferences it
        // without a null check.
        artistObject = (ArtistObject) getActivity().getIntent().getSerializableExtra("item");

        MusicManager musicManager = new MusicManager(getActivity());
        musicManager.saveAllMusicForArtist(artistObject);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.artist_profile_fragment, container, false);
        Gson gson = new Gson();
        // The demo flag and the optional review list come from the host activity's intent. Without
        // the "reviewItems" extra the list is empty, and a decline then shows the "done" dialog.
        this.isDemoOnly = getActivity().getIntent().getBooleanExtra("isDemoOnly",false);
        if (getActivity().getIntent().hasExtra("reviewItems")){
            artistObjects = (ArrayList<ArtistObject>) getActivity().getIntent().getSerializableExtra("reviewItems");
        }else
            artistObjects = new ArrayList<>();

        initViews(view);
        setUpImages();
        updateTabs(0);
        viewListeners();
        showInvitedInfo(coordinatLayout);

        return view;
    }

    private void showInvitedInfo(View view) {
        // A Snackbar naming who shared or invited the artist is shown unless the sent-by type is
        // empty. The default text view is hidden and a custom layout is inserted at index 0.
        if (artistObject.getSentByType()!= ArtistObject.SentByType.empty) {
            Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            TextView textView= (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
            textView.setVisibility(View.INVISIBLE);
            android.view.LayoutInflater mInflater = android.view.LayoutInflater.from(getActivity());
            View snackView = mInflater.inflate(R.layout.my_snackbar, null);
            ImageView imageView = (ImageView) snackView.findViewById(R.id.user_small_icon);
            TextView senderName = (TextView) snackView.findViewById(R.id.sender_name);
            TextView userText = (TextView) snackView.findViewById(R.id.user_name);
            String sender = artistObject.getSender();
            String userNameText = null;
            switch (artistObject.getSentByType()){
                case regularShare:
                case trustedShare:
                    userNameText = " sent you these details";
                    break;
                case invite:
                    userNameText = " invited this artist";
                    // For invites, the sender is shown as "You" regardless of the stored sender.
                    sender = "You";
                    break;
                case unsolicitedEmail:
                    userNameText = " sent emailed these details";
                    break;
                case search:
                    userNameText = "You added this artist manually";
                    sender = "";
                    break;
            }
            senderName.setText(sender);
            userText.setText(userNameText);
            snackbarLayout.setPadding(0, 0, 0, 0);
            snackbarLayout.addView(snackView, 0);
            Tools.setImage(getActivity(), artistObject.getSenderOrganisationURL(),imageView);
            snackbar.show();
        }
    }


    private void initViews(View view){
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        viewPager = view.findViewById(R.id.view_pager);
        myPagerAdapter = new ProfilePagerAdapter(getActivity(),getChildFragmentManager(),artistObject);
        viewPager.setAdapter(myPagerAdapter);

        backBtn = view.findViewById(R.id.back_btn);
        profileText = view.findViewById(R.id.profile_text);
        tracksText = view.findViewById(R.id.tracks_text);
        detailsText = view.findViewById(R.id.details_text);
        imagesText = view.findViewById(R.id.images_text);
        activityText = view.findViewById(R.id.activity_text);

        coordinatLayout = view.findViewById(R.id.coordinat_layout);

        profileTab = view.findViewById(R.id.profile_tab);
        tracksTab = view.findViewById(R.id.tracks_tab);
        detailsTab = view.findViewById(R.id.details_tab);
        imagesTab = view.findViewById(R.id.images_tab);
        activityTab = view.findViewById(R.id.activity_tab);

        smallImage = view.findViewById(R.id.small_image);
        bigImage = view.findViewById(R.id.big_image);
        bigImage2 = view.findViewById(R.id.big_image2);
        starIconSmall = view.findViewById(R.id.star_icon_small);
        moreIconSmall = view.findViewById(R.id.more_icon_small);
        starIcon = view.findViewById(R.id.star_icon);
        moreIcon = view.findViewById(R.id.more_icon);

        userNameText = view.findViewById(R.id.user_name_text);
        subTitleText = view.findViewById(R.id.sub_title_text);
        userNameTextImage = view.findViewById(R.id.user_name_text_image);
        subTitleTextImage = view.findViewById(R.id.sub_title_text_image);

        echoImageView = view.findViewById(R.id.enchor_image_view);

        userNameText.setText(artistObject.getFullName());
        subTitleText.setText(artistObject.genresString());
        userNameTextImage.setText(artistObject.getFullName());
        subTitleTextImage.setText(artistObject.genresString());
        if (artistObject.isFollowing()){
            starIcon.setImageResource(R.drawable.ic_following);
            starIconSmall.setImageResource(R.drawable.ic_following);
        }
        else{
            starIcon.setImageResource(R.drawable.icon_profile_star);
            starIconSmall.setImageResource(R.drawable.icon_profile_star);
        }
        starIcon.setOnClickListener(view1 -> starIconClick());
        starIconSmall.setOnClickListener(view1 -> starIconClick());
        moreIcon.setOnClickListener(view1 -> openProfileMenu());
        moreIconSmall.setOnClickListener(view1 -> openProfileMenu());

    }

    private void starIconClick() {
        // The answer may come once the screen is gone; the stored state is still updated, through
        // the context taken now.
        Context context = getActivity();
        // Online, the icon and stored state change only in the server callback. Offline, the
        // request is queued and the UI and repository update immediately, so both paths end in the
        // same local state.
        if (artistObject.isFollowing()){//unfollow artist
            if (Tools.isNetworkAvailable(getActivity()))
                ServerApi.ArtistsApi.unfollow(getActivity(),artistObject.getProfileId(), res -> {
                    starIcon.setImageResource(R.drawable.icon_profile_star);
                    starIconSmall.setImageResource(R.drawable.icon_profile_star);
                    artistObject.setFollowing(false);
                    DataRepository.getInstance(context).updateStatus(RequestConfig.MethodType.unfollow,true);
                    DataRepository.getInstance(context).updateArtistObject(artistObject);
                });
            else{//no network
                QueueApiManager queueApiManager = new QueueApiManager(getActivity());
                String urlString = Constants.getModeConstant(new SharedPreferenceManager(getActivity()),"follow/unfollow");
                // Builds the queued URL with profile_id as a query parameter. This path depends on
                // HttpUrl.parse receiving a valid absolute URL from getModeConstant.
                String url = HttpUrl.parse(urlString).newBuilder().addQueryParameter("profile_id",artistObject.getProfileId()).build().toString();
                ApiEntity apiEntity = new ApiEntity();
                apiEntity.setUrl(url);
                apiEntity.setMethod(RequestConfig.MethodType.unfollow);
                queueApiManager.addQueue(apiEntity);
                Toast.makeText(getActivity(),R.string.no_internet_will_send,Toast.LENGTH_SHORT).show();

                starIcon.setImageResource(R.drawable.icon_profile_star);
                starIconSmall.setImageResource(R.drawable.icon_profile_star);
                artistObject.setFollowing(false);
                DataRepository.getInstance(getActivity()).updateStatus(RequestConfig.MethodType.unfollow,true);
                DataRepository.getInstance(getActivity()).updateArtistObject(artistObject);
            }

        }else{//follow artist
            if (Tools.isNetworkAvailable(getActivity()))
                ServerApi.ArtistsApi.follow(getActivity(),artistObject.getProfileId(), res -> {
                    starIcon.setImageResource(R.drawable.ic_following);
                    starIconSmall.setImageResource(R.drawable.ic_following);
                    artistObject.setFollowing(true);
                    DataRepository.getInstance(context).updateStatus(RequestConfig.MethodType.follow,true);
                    DataRepository.getInstance(context).updateArtistObject(artistObject);
                });
            else{//no network
                QueueApiManager queueApiManager = new QueueApiManager(getActivity());
                String urlString = Constants.getModeConstant(new SharedPreferenceManager(getActivity()),"follow/follow");
                String url = HttpUrl.parse(urlString).newBuilder().addQueryParameter("profile_id",artistObject.getProfileId()).build().toString();
                ApiEntity apiEntity = new ApiEntity();
                apiEntity.setUrl(url);
                apiEntity.setMethod(RequestConfig.MethodType.follow);
                queueApiManager.addQueue(apiEntity);
                Toast.makeText(getActivity(),R.string.no_internet_will_send,Toast.LENGTH_SHORT).show();

                starIcon.setImageResource(R.drawable.ic_following);
                starIconSmall.setImageResource(R.drawable.ic_following);
                artistObject.setFollowing(true);
                DataRepository.getInstance(getActivity()).updateStatus(RequestConfig.MethodType.follow,true);
                DataRepository.getInstance(getActivity()).updateArtistObject(artistObject);
            }

        }

    }

    private void openProfileMenu() {
        final PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setAnimationStyle(R.style.MyAniam);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.profile_menu, null,false);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        TextView shareText = view.findViewById(R.id.share_text);
        TextView addToBoardText = view.findViewById(R.id.board_text);
        View viewLine = view.findViewById(R.id.view24);
        TextView acceptText = view.findViewById(R.id.accept_text);
        TextView declineText = view.findViewById(R.id.decline_text);
        TextView cancelText = view.findViewById(R.id.cancel_text);

        // Accept and decline are enabled only in demo mode. In other modes they are shown
        // disabled, and add-to-board is shown instead.
        if (!isDemoOnly) {
            addToBoardText.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            acceptText.setTextColor(ContextCompat.getColor(getActivity(),R.color.disable_menu_color));
            declineText.setTextColor(ContextCompat.getColor(getActivity(),R.color.disable_menu_color));
            acceptText.setEnabled(false);
            declineText.setEnabled(false);
        }else{//demo
            acceptText.setTextColor(ContextCompat.getColor(getActivity(),R.color.textColor_blue));
            declineText.setTextColor(ContextCompat.getColor(getActivity(),R.color.textColor_blue));
            viewLine.setVisibility(View.GONE);
            addToBoardText.setVisibility(View.GONE);
            acceptText.setEnabled(true);
            declineText.setEnabled(true);
        }

        declineText.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            declineArtist();
        });
        acceptText.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            acceptArtist();
        });

        shareText.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            shareArtist();
        });

        addToBoardText.setOnClickListener(view1 -> {
            popupWindow.dismiss();
            addToBoard();
        });

        cancelText.setOnClickListener(view1 -> popupWindow.dismiss());
        // Showing the popup can throw BadTokenException if the activity window is gone. The error
        // is logged and the menu is not shown.
        try {
            popupWindow.showAtLocation(coordinatLayout, Gravity.NO_GRAVITY, 0, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    private void declineArtist() {
        // Invites cannot be declined. Only other kinds of shared artists send decline feedback.
        if (artistObject.getSentByType() == ArtistObject.SentByType.invite)
            DialogManager.showInfoDialog(getActivity(),getString(R.string.no_decline_invite));
    else{
        Feedback feedback = new Feedback(Feedback.FeedbackType.decline,artistObject.getTapeId(),artistObject.getQueueId(),
                artistObject.getProfileId(),artistObject.getSenderId());
        // An answer that comes once the screen is gone is still recorded, through the context taken
        // now, but nothing opens or shows.
        Context context = getActivity();
        if (Tools.isNetworkAvailable(getActivity()))
            ServerApi.ArtistsApi.sendFeedback(getActivity(), feedback, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("result")){
                        // Only a "result" value of "ok" (case-insensitive) counts as success. A
                        // missing key, any other value, or unparsable JSON shows the generic
                        // error, and the user stays on this profile.
                        if (jsonObject.getString("result").equalsIgnoreCase("ok")) {
                            DataRepository.getInstance(context).updateStatus(RequestConfig.MethodType.feedback, true);
                            reopenNextProfile();
                        }
                        else if (getActivity() != null)
                            DialogManager.showInfoDialog(getActivity(),getString(R.string.error_occurred));
                    }else if (getActivity() != null) {
                        DialogManager.showInfoDialog(getActivity(), getString(R.string.error_occurred));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getActivity() != null)
                        DialogManager.showInfoDialog(getActivity(), getString(R.string.error_occurred));
                }
            });
        else{
            QueueApiManager queueApiManager = new QueueApiManager(getActivity());
            ApiEntity apiEntity = new ApiEntity();
            apiEntity.setPostParams(new Gson().toJson(feedback));
            apiEntity.setMethod(RequestConfig.MethodType.feedback);
            queueApiManager.addQueue(apiEntity);
            Toast.makeText(getActivity().getApplicationContext(),R.string.no_internet_will_send,Toast.LENGTH_SHORT).show();
            reopenNextProfile();
        }
    }
    }

    private void reopenNextProfile() {
        // Nothing opens once the screen is gone.
        if (getActivity() == null)
            return;
        int curIndex =0;
        // Looks for the current artist in the review list by profile id. If there is no match,
        // curIndex stays 0, so the next profile opened is index 1, not index 0. If the id appears
        // more than once, the last match wins.
        for (int i = 0 ; i<artistObjects.size();i++){
            if (artistObjects.get(i).getProfileId().equals(artistObject.getProfileId())){
                curIndex = i;
            }
        }
        curIndex++;
        // A fresh activity is started for the next artist, and the current one finishes. The full
        // list and the demo flag are passed along so the chain can continue. An empty list goes
        // straight to the "done" dialog.
        if (curIndex<artistObjects.size()){
            Intent intent = new Intent(getActivity(), ArtistsProfileActivity.class);
            intent.putExtra("item", artistObjects.get(curIndex));
            intent.putExtra("reviewItems", artistObjects);
            intent.putExtra("isDemoOnly", isDemoOnly);
            startActivity(intent);
            getActivity().finish();
        }else{
            DialogManager.showInfoDialog(getActivity(), "You're done!","No artists left to review", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    // Clears the task so that Back cannot return to the reviewed profiles.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
        }

    }

    private void acceptArtist() {
        Intent intent = new Intent(getActivity(), BoardActivity.class);
        intent.putExtra("item",artistObject);
        intent.putExtra("useArtistBoard", true);
        if (getActivity().getIntent().hasExtra("reviewItems"))
            intent.putExtra("reviewItems",getActivity().getIntent().getSerializableExtra("reviewItems"));
        intent.putExtra("artistObjects", artistObjects);
        intent.putExtra("isDemoOnly", isDemoOnly);
        startActivity(intent);
    }

    private void addToBoard() {
        Intent intent = new Intent(getActivity(), BoardActivity.class);
        intent.putExtra("item",artistObject);
        startActivity(intent);
    }

    private void shareArtist() {
        EmailTools.shareArtistInfo(getActivity(),artistObject);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            AppBarStateChangeListener.State last;
            int previosPos = -1;
            boolean firstTime = false;
            public int startValueH,startValueW;
            StatusAnim statusStar = StatusAnim.goUp;
            StatusAnim statusMore = StatusAnim.goUp;
            public float starIconX,starIconY;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                // The image size and star position are captured on the first offset callback only.
                // Every later resize is computed as a fraction of these values, so they must be
                // read before any shrinking has been applied.
                if (!firstTime) {
                    startValueH = bigImage.getHeight();
                    startValueW = bigImage.getWidth();
                    firstTime = true;
                    starIconX = starIcon.getX();
                    starIconY = starIcon.getY();
                }

                if (state == State.COLLAPSED) {
                    collapsed();
                } else if (state == State.EXPANDED) {
                    expanded();
                }

                int maxScroll = appBarLayout.getTotalScrollRange();
                // Converts the app-bar offset into a whole-number collapse percentage from 0 to
                // 100. For example, an offset of -150 with a total scroll range of 300 gives 150 *
                // 100 / 300 = 50, so f is 0.5. The integer division truncates, so 299 * 100 / 300
                // gives 99 rather than 99.67. A total scroll range of zero throws
                // ArithmeticException here.
                int percentage = (Math.abs(i)) * 100 / maxScroll;
                float f = percentage/100.f;
                // "last" is recomputed from the direction of movement, not from the bar's reported
                // state. A rising percentage (collapsing) is labelled EXPANDED and a falling or
                // unchanged one COLLAPSED, so the branches below act on scroll direction. An
                // unchanged percentage counts as COLLAPSED.
                last = (previosPos<percentage?State.EXPANDED:State.COLLAPSED);
                previosPos = percentage;

                if (last == State.EXPANDED)
                {
                    CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) bigImage.getLayoutParams();
                    // Shrinks the big image linearly with the collapse fraction. For example, a
                    // start height of 400 at f = 0.25 gives 400 - 100 = 300.
                    lp.height = (int) (startValueH - (startValueH * f));
                    lp.width = (int) (startValueW - (startValueW * f));
                    bigImage.setLayoutParams(lp);

                    // Above 75% collapse, switches to the small image and the inline title while
                    // still scrolling.
                    if (percentage>75){
                        collapsed();
                    } if (percentage>20){
                        // The goUp/goDown flags make each slide run once per direction. Without
                        // them, every offset callback would restart the 1000 ms animation.
                        if (statusStar == StatusAnim.goUp) {
                            statusStar = StatusAnim.goDown;
                            moveObject(starIcon, starIconSmall);
                        }
                        if (statusMore == StatusAnim.goUp) {
                            statusMore = StatusAnim.goDown;
                            moveObject(moreIcon, moreIconSmall);
                        }
                    }
                }
                if (last == State.COLLAPSED){
                    // Under 75% while scrolling back, restores the big image and resizes it from
                    // the same start values. The image therefore grows back along the same curve
                    // it shrank on.
                    if (percentage<75){
                        expanded();
                        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams) bigImage.getLayoutParams();
                        lp.height = (int) (startValueH - (startValueH * f));
                        lp.width = (int) (startValueW - (startValueW * f));
                        bigImage.setLayoutParams(lp);
                    }if (percentage<20){
                        if (statusStar == StatusAnim.goDown) {
                            statusStar = StatusAnim.goUp;
                            moveObjectBack(starIcon, starIconSmall);
                        }
                        if (statusMore == StatusAnim.goDown) {
                            statusMore = StatusAnim.goUp;
                            moveObjectBack(moreIcon, moreIconSmall);
                        }
                    }
                }
            }

            // Sets "last" as a side effect, which overrides the direction-based value for the rest
            // of the current callback.
            private void collapsed() {
                smallImage.setVisibility(View.VISIBLE);
                bigImage.setVisibility(View.GONE);
                titleToImage();
                last = State.COLLAPSED;
            }

            private void expanded() {
                smallImage.setVisibility(View.GONE);
                bigImage.setVisibility(View.VISIBLE);
                titleToCenter();
                last = State.EXPANDED;
            }

            public void moveObject(View myView,View cloneView) {

                // The translation is the offset from the large icon to its small clone, read at
                // the moment the animation starts.
                TranslateAnimation anim = new TranslateAnimation(0, cloneView.getX()-myView.getX(), 0, cloneView.getY()-myView.getY());
                anim.setRepeatMode(0);
                anim.setDuration(1000);

                // setFillAfter keeps the icon at its translated position after the animation. The
                // view's real layout position and click area do not move with it.
                anim .setFillAfter(true);
                myView.startAnimation(anim);
            }

            private void moveObjectBack(View myView,View cloneView) {
                float xDif = cloneView.getX()-myView.getX();
                float yDif = cloneView.getY()-myView.getY();
                // Reverses moveObject, starting from the same clone offset and returning to zero.
                TranslateAnimation anim = new TranslateAnimation(xDif, 0, yDif, 0);
                anim.setRepeatMode(0);
                anim.setDuration(1000);

                anim .setFillAfter(true);
                myView.startAnimation(anim);
            }
        });
    }

    private void viewListeners(){
        backBtn.setOnClickListener(view -> getActivity().onBackPressed());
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
        // Tab order here must match the pager adapter's page order and the cases in updateTabs.
        profileTab.setOnClickListener(view -> viewPager.setCurrentItem(0));
        tracksTab.setOnClickListener(view -> viewPager.setCurrentItem(1));
        detailsTab.setOnClickListener(view -> viewPager.setCurrentItem(2));
        imagesTab.setOnClickListener(view -> viewPager.setCurrentItem(3));
        activityTab.setOnClickListener(view -> viewPager.setCurrentItem(4));
    }

    enum StatusAnim{
        goUp,
        goDown
    }

    private void setUpImages(){
        // The big backdrop is a blurred copy of the profile image, using a radius argument of 25.
        Picasso.get().load(artistObject.getImageURL()).transform(new BlurTransformationPicasso(getActivity(),25)).into(bigImage2);
        Tools.setImage(getActivity(),artistObject.getImageURL(),smallImage);
        bigImage.setOnSwipeListener(new ProfileImage.OnSwipeListener() {
            @Override
            public void onDecline() {
                declineArtist();
            }

            @Override
            public void onAccept() {
                acceptArtist();
            }
        });
        // Swipe-to-accept/decline on the big image is passed the demo flag.
        bigImage.setWorking(isDemoOnly);
        // The two callbacks swap in a new AppBarLayout behavior. The first blocks dragging the app
        // bar, and the second allows it again. Each swap replaces any behavior previously set on
        // the layout params.
        bigImage.setImage(artistObject, view -> {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return false;
                }
            });
            params.setBehavior(behavior);
            appBarLayout.requestLayout();
        }, view -> {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
            params.setBehavior(behavior);
            appBarLayout.requestLayout();
        });
    }

    private void titleToImage() {
        userNameText.setVisibility(View.GONE);
        subTitleText.setVisibility(View.GONE);
        userNameTextImage.setVisibility(View.VISIBLE);
        subTitleTextImage.setVisibility(View.VISIBLE);
    }

    private void titleToCenter() {
        userNameText.setVisibility(View.VISIBLE);
        subTitleText.setVisibility(View.VISIBLE);
        userNameTextImage.setVisibility(View.GONE);
        subTitleTextImage.setVisibility(View.GONE);
    }

    /**
     * Highlights the selected tab and resets the other four. A position outside 0 to 4 changes
     * nothing.
     */
    private void updateTabs(int position) {
        switch (position){
            case 0:
                profileTab.setBackgroundResource(R.drawable.tab_bg);
                tracksTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                detailsTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                imagesTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                activityTab.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

                profileText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textColor));
                tracksText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                detailsText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                imagesText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                activityText.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                break;
            case 1:
                profileTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                tracksTab.setBackgroundResource(R.drawable.tab_bg);
                detailsTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                imagesTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                activityTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));

                profileText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                tracksText.setTextColor(ContextCompat.getColor(getActivity(),R.color.textColor));
                detailsText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                imagesText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                activityText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                break;
            case 2:
                profileTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                tracksTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                detailsTab.setBackgroundResource(R.drawable.tab_bg);
                imagesTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                activityTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));

                profileText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                tracksText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                detailsText.setTextColor(ContextCompat.getColor(getActivity(),R.color.textColor));
                imagesText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                activityText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                break;
            case 3:
                profileTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                tracksTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                detailsTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                imagesTab.setBackgroundResource(R.drawable.tab_bg);
                activityTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));

                profileText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                tracksText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                detailsText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                imagesText.setTextColor(ContextCompat.getColor(getActivity(),R.color.textColor));
                activityText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                break;
            case 4:
                profileTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                tracksTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                detailsTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                imagesTab.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.white));
                activityTab.setBackgroundResource(R.drawable.tab_bg);

                profileText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                tracksText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                detailsText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                imagesText.setTextColor(ContextCompat.getColor(getActivity(),R.color.black));
                activityText.setTextColor(ContextCompat.getColor(getActivity(),R.color.textColor));
                break;
        }
    }

}
