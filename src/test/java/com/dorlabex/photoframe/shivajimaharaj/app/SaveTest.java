/*
 * Drives the edit screen's save and back buttons under Robolectric and checks what follows. An
 * offline save must write a JPEG of the stage and open a preview that shows the same pixels. An
 * online save must wait for the interstitial ad to close, and only while an ad is loaded. Back
 * must ask before exiting. Each test starts a fresh screen with the inherited startEditScreen and
 * reads started intents, toasts and dialogs through Robolectric shadows.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlabex.photoframe.shivajimaharaj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SaveTest extends EditScreenTest {

    @Test
    public void offlineSaveWritesTheStageAndOpensItsPreview() {
        // With no active network the preview must start straight from the click, with no idle()
        // for an ad to close, unlike the online test below.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        applicationamendactivity screen = startEditScreen();
        screen.saveButton.performClick();

        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(previewactivity.class.getName(), preview.getComponent().getClassName());
        // The preview intent must carry the saved path as final_image_path; without it new
        // File(null) throws NullPointerException here.
        File saved = new File(preview.getStringExtra("final_image_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Frame"),
                saved.getParentFile());
        // The name must be Image-, digits and .jpg, e.g. Image-1234.jpg; Image-.jpg or a .png name
        // fails.
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
        assertEquals(" Image saved", ShadowToast.getTextOfLatestToast());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(screen.screenWidth, image.getHeight());
        // Pixel (3, 3) sits by the top-left corner, where the frame must show strong red (above
        // 190) with little green (below 60).
        int frameEdge = image.getPixel(3, 3);
        assertTrue(Color.red(frameEdge) > 190 && Color.green(frameEdge) < 60);

        // The preview is built from the same intent, so comparing its ImageView bitmap with the
        // decoded file checks that it shows the saved file pixel for pixel.
        Bitmap shown = ((BitmapDrawable) ((ImageView) Robolectric
                .buildActivity(previewactivity.class, preview).setup().get()
                .findViewById(R.id.previewimage)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(image));
    }

    @Test
    public void onlineSaveOpensThePreviewAfterTheAdClosesOrAtOnceWithoutOne() {
        applicationamendactivity screen = startEditScreen();
        assertTrue(mainlauncheractivity.mainInterstitialAd.isLoaded());
        screen.saveButton.performClick();
        // Nothing starts yet, because the preview waits for the ad's close callback, which the ad
        // stub posts to the main looper for idle() to run.
        assertNull(shadowOf(screen).getNextStartedActivity());
        idle();
        assertEquals(previewactivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The ad was used up: the next save opens the preview at once.
        screen.saveButton.performClick();
        assertEquals(previewactivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExiting() {
        applicationamendactivity screen = startEditScreen();
        // Back opens a confirm dialog instead of finishing, and Cancel must dismiss it and keep
        // the screen.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?",
                ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        // This back press opens a new dialog, so getLatestDialog returns it, and its Exit button
        // finishes the screen.
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(screen.isFinishing());
    }
}
