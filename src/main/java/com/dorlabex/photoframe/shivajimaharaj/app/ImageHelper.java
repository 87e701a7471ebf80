/*
 * Only keeps the Context it is given; it has no methods yet.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.content.Context;

/**
 * The edit screen creates one in onCreate and calls nothing on it yet.
 */
public class ImageHelper {
    Context context;

    public ImageHelper(Context context) {
        this.context = context;
    }
}
