/*
 * Draws the started edit screen's decor view into an ARGB bitmap and saves it as a lossless PNG,
 * so the layout can be looked at outside the test run.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as the launcher would and writes a picture of the edit
 * screen to target/start.png. Run it with: mvn test -Dtest=StartApp
 */
public class StartApp extends EditScreenTest {

    @Test
    public void start() throws Exception {
        View screen = startEditScreen().getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path resolves against the working directory; if the target folder is missing,
        // FileOutputStream throws.
        File file = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The edit screen: " + file);
    }
}
