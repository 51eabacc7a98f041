/*
 * Stand-in for ImageSelector's UriUtils (com.donkingliang.imageselector), which no registry here
 * serves: only the member the app calls, written from its caller.
 */
package com.donkingliang.imageselector.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriUtils {

    /**
     * A Uri that shows the image file at path (a file Uri).
     */
    public static Uri getImageContentUri(Context context, String path) {
        // ImageSelector's own version looks the path up in MediaStore and gives a content Uri.
        // This stub never does.
        return Uri.fromFile(new File(path));
    }
}
