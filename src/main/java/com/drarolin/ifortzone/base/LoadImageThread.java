/*
 * Downloads one image off the UI thread and hands the bitmap to the activity's handler, because
 * views may only be changed on the thread that owns them.
 */
package com.drarolin.ifortzone.base;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.net.UnknownHostException;

final class LoadImageThread extends Thread {
	final ImageView imageView;
	final String url;
	final BaseLoadImageActivity activity;

	LoadImageThread(BaseLoadImageActivity activity, String url, ImageView imageView) {
		this.activity = activity;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		try {
			Bitmap bmp = this.activity.imageLoader.loadBitmap(url);
			// The view update is posted to the handler instead of being done here on the worker
			// thread.
			this.activity.handler.post(new ImageUpdateRunnable(this, bmp));
		} catch (UnknownHostException ex1) {
			BaseLoadImageActivity.logError("setImageForPosition UnknownHostException", ex1);
			// An unknown host sends an empty message with what = -1, so onHandleMessage can react
			// to the lookup failure. Other errors are only logged.
			activity.handler.sendEmptyMessage(-1);
		} catch (Exception ex) {
			BaseLoadImageActivity.logError("setImageForPosition error", ex);
		}
	}
}
