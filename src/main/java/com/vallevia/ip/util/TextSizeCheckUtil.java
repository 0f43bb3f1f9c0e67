/*
 * Shared text watcher that rechecks all registered fields after any edit and passes the listener a
 * flag that is true only when none is empty. A screen gets the single instance, calls
 * addAllEditText, then setChangeListener, which reports the current state at once.
 */
package com.vallevia.ip.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Tells the listener whether every registered field holds text. Shared by the login, register
 * and reset screens: each addAllEditText replaces the fields of the screen before.
 */
public class TextSizeCheckUtil implements TextWatcher {
    private static TextSizeCheckUtil instance;
    private EditText[] editTexts = new EditText[0];
    private ChangeListener listener;

    public interface ChangeListener {
        void textChange(boolean select);
    }

    public static TextSizeCheckUtil getInstance() {
        if (instance == null) {
            instance = new TextSizeCheckUtil();
        }
        return instance;
    }

    public TextSizeCheckUtil addAllEditText(EditText... editTexts) {
        this.editTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
        return this;
    }

    public void setChangeListener(ChangeListener listener) {
        this.listener = listener;
        // afterTextChanged ignores its argument, so null is accepted here; this sends the initial
        // state without waiting for an edit.
        afterTextChanged(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = true;
        for (EditText editText : editTexts) {
            // Any empty field makes the result false; with no fields registered it stays true.
            filled &= editText.length() > 0;
        }
        if (listener != null) {
            listener.textChange(filled);
        }
    }
}
