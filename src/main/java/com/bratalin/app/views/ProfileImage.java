/*
 * Leaves touches to the normal ImageView handling unless working is set. While working it consumes
 * every touch: it records the raw X on down, slides the view with the finger on move, and on up or
 * cancel snaps back and reports the end of the swipe. setImage has to run before any working
 * touch, because it supplies the start and end callbacks, and a swipe listener has to be set
 * before a decision is made.
 */
package com.bratalin.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bratalin.app.db.entity.ArtistObject;
import com.bratalin.app.tools.Tools;

/**
 * The artist's large profile image. While working (review mode) it follows a horizontal swipe:
 * released a quarter of its width to the left it declines the artist, to the right it accepts.
 */
public class ProfileImage extends ImageView {

    public interface OnSwipeListener {
        void onDecline();

        void onAccept();
    }

    private OnSwipeListener onSwipeListener;
    /**
     * Each is called with this view, once when a working touch begins and once when it ends,
     * whatever the outcome.
     */
    private View.OnClickListener onSwipeStart, onSwipeEnd;
    private boolean working;
    /**
     * Raw screen X is used because the view itself moves during the drag, which would shift
     * view-relative coordinates.
     */
    private float downX;

    public ProfileImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public void setImage(ArtistObject artistObject, View.OnClickListener onSwipeStart, View.OnClickListener onSwipeEnd) {
        this.onSwipeStart = onSwipeStart;
        this.onSwipeEnd = onSwipeEnd;
        Tools.setImage(getContext(), artistObject.getImageURL(), this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!working) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                onSwipeStart.onClick(this);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = event.getRawX() - downX;
                // Snaps back before any callback, so the image is in place whether or not a
                // decision follows.
                setTranslationX(0);
                onSwipeEnd.onClick(this);
                // Only a real release past a quarter of the width decides, and a cancel only
                // resets. On a 400 px wide view the threshold is 100, so releasing 120 px left
                // declines and 80 px right does nothing.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(distance) > getWidth() / 4f) {
                    if (distance < 0) onSwipeListener.onDecline();
                    else onSwipeListener.onAccept();
                }
                break;
        }
        return true;
    }
}
