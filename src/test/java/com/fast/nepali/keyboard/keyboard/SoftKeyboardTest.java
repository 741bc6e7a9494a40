/*
 * Robolectric tests that run the real service and its view against an EditText, with touches sent
 * straight to the view. Shadows take the place of the picker and of self-hiding, and each counts
 * its calls in a static counter. start resets both counters, builds the service and view, lays the
 * view out in an activity and binds the field as the service's input. The press helper touches a
 * key's centre and holds it while the main looper's clock moves forward, so long-press timers can
 * fire. The tests check typed text, where the hints are drawn, and that holding cancel opens the
 * picker without hiding.
 */
package com.fast.nepali.keyboard.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SoftKeyboardTest.Picker.class, SoftKeyboardTest.Hider.class})
public class SoftKeyboardTest {

    @Implements(InputMethodManager.class)
    public static class Picker extends ShadowInputMethodManager {
        /**
         * This is static because the shadow instance is not reachable from the test, so start must
         * reset it before each test.
         */
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    @Implements(InputMethodService.class)
    public static class Hider {
        static int hidden;

        @Implementation
        protected void requestHideSelf(int flags) {
            hidden++;
        }
    }

    private LatinKeyboardView view;
    private EditText field;

    @Before
    public void start() {
        Picker.shown = 0;
        Hider.hidden = 0;
        // This creates the service and runs its onCreate, so onCreateInputView can use its
        // inflater and resources.
        SoftKeyboard service = Robolectric.setupService(SoftKeyboard.class);
        view = (LatinKeyboardView) service.onCreateInputView();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The view only gets a real width and height once it is attached and the looper has run
        // layout. drawsEachHintBesideItsKey needs that size for its bitmap.
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        field = new EditText(activity);
        EditorInfo info = new EditorInfo();
        ((InputMethod) service.onCreateInputMethodInterface())
                .startInput(field.onCreateInputConnection(info), info);
    }

    private Keyboard.Key key(String label) {
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(key.label))) {
                return key;
            }
        }
        // The missing label goes into the error message. A key with no label never matches, since
        // String.valueOf gives "null" for it.
        throw new AssertionError(label);
    }

    private void press(String label, long millis) {
        Keyboard.Key key = key(label);
        long down = SystemClock.uptimeMillis();
        // Touching the centre hits the key no matter how wide it is. A key at x 0 with width 100
        // is touched at x 50.
        int x = key.x + key.width / 2;
        int y = key.y + key.height / 2;
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving the main looper's clock forward by millis stands in for holding the key. Past the
        // long-press timeout, the view's long-press handling runs before ACTION_UP arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        long up = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        // This runs anything the release posted, such as committing text, before the test reads
        // the field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingKeysTypesThemAndCancelHides() {
        press("क", 10);
        press("ा", 10);
        press("Hide", 10);
        assertEquals("का", field.getText().toString());
        assertEquals(1, Hider.hidden);
    }

    @Test
    public void drawsEachHintBesideItsKey() {
        Map<String, String> drawn = new HashMap<>();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Entries are keyed by position, so text drawn twice at one spot counts once. The
                // size check counts positions, not calls.
                drawn.put(x + "," + y, text);
            }
        });
        assertEquals(23, drawn.size());
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            // Hints are expected 10 px right of the key centre and 35 px below its top. A key at x
            // 0, y 0 and width 100 has its hint at "60.0,35.0".
            String hint = drawn.get((key.x + key.width / 2 + 10f) + "," + (key.y + 35f));
            if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                assertNull(hint);
            } else {
                assertEquals(key.label.toString(), 1, hint.length());
            }
        }
        Keyboard.Key ka = key("क");
        assertEquals("ख", drawn.get((ka.x + ka.width / 2 + 10f) + "," + (ka.y + 35f)));
    }

    @Test
    public void longPressOnCancelOpensThePickerAlone() {
        // This adds 100 ms to the timeout, so the hold is sure to pass it even if the timer is
        // scheduled a little late.
        long hold = ViewConfiguration.getLongPressTimeout() + 100;
        press("Hide", hold);
        assertEquals(1, Picker.shown);
        assertEquals(0, Hider.hidden);
        press("क", hold);
        // The count is still 1, so a long press on an ordinary key does not open the picker. It
        // types its key on release as a tap would.
        assertEquals(1, Picker.shown);
        assertEquals("क", field.getText().toString());
    }
}
