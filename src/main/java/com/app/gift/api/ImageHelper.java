/*
 * Passes display calls to the ImageLoader singleton unchanged, through one eagerly created shared
 * instance.
 */
package com.app.gift.api;

import android.widget.ImageView;

/**
 * Second name for ImageLoader.displayImage.
 */
public class ImageHelper {
	private static final ImageHelper instance = new ImageHelper();

	public static ImageHelper getInstance() {
		return instance;
	}

	public void display(String url, ImageView imageView, int placeholder) {
		ImageLoader.getInstance().displayImage(url, imageView, placeholder);
	}
}
