// Stand-in for the photo-filter library, which no registry here serves: a handful of named
// colour-matrix filters.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    /**
     * The context is ignored; these six colour matrices take the place of the library's own filter
     * pack.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("Grey",
                0.30f, 0.59f, 0.11f, 0, 0.30f, 0.59f, 0.11f, 0, 0.30f, 0.59f, 0.11f, 0));
        filters.add(new Filter("Sepia",
                0.39f, 0.77f, 0.19f, 0, 0.35f, 0.69f, 0.17f, 0, 0.27f, 0.53f, 0.13f, 0));
        filters.add(new Filter("Bright", 1, 0, 0, 40, 0, 1, 0, 40, 0, 0, 1, 40));
        filters.add(new Filter("Contrast",
                1.5f, 0, 0, -64, 0, 1.5f, 0, -64, 0, 0, 1.5f, -64));
        filters.add(new Filter("Cool", 0.8f, 0, 0, 0, 0, 0.9f, 0, 0, 0, 0, 1, 50));
        filters.add(new Filter("Invert", -1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255));
        return filters;
    }
}
