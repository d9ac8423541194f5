/*
 * Downloads an image over HTTP and keeps a copy in the app cache directory, using that copy both
 * as an If-Modified-Since validator and as a fallback. A 200 response is decoded and handed to
 * ImageSaveThread to rewrite the cache in the background. A 304 decodes the cached file, and any
 * other status raises NetworkErrorException. The connection is disconnected on every path.
 */
package com.drarolin.ifortzone.util;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.common.Log;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 会对图像做cache的ImageLoader
 * 
 */

public final class ImageLoader {

    public ImageLoader(Context context) {
        super();
        this.context = context;
    }

    private Context context;

    public Bitmap loadBitmap(String url) throws NetworkErrorException,
            IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url)
                .openConnection();
        try {
        conn.setReadTimeout(10000);
        // One cache file per URL; encoding turns characters such as / and : into escapes, so the
        // whole URL becomes a single file name.
        File cache = new File(this.context.getCacheDir(), URLEncoder
                .encode(url));
        if (cache.exists()) {
            conn.setIfModifiedSince(cache.lastModified());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1; // optionally sample the image for need
        Bitmap result;
        // Stays 0 when the status can't be read and no cached copy exists, which falls through to
        // the exception with code 0.
        int code = 0;
        try {
            code = conn.getResponseCode();
        } catch (IOException e) {
            Log.e("ifzException", "load image error", e);
            if (cache.exists()) {
                return BitmapFactory.decodeFile(cache.getAbsolutePath(),
                        options);
            }
        }
        if (code == HttpURLConnection.HTTP_OK) {
            byte[] buf = CommonUtils.readAllBytes(conn.getInputStream());
            result = BitmapFactory.decodeByteArray(buf, 0, buf.length, options);
            // decodeByteArray returns null for bytes that aren't a decodable image; nothing is
            // cached then, and null is returned.
            if (result != null) {
                new ImageSaveThread(this, cache, result).start();
            }
        } else if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            result = BitmapFactory.decodeFile(cache.getAbsolutePath(), options);
        } else {
            throw new NetworkErrorException("访问服务器出错：" + code);
        }
        return result;
        } finally {
            conn.disconnect();
        }
    }
}
