/*
 * A plain value holder that the frame list reads through getDrawable.
 */
package com.dorlabex.photoframe.shivajimaharaj.app;

/**
 * One entry of the frame list: the frame's drawable and a flag the edit screen sets false.
 */
public class applicationframesdata {
    int drawable;
    boolean selected;

    public applicationframesdata(int drawable, boolean selected) {
        this.drawable = drawable;
        this.selected = selected;
    }

    /**
     * Returns a drawable resource id, which FrameAdapter passes to setImageResource.
     */
    public int getDrawable() {
        return drawable;
    }
}
