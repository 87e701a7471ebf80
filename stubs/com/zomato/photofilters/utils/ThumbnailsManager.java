// Stand-in for the photo-filter library, which no registry here serves: collects thumbnails and
// gives each a filtered copy of its image.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailsManager {
    private static final List<ThumbnailItem> thumbs = new ArrayList<>();

    public static void addThumb(ThumbnailItem thumbnailItem) {
        thumbs.add(thumbnailItem);
    }

    public static void clearThumbs() {
        thumbs.clear();
    }

    /**
     * Returns the added items, each image replaced by a copy that its filter has processed.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        for (ThumbnailItem thumb : thumbs) {
            // Images keep their size and the context is ignored, whereas the library first scales
            // each image to its thumbnail size.
            thumb.image = thumb.filter.processFilter(thumb.image.copy(Bitmap.Config.ARGB_8888, true));
        }
        return new ArrayList<>(thumbs);
    }
}
