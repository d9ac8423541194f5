/*
 * Writes one decoded bitmap to its cache file on a separate thread, so ImageLoader can return the
 * image without waiting on the disk.
 */
package com.drarolin.ifortzone.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

final class ImageSaveThread extends Thread {

    final ImageLoader owner;
    final File file;
    final Bitmap bitmap;
    
    ImageSaveThread(ImageLoader owner, File file, Bitmap bitmap) {
        super();
        this.owner = owner;
        this.file = file;
        this.bitmap = bitmap;
    }


    @Override
    public void run() {
        try (FileOutputStream fos = new FileOutputStream(this.file)) {
            // JPEG at quality 100 still re-encodes lossily and drops any alpha channel; the stream
            // is closed on every path.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            // Any failure is logged on this background thread and the cache write is skipped.
            Log.w("ImageSaveThread", "Could not write cache file", e);
        }
    }
}
