// Stand-in for the photo-filter library, which no registry here serves: a filter is a colour
// matrix applied to each pixel in plain Java. With no matrix it changes nothing.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public class Filter {
    private String name;
    /** Rows for red, green and blue: the weights of r, g, b and an offset. */
    private float[] matrix;

    public Filter() {
    }

    /**
     * The real library has no matrix constructor; its filters are built from subfilters, which
     * this stub lacks.
     */
    public Filter(String name, float... matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the pixels of the given mutable bitmap and returns it.
     */
    public Bitmap processFilter(Bitmap bitmap) {
        if (matrix == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int[] rgb = {(p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff};
            int result = p & 0xff000000;
            for (int row = 0; row < 3; row++) {
                float c = matrix[row * 4 + 3];
                for (int k = 0; k < 3; k++) {
                    c += matrix[row * 4 + k] * rgb[k];
                }
                result |= Math.max(0, Math.min(255, Math.round(c))) << (16 - 8 * row);
            }
            pixels[i] = result;
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
