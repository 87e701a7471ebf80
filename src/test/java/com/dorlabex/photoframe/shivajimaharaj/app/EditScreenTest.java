/*
 * Base class for the edit-screen tests. @Before clears the static state the app shares across
 * activities. startEditScreen runs the launcher and then starts the activity it asked for, using
 * the same intent. The touch helpers send synthetic events straight to views and idle the main
 * looper, so posted work finishes before any assertion.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher intent does and plays the user's touches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EditScreenTest {

    @Before
    public void clearStaticState() {
        // These statics live on between tests in the same process, so a photo or ad left by one
        // case would otherwise carry into the next.
        mainlauncheractivity.mainInterstitialAd = null;
        TempStorage.cachedBitmap = null;
        TempStorage.capturedFile = null;
    }

    static applicationamendactivity startEditScreen() {
        mainlauncheractivity launcher = Robolectric.buildActivity(mainlauncheractivity.class)
                .setup().get();
        // The launcher starts the edit screen and finishes; replaying its recorded intent starts
        // the screen the same way a device would.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        applicationamendactivity screen = Robolectric
                .buildActivity(applicationamendactivity.class, next).setup().visible().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger pressed at (x, y), moved by (dx, dy) and lifted. */
    static void drag(View view, float x, float y, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
        idle();
    }

    /** Taps the list's row at that position, as a finger would. */
    static void tapRow(RecyclerView list, int position) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        // A press 2 px inside the row's corner with no movement is a tap, which the list's touch
        // listener reports as a click.
        drag(list, row.getLeft() + 2, row.getTop() + 2, 0, 0);
    }
}
