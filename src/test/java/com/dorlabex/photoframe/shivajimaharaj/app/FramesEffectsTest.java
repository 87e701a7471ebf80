/*
 * Drives the frame and effect lists with real taps. For frames it checks the fifteen rows, the
 * frame shown after a pick and the list closing. For effects it checks that a filter applies to a
 * copy of the photo, that the first entry restores the photo, and that a tap with no photo loaded
 * leaves the preview empty.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dorlabex.photoframe.shivajimaharaj.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FramesEffectsTest extends EditScreenTest {

    @Test
    public void frameTapLaysThatFrameAndClosesTheList() {
        applicationamendactivity screen = startEditScreen();
        screen.framesButton.performClick();
        assertEquals(View.VISIBLE, screen.frameList.getVisibility());
        assertEquals(15, screen.frameList.getAdapter().getItemCount());

        // Row 4, the fifth entry, must put sivaji5 on the frame view.
        tapRow(screen.frameList, 4);

        assertEquals(R.drawable.sivaji5,
                shadowOf(screen.frameView.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.frameList.getVisibility());
        // Two clicks of the frames button open the list and then close it again.
        screen.framesButton.performClick();
        screen.framesButton.performClick();
        assertEquals(View.GONE, screen.frameList.getVisibility());
    }

    @Test
    public void effectTapShowsFilteredCopyAndFirstEntryTheUnfilteredPhoto() throws Exception {
        int color = 0xff3366cc;
        TempStorage.cachedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A picture of one known colour makes any filter's change visible in a single pixel.
        TempStorage.cachedBitmap.eraseColor(color);
        applicationamendactivity screen = startEditScreen();
        awaitThumbnails(screen);
        screen.effectsButton.performClick();
        assertEquals("Photo Frame", screen.filterThumbs.get(0).filterName);

        tapRow(screen.effectList, 1);
        assertNotEquals(color, shownPixel(screen));
        // currentBitmap keeps the unfiltered photo while the preview shows the filtered copy.
        assertEquals(color, screen.currentBitmap.getPixel(5, 5));

        tapRow(screen.effectList, 0);
        assertEquals(color, shownPixel(screen));
    }

    @Test
    public void effectTapBeforeAnyPhotoLeavesThePreviewEmpty() throws Exception {
        applicationamendactivity screen = startEditScreen();
        awaitThumbnails(screen);
        screen.effectsButton.performClick();
        tapRow(screen.effectList, 1);
        assertNull(screen.previewImage.getDrawable());
    }

    /** Waits for the background thread's seven filter thumbnails to reach the list. */
    static void awaitThumbnails(applicationamendactivity screen) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, for about ten seconds in all. Each round idles the
        // looper so thumbnails posted from the background thread reach filterThumbs. It returns
        // quietly if they never arrive.
        for (int i = 0; i < 100 && screen.filterThumbs.size() < 7; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    static int shownPixel(applicationamendactivity screen) {
        return ((BitmapDrawable) screen.previewImage.getDrawable()).getBitmap().getPixel(5, 5);
    }
}
