package com.app.gift.api;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Sets a loaded picture on the main thread, unless the view has since been given another URL.
 */
class ImageBindTask implements Runnable {
	private final String url;
	private final ImageView imageView;
	private final Bitmap bitmap;

	ImageBindTask(String url, ImageView imageView, Bitmap bitmap) {
		this.url = url;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (url.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
