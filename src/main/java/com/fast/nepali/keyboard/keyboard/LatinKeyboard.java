/*
 * Nepali key layout built from an XML keyboard resource, used as the layout that SoftKeyboard sets
 * on LatinKeyboardView.
 */
package com.fast.nepali.keyboard.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * The Nepali keyboard that LatinKeyboardView shows, loaded from an XML keyboard resource.
 */
public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }
}
