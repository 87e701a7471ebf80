/*
 * Checks the three ways the edit screen gets a photo: a gallery pick answered by a fake content
 * provider, a camera capture whose output file the test writes itself before sending the result,
 * and a cancelled pick. It then drags and pinches a loaded photo. Every picture is one flat
 * colour, so a single pixel shows whether the right image is on screen.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.dorlabex.photoframe.shivajimaharaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhotoTest extends EditScreenTest {

    /** The gallery app's media provider: every row's DATA is the one picture's path. */
    public static class GalleryProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test sets it before
         * the screen makes its query.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args,
                            String order) {
            // Columns follow the caller's projection while each row holds a single value.
            // MatrixCursor rejects a row whose length differs from the column count, so queries
            // must ask for exactly one column.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Robolectric's MediaStore gives a blank 100x100 bitmap under real graphics; this reads the
     * file, as the device would.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreReadingFiles {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // try-with-resources closes the stream even when decoding fails; decodeStream returns
            // null for data it cannot read.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Writes a 60x60 picture of one colour at quality 100. PNG keeps the colour exact; JPEG may
     * shift it slightly.
     */
    static void writePicture(File file, int color, Bitmap.CompressFormat format) throws Exception {
        Bitmap picture = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(format, 100, out);
        }
    }

    static Bitmap shownPhoto(applicationamendactivity screen) {
        return ((BitmapDrawable) screen.previewImage.getDrawable()).getBitmap();
    }

    /** Gallery button, then the dialog's button with that id. */
    static void chooseInDialog(applicationamendactivity screen, int buttonId) {
        screen.galleryButton.performClick();
        // Robolectric records the most recently shown dialog, which here is the one the gallery
        // button just opened.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    @Test
    public void galleryPickShowsPictureAtAThirdOfItsSize() throws Exception {
        File picture = File.createTempFile("picked", ".png");
        writePicture(picture, Color.BLUE, Bitmap.CompressFormat.PNG);
        // The provider answers every query with this path, so any uri it serves resolves to this
        // file.
        GalleryProvider.path = picture.getPath();
        Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
        applicationamendactivity screen = startEditScreen();

        chooseInDialog(screen, R.id.OpenGallery);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));

        // The picture was written 60 px wide and is expected at 60 / 3 = 20.
        assertEquals(20, shownPhoto(screen).getWidth());
        assertEquals(Color.BLUE, shownPhoto(screen).getPixel(10, 10));
    }

    @Test
    @Config(shadows = MediaStoreReadingFiles.class)
    public void cameraPictureIsShownAndItsFileDeleted() throws Exception {
        applicationamendactivity screen = startEditScreen();
        // Gives the package manager one activity for ACTION_IMAGE_CAPTURE, so the capture intent
        // resolves.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        chooseInDialog(screen, R.id.OpenCamera);
        Intent capture = shadowOf(screen).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri uses the package name plus .provider as its authority and ends in
        // frame.jpg, so the camera writes through a content uri.
        assertEquals(screen.getPackageName() + ".provider", output.getAuthority());
        assertEquals("frame.jpg", output.getLastPathSegment());
        // The screen keeps the real file behind that uri in TempStorage.capturedFile; the test
        // writes the camera's picture there itself.
        File file = TempStorage.capturedFile;
        writePicture(file, Color.RED, Bitmap.CompressFormat.JPEG);
        // The camera result carries no data, so the screen has to read the picture from the file
        // it named.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(60, shownPhoto(screen).getWidth());
        // JPEG compression can shift the colour, so red is checked against a margin instead of
        // exactly.
        assertTrue(Color.red(shownPhoto(screen).getPixel(30, 30)) > 240);
        assertFalse(file.exists());
    }

    @Test
    public void cancelledPickShowsNothingAndDialogCancelCloses() {
        applicationamendactivity screen = startEditScreen();
        chooseInDialog(screen, R.id.cancelimagegall);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());

        chooseInDialog(screen, R.id.OpenGallery);
        // The button image is changed before the cancelled result arrives, so the check below can
        // show that the screen set it back to edit_gallery.
        screen.galleryButton.setImageResource(R.drawable.edit_save);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(),
                Activity.RESULT_CANCELED, null);

        assertNull(screen.previewImage.getDrawable());
        assertEquals(R.drawable.edit_gallery,
                shadowOf(screen.galleryButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dragMovesAndPinchZoomsThePhoto() {
        TempStorage.cachedBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        applicationamendactivity screen = startEditScreen();
        // The drag is sent to hrelative1 rather than to the image, yet the photo's matrix ends at
        // exactly (30, 20).
        drag(screen.findViewById(R.id.hrelative1), 100, 100, 30, 20);
        float[] values = new float[9];
        screen.previewImage.getImageMatrix().getValues(values);
        assertEquals(30, values[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values[Matrix.MTRANS_Y], 0.01);

        pinch(screen.previewImage, 100, 200);
        screen.previewImage.getImageMatrix().getValues(values);
        // A spread from 100 to 200 px gives a scale of 200 / 100 = 2; the earlier drag left the
        // scale at 1.
        assertEquals(2, values[Matrix.MSCALE_X], 0.01);
    }

    /** Two fingers 100 px apart on a line spread to the given distance. */
    static void pinch(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(),
                new MotionEvent.PointerProperties()};
        // The second pointer gets id 1 so that the two pointers carry different ids.
        ids[1].id = 1;
        // The first finger goes down alone at (50, 50) before the second one joins.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Each pair is (spacing, action). ACTION_POINTER_DOWN combined with 1 << 8, the
        // pointer-index shift, marks pointer index 1 as the finger going down.
        float[][] spans = {{from, MotionEvent.ACTION_POINTER_DOWN | (1 << 8)},
                {to, MotionEvent.ACTION_MOVE}};
        for (float[] span : spans) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(),
                    new MotionEvent.PointerCoords()};
            // Pointer 0 stays at (50, 50) and pointer 1 sits the given distance to its right on
            // the same line, so their spacing is exactly that distance.
            at[0].x = at[0].y = 50;
            at[1].x = 50 + span[0];
            at[1].y = 50;
            // Two pointers, with x and y precision of 1 and every other argument zero. No
            // ACTION_UP is sent, so the gesture is left open.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, (int) span[1], 2, ids, at,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
    }
}
