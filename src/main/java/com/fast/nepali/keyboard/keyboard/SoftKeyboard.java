/*
 * Input method service that builds the keyboard view and turns its key codes into text or window
 * actions. Android calls onCreateInputView, which makes the view, loads the Nepali layout and
 * registers this service as the key listener. The view then calls onKey for each key: the cancel
 * code hides the keyboard, the options code opens the system's input method picker, and any other
 * code is typed into the current input connection. The other listener callbacks are left empty.
 */
package com.fast.nepali.keyboard.keyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fast.nepali.keyboard.R;

/**
 * The input method that Android starts: it shows a LatinKeyboardView and types the keys it sends.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    @Override
    public View onCreateInputView() {
        // The cast needs the root of R.layout.input to be a LatinKeyboardView, or a
        // ClassCastException is thrown. No parent is passed because the service attaches the
        // returned view itself.
        LatinKeyboardView view = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
        view.setKeyboard(new LatinKeyboard(this, R.xml.nepali));
        view.setOnKeyboardActionListener(this);
        return view;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Cancel and options are checked first, so neither is ever typed as text.
        if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            requestHideSelf(0);
        } else if (primaryCode == LatinKeyboardView.KEYCODE_OPTIONS) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
        } else {
            // Every other code becomes one UTF-16 char. Tapping क and then ा gives two commits
            // that read as का.
            getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
