/*
 * Shrinks an image file in two steps, a cheap power-of-two subsample at decode time and an exact
 * scale afterwards, then encodes it as JPEG at quality 80.
 */
package com.belrotec.jfc.user.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

/**
 * Image encoding for uploads.
 */
public class ImageUtils {

    private static final int MAX_SIZE = 480;

    /**
     * The image file at uri, scaled so its longer side is at most 480 px, as base64 JPEG.
     */
    public static String scal(Uri uri) throws FileNotFoundException {
        String path = uri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without pixels, so a large photo is never loaded
        // whole.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles while halving once more still leaves at least 480. A 4000 x 3000 photo gives 2,
        // 4, then 8, and 4000 / 16 = 250 stops it, so decoding yields about 500 x 375.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new FileNotFoundException("not an image: " + path);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIZE) {
            float scale = (float) MAX_SIZE / longer;
            // In that example the scale is 0.96, giving 480 x 360.
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
