/*
 * A row of seven day labels that works as a single-choice day selector, with the choice stored as
 * an index from 0 to 6. Each constructor inflates the layout into the view itself and makes it the
 * click handler for all seven labels. A click or a call to setDay restyles every label: the chosen
 * one gets white text and a highlighted background, and the other six get day_border text on a
 * transparent background. Both paths store the chosen index in currentDay. Only a click then
 * passes that index to the registered OnChooseListener.
 */
package com.bratalin.app.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratalin.app.R;

/**
 * Acts as both the container for the day labels and the OnClickListener for each of them, so one
 * onClick method handles taps on any label. The styling code in setDay and onClick must stay in
 * step, because both paint the same seven-label state.
 */
public class DayPicker extends LinearLayout implements View.OnClickListener {
    /**
     * Label views bound from the inflated layout in initDays. The switches map them in this order:
     * sundayText is index 0, mondayText 1, tuesdayText 2, wednText 3, thursText 4, fridayText 5
     * and satText 6. The order in which the fields are declared here plays no part in that
     * mapping.
     */
    private TextView sundayText, tuesdayText, wednText, thursText, fridayText, satText, mondayText;
    /**
     * Index of the highlighted label, kept in step by setDay and onClick. It starts at 0 before
     * any call, but no label is styled until one of those two methods runs, so the inflated
     * layout's own look is shown until then.
     */
    private int currentDay;
    /**
     * Single callback slot filled by setOnChooseListener; a new value replaces the old one, and
     * null turns notification off. It is read only at the end of onClick.
     */
    private OnChooseListener onChooseListener;

    /**
     * Constructor for creating the view in code. Like the other two, it calls initDays after the
     * superclass constructor, so the label fields are set before setDay or a click can reach them.
     */
    public DayPicker(Context context) {
        super(context);
        initDays(context);
    }

    /**
     * Constructor used when the view is declared in an XML layout; the attributes go only to
     * LinearLayout, because this class reads no custom attributes of its own.
     */
    public DayPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDays(context);
    }

    /**
     * Constructor that also passes a default style attribute to LinearLayout; the set-up after it
     * is the same as in the other constructors.
     */
    public DayPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDays(context);
    }

    /**
     * Stores the callback that onClick calls with the chosen index. setDay never calls it, so code
     * that sets the day itself gets no echo back through this listener.
     */
    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * Highlights the label for the given index without telling the listener, for example to show a
     * saved choice. Values 0 to 6 restyle all seven labels; any other value matches no case, so
     * the labels keep their current look while currentDay still takes that value.
     */
    public void setDay(int day){

        // Sets the container's rounded background on every call, before the index is checked, so
        // even a value out of range applies it.
        this.setBackgroundResource(R.drawable.round_view);

        // Stored before the switch, so currentDay holds the argument even when no case below
        // matches it; each matching case then writes back the same number.
        currentDay=day;

        // Each case sets both the text colour and the background of all seven labels rather than
        // only the old and new ones, so the result does not depend on what was highlighted before.
        switch (currentDay){
            // Index 0 uses the round_left_day drawable instead of a flat colour, presumably to fit
            // the rounded left end of the container. The other labels are reset with transparent
            // colours, which also replaces any drawable that an earlier choice of index 0 or 6 had
            // set on them.
            case 0:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                sundayText.setBackgroundResource(R.drawable.round_left_day);
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=0;
                break;
            // Index 1 and the other middle indexes fill the chosen label with the day_border
            // colour and use white text, which reverses the style of the unchosen labels
            // (day_border text on transparent).
            case 1:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=1;
                break;
            // Index 2 highlights tuesdayText with the same flat fill as index 1, and resets the
            // end labels from any rounded drawable back to transparent.
            case 2:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=2;
                break;

            // Index 3 highlights wednText; every label except wednText gets the unselected style.
            case 3:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=3;
                break;

            // Index 4 highlights thursText with the same fill-and-white-text pair.
            case 4:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=4;
                break;
            // Index 5 highlights fridayText; satText is reset to transparent here, so its rounded
            // drawable from index 6 is cleared.
            case 5:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=5;
                break;

            // Index 6 mirrors index 0 at the other end: the chosen label gets white text on a
            // drawable instead of a flat colour.
            case 6:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                // round_right_day is the right-end match for round_left_day, which index 0 puts on
                // sundayText.
                satText.setBackgroundResource(R.drawable.round_right_day);
                currentDay=6;
                break;
        }
    }


    /**
     * Builds the child views and wires their clicks. All three constructors call it, each exactly
     * once. A second call would inflate a second copy of the layout into this view and rebind the
     * fields to the new labels.
     */
    private void initDays(Context context){
        // Inflating with this as the root adds the layout's views as children of this
        // LinearLayout. The returned view is this container, so the lookups below search the newly
        // added children.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.day_picker, this);

        // Each field is bound by its id in the day_picker layout. If an id is absent, findViewById
        // returns null and the setOnClickListener calls below throw a NullPointerException while
        // the view is being built.
        sundayText=view.findViewById(R.id.sunday_text);
        mondayText=view.findViewById(R.id.monday_text);
        tuesdayText=view.findViewById(R.id.tusday_text);
        wednText=view.findViewById(R.id.wedn_text);
        thursText=view.findViewById(R.id.thurs_text);
        fridayText=view.findViewById(R.id.friday_text);
        satText=view.findViewById(R.id.sat_text);

        // Registering this on all seven labels sends every tap to onClick. The tapped view's id
        // then picks the branch, so the ids used in onClick must match the ids looked up above.
        sundayText.setOnClickListener(this);
        mondayText.setOnClickListener(this);
        tuesdayText.setOnClickListener(this);
        wednText.setOnClickListener(this);
        thursText.setOnClickListener(this);
        fridayText.setOnClickListener(this);
        satText.setOnClickListener(this);
    }

    /**
     * Handles a tap on any label: restyles the row as setDay does for the matching index, records
     * the index and then notifies the listener. Taps on the same label again still restyle and
     * notify, so the listener can get the same index twice in a row.
     */
    @Override
    public void onClick(View v) {
        // Set on every tap, as in setDay, so the container has its rounded background even if
        // setDay was never called.
        this.setBackgroundResource(R.drawable.round_view);

        // The id of the tapped view picks the branch. A view whose id matches none of the seven
        // cases leaves the styling and currentDay as they were, yet the listener below is still
        // called with that unchanged index.
        switch (v.getId()){
            // The sundayText tap stores index 0 and uses the same left-end drawable as case 0 in
            // setDay.
            case R.id.sunday_text:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                sundayText.setBackgroundResource(R.drawable.round_left_day);
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=0;
                break;
            // The mondayText tap stores index 1 with the flat day_border fill used for the middle
            // labels.
            case R.id.monday_text:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=1;
                break;
            // The tuesdayText tap stores index 2; its styling matches case 2 in setDay line for
            // line.
            case R.id.tusday_text:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=2;
                break;
            // The wednText tap stores index 3 and clears every other label to the unselected
            // style.
            case R.id.wedn_text:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=3;
                break;

            // The thursText tap stores index 4.
            case R.id.thurs_text:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=4;
                break;
            // The fridayText tap stores index 5; like case 5 in setDay, it resets satText from its
            // rounded drawable to transparent.
            case R.id.friday_text:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                satText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                currentDay=5;
                break;
            // The satText tap stores index 6 and gets the right-end rounded drawable, matching
            // case 6 in setDay.
            case R.id.sat_text:
                sundayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                sundayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                mondayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                mondayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                tuesdayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                tuesdayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                wednText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                wednText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                thursText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                thursText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                fridayText.setTextColor(ContextCompat.getColor(getContext(), R.color.day_border));
                fridayText.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                satText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                satText.setBackgroundResource(R.drawable.round_right_day);
                currentDay=6;
                break;
        }

        // The null check lets the picker work with no listener set; styling and currentDay are
        // already updated before this point, so a listener that reads the view sees the new state.
        if(onChooseListener!=null){
            onChooseListener.onChooseListener(currentDay);
        }
    }

    /**
     * Callback used by the picker to report a tapped day.
     */
    public interface OnChooseListener{
        /**
         * Receives the chosen index, 0 for sundayText through 6 for satText, after the labels have
         * been restyled. A tap on a view with none of the seven label ids passes the previous
         * index instead.
         */
        void onChooseListener(int day);
    }

}
