/*
 * Extends the platform keyboard view for a Devanagari layout. It returns its keyboard as a
 * LatinKeyboard, and turns a long press on the cancel key into a custom options code sent to the
 * action listener. After the normal key drawing, it paints a small white hint character over each
 * key whose label is one of a fixed set of letters. The int constants are custom key codes,
 * negative like the platform's own special codes, for other classes in the package to compare
 * against.
 */
package com.fast.nepali.keyboard.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class LatinKeyboardView extends KeyboardView {

    /**
     * KEYCODE_OPTIONS and KEYCODE_CHANGE both equal -100, so a listener receiving -100 cannot tell
     * from the code alone which one was meant.
     */
    static final int KEYCODE_OPTIONS = -100;
    static final int KEYCODE_ENGLISH = -15;
    static final int KEYCODE_ENGLISH_BACK = -12;
    static final int KEYCODE_ENGLISH_SHIFT = -11;
    static final int KEYCODE_SETTING = -16;
    static final int KEYCODE_THEMES = -17;
    /**
     * KEYCODE_HUSNEGUFTAR and KEYCODE_URDU share the value -14 in the same way.
     */
    static final int KEYCODE_HUSNEGUFTAR = -14;
    static final int KEYCODE_URDU = -14;
    static final int ENABLE_MIKE = -786;
    static final int KEYCODE_ENGLISH_SYMBOLS = -200;
    private static final String TAG = "PF/LatinKeyboardView";
    static final int KEYCODE_META_LEFT = -117;
    static final int KEYCODE_CTRL_LEFT = -113;
    static final int KEYCODE_ALT_LEFT = -57;
    static final int KEYCODE_CHANGE = -100;
    static final int KEYCODE_CHANGE_C = -101;


    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatinKeyboardView(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the keyboard set on this view to be a LatinKeyboard; any other Keyboard
     * subclass throws ClassCastException here, and onDraw calls this on every draw.
     */
    @Override
    public LatinKeyboard getKeyboard() {
        return (LatinKeyboard) super.getKeyboard();
    }


    // Long-pressing the cancel key sends the options key code instead.
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Only the key's first code is checked, so a key that carries the cancel code in a later
        // position falls through to the default handling.
        if(key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS,  null);
            // Returning true marks the press as handled, so the base view does not open its own
            // popup for this key.
            return true;
        } else {
            return super.onLongPress(key);


        }
    }
    // Draws the secondary character hint on each matching key.
    public void onDraw(Canvas canvas){
        // The base view draws the keys first, so the hints painted below land on top of them.
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        // Text size is in raw pixels and is not scaled by screen density.
        paint.setTextSize(18);
        paint.setColor(Color.WHITE);
        for(Keyboard.Key key : getKeyboard().getKeys()){
            // Keys without a label, such as icon-only keys, get no hint.
            if(key.label != null){
                // These are separate ifs rather than else-ifs, so every label is compared against
                // each string; because the strings all differ, at most one hint is drawn per key.
                // Each hint is centred 10 px right of the key's centre, with its baseline 35 px
                // below the key's top. For a key at x 0, y 0 with width 80, the text centres at x
                // 50 on baseline y 35.
                if(key.label.toString().equals("०")){
                    canvas.drawText(String.valueOf('⟺'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ौ")){
                    canvas.drawText(String.valueOf('औ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("र")){
                    canvas.drawText(String.valueOf('ृ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("य")){
                    canvas.drawText(String.valueOf('ञ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ो")){
                    canvas.drawText(String.valueOf('ओ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("प")){
                    canvas.drawText(String.valueOf('फ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("इ")){
                    canvas.drawText(String.valueOf('ई'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ए")){
                    canvas.drawText(String.valueOf('ऐ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ा")){
                    canvas.drawText(String.valueOf('आ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("उ")){
                    canvas.drawText(String.valueOf('ऊ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ग")){
                    canvas.drawText(String.valueOf('घ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ह")){
                    canvas.drawText(String.valueOf('अ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ज")){
                    canvas.drawText(String.valueOf('झ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("क")){
                    canvas.drawText(String.valueOf('ख'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ल")){
                    canvas.drawText(String.valueOf('॥'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ष")){
                    canvas.drawText(String.valueOf('ऋ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ड")){
                    canvas.drawText(String.valueOf('ढ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("व")){
                    canvas.drawText(String.valueOf('ँ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ब")){
                    canvas.drawText(String.valueOf('भ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("न")){
                    canvas.drawText(String.valueOf('ण'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("ङ")){
                    canvas.drawText(String.valueOf('ळ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                if(key.label.toString().equals("।")){
                    canvas.drawText(String.valueOf('ॉ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

                // A label matched by none of these strings, such as a Latin letter, draws no hint;
                // a new hint needs another label check with the same offsets.
                if(key.label.toString().equals("्")){
                    canvas.drawText(String.valueOf('ॽ'),key.x + (key.width/2)+10, key.y +35, paint);
                }

            }
        }
    }
}
