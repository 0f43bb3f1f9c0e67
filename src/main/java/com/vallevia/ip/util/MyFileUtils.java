package com.vallevia.ip.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Turns a picked document into a File.
 */
public class MyFileUtils {

    /**
     * A file:// Uri gives its file. Other Uris are copied into the cache folder under their display
     * name, so the extension is kept. null when the document cannot be read.
     */
    public static File uri2File(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = Utils.getApp().getContentResolver();
        String name = uri.getLastPathSegment();
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            File file = new File(Utils.getApp().getCacheDir(), name);
            return FileIOUtils.writeFileFromIS(file, resolver.openInputStream(uri)) ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
