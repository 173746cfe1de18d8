/*
 * Resolves a picked uri to a file path on disk. It tries the uri itself first, then the media
 * store's data column, then a private copy of the content.
 */
package com.belrotec.jfc.user.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file path behind a file:// or content:// uri; a content uri with no file behind it (a
     * document provider's) is copied into the cache first. Null if it can't be read.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A uri with no scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Stays null for any scheme other than content, so such a uri returns null.
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks only for the DATA column; a cursor without that column gives index -1 and falls
            // through to the copy below.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
            if (path == null) {
                // The timestamp in the name keeps successive picks from overwriting each other;
                // the copies stay in the cache until it is cleared.
                File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis());
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which the > 0 test turns into the end of
                    // the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    path = copy.getPath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }
}
