/*
 * Caches decoded bitmaps per activity and per file path. findOrCreateBitmapHolder gives each
 * activity one holder, and setBitmap decodes a path only until one load succeeds.
 */
package org.garlenix.supporting_modules.dataholders;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the images that an activity's screens show, each file decoded once.
 */
public class BitmapsHolder {

    /**
     * Weak keys let an entry go once its activity is otherwise unreachable, and its cached bitmaps
     * go with it.
     */
    private static final Map<Activity, BitmapsHolder> holders = new WeakHashMap<>();
    /**
     * Entries are never removed, so bitmaps stay for the holder's whole life.
     */
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static synchronized BitmapsHolder findOrCreateBitmapHolder(Activity activity) {
        BitmapsHolder holder = holders.get(activity);
        if (holder == null) {
            holder = new BitmapsHolder();
            holders.put(activity, holder);
        }
        return holder;
    }

    /**
     * A file that can't be decoded leaves the view without an image.
     */
    public void setBitmap(ImageView imageView, String path) {
        Bitmap bitmap = bitmaps.get(path);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                // Only successful decodes are cached, so a bad path is decoded again on every
                // call.
                bitmaps.put(path, bitmap);
            }
        }
        imageView.setImageBitmap(bitmap);
    }
}
