/*
 * Static fields outlive any one activity and keep their values until reassigned; the tests set
 * both to null before each case.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Holds what the edit screen hands between its steps: the camera's output file and a photo to
 * show when the screen opens.
 */
public class TempStorage {
    public static File capturedFile;
    public static Bitmap cachedBitmap;
}
