// Stand-in for the MaterialSearchBar library, which is not served here: a small working search bar
// made of a text field and a close button, with only the members the app calls.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MaterialSearchBar extends LinearLayout {

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final EditText searchEdit;
    private OnSearchActionListener listener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH || listener == null) {
                return false;
            }
            listener.onSearchConfirmed(searchEdit.getText());
            return true;
        });
        searchEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus && listener != null) {
                listener.onSearchStateChanged(true);
            }
        });
        Button close = new Button(context);
        close.setText("×");
        close.setOnClickListener(view -> {
            searchEdit.setText("");
            searchEdit.clearFocus();
            if (listener != null) {
                listener.onSearchStateChanged(false);
            }
        });
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    /**
     * This bar has no speech button, so there is nothing to switch.
     */
    public void setSpeechMode(boolean speechMode) {
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }
}
