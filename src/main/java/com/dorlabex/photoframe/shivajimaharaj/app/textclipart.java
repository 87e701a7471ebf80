/*
 * The overrides move the selection into activeText, so text stickers and image stickers keep
 * separate selections and choosing one kind never clears the other. The superclass constructor's
 * select call reaches the override, so a new text sticker becomes activeText.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The text sticker: a stickerclipart whose selection is the static activeText.
 */
public class textclipart extends stickerclipart {
    public static textclipart activeText;

    public textclipart(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    void select() {
        activeText = this;
        invalidate();
    }

    @Override
    boolean isActive() {
        return activeText == this;
    }

    @Override
    public void disableAll() {
        activeText = null;
        invalidate();
    }
}
