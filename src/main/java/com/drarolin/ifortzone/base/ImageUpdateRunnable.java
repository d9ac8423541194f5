/*
 * Runs on the handler's thread to put a downloaded bitmap into its ImageView, then tells the
 * activity that the image changed.
 */
package com.drarolin.ifortzone.base;

import android.graphics.Bitmap;

final class ImageUpdateRunnable implements Runnable {
	final LoadImageThread loader;
	final Bitmap bitmap;

	ImageUpdateRunnable(LoadImageThread loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		loader.imageView.setImageBitmap(bitmap);
		loader.activity.notifyImageUpdated(loader.imageView);
	}
}
