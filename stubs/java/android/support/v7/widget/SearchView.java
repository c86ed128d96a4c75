/*
 * A plain LinearLayout holding only the query field and a close button. The support library's
 * SearchView instead extends LinearLayoutCompat and adds a search icon, query hint, voice button,
 * suggestions and an iconified mode. Here the close button is always shown.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the support library's SearchView (android.support.v7.widget), which no registry
 * here serves: a row holding the query EditText (child 0) and a close button (child 1).
 */
public class SearchView extends LinearLayout {
    private final EditText queryField;
    private OnQueryTextListener queryListener;
    private OnCloseListener closeListener;
    private OnFocusChangeListener focusListener;
    private CharSequence oldQuery = "";
    private boolean clearingFocus;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        queryField.setInputType(InputType.TYPE_CLASS_TEXT);
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(queryField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView closeButton = new ImageView(context);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null && !TextUtils.equals(s, oldQuery)) {
                    queryListener.onQueryTextChange(s.toString());
                }
                oldQuery = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryField.setOnEditorActionListener((v, actionId, event) -> {
            submit();
            return true;
        });
        queryField.setOnFocusChangeListener((v, hasFocus) -> {
            if (focusListener != null) {
                focusListener.onFocusChange(this, hasFocus);
            }
        });
        closeButton.setOnClickListener(v -> {
            if (queryField.getText().length() == 0) {
                // The library calls onClose only when the view is iconified by default, and then
                // collapses the view. This stub calls it on every tap with an empty query and only
                // clears focus.
                if (closeListener == null || !closeListener.onClose()) {
                    clearFocus();
                }
            } else {
                queryField.setText("");
                queryField.requestFocus();
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnQueryTextFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public void setQuery(CharSequence query, boolean submit) {
        queryField.setText(query);
        queryField.setSelection(queryField.length());
        if (submit) {
            submit();
        }
    }

    private void submit() {
        String query = queryField.getText().toString();
        if (TextUtils.getTrimmedLength(query) > 0
                && (queryListener == null || !queryListener.onQueryTextSubmit(query))) {
            hideKeyboard();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = getContext().getSystemService(InputMethodManager.class);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public void clearFocus() {
        // While focus is being cleared the window must not hand it straight back to the field.
        clearingFocus = true;
        super.clearFocus();
        queryField.clearFocus();
        hideKeyboard();
        clearingFocus = false;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return !clearingFocus && super.requestFocus(direction, previouslyFocusedRect);
    }

    /** Receives query edits and submissions. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** Told when the close button is tapped with an empty query; returning false lets the view clear focus. */
    public interface OnCloseListener {
        boolean onClose();
    }
}
