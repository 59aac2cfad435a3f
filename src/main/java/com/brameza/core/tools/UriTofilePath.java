/*
 * getPathFromUri looks for the real file path first, taking it directly from a file Uri or from
 * the _data column that dataColumn queries for document and content Uris. It keeps that path only
 * if the file can be read. Any other outcome falls to copyToCache, which streams the content into
 * the cache directory and returns the copy's path. An empty string means no path: either an
 * argument was null or the copy failed.
 */
package com.brameza.core.tools;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选择器返回的 Uri 转成本地文件路径；取不到真实路径时把内容复制到缓存目录。
 */
public class UriTofilePath {

    /** @return 文件路径，无法读取时为空串 */
    public static String getPathFromUri(Context context, Uri uri) {
        if (context == null || uri == null) return "";
        // A file Uri already carries its path, so the path is returned without the readability
        // check.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        String path = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority)) {
                    // Example: the document id "primary:DCIM/a.jpg" gives the external storage
                    // root plus "/DCIM/a.jpg"; ids on other volumes leave path null and go to the
                    // copy.
                    if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                    // The prefix picks the table, and anything other than image or audio is looked
                    // up as video; the suffix is the row id.
                    Uri base = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    path = dataColumn(context, base, "_id=?", new String[]{split[1]});
                } else if ("com.android.providers.downloads.documents".equals(authority) && docId.matches("\\d+")) {
                    path = dataColumn(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null);
                }
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                path = dataColumn(context, uri, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Providers can return a path that this app cannot read, so only a readable path is kept.
        if (path != null && new File(path).canRead()) return path;
        return copyToCache(context, uri);
    }

    /**
     * Returns null when the query fails or when it has no row or no _data column.
     */
    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = "file_" + System.currentTimeMillis();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) name = cursor.getString(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Slashes in the display name are replaced so the file stays directly inside the cache
        // directory; an existing file with the same name is overwritten.
        File out = new File(context.getCacheDir(), name.replace('/', '_'));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return "";
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
