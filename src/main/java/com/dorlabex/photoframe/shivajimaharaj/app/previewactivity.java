/*
 * Reads one intent extra and decodes that file at full size into the previewimage view; the screen
 * does nothing else.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorlabex.photoframe.shivajimaharaj.R;

/**
 * Shows the saved image whose path comes in the extra "final_image_path".
 */
public class previewactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previewlayout);
        String imagePath = getIntent().getStringExtra("final_image_path");
        ImageView previewImage = findViewById(R.id.previewimage);
        // decodeFile returns null for a missing or unreadable file, and the view then shows
        // nothing.
        previewImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }
}
