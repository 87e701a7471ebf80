// Stand-in for the photo-filter library, which no registry here serves: one entry of a filter
// list. Its filter changes nothing unless one is set.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    public Filter filter = new Filter();
}
