package com.app.gift.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures by URL on a small pool and sets them on the main thread. The view shows the
 * placeholder (none for 0) until the picture arrives, and keeps it on an empty URL or a failure.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private final ExecutorService pool = Executors.newFixedThreadPool(3);

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView, int placeholder) {
		imageView.setImageResource(placeholder);
		// The tag lets a recycled view refuse a picture meant for its earlier URL.
		imageView.setTag(url);
		if (!TextUtils.isEmpty(url)) {
			pool.execute(new ImageLoadTask(url, imageView));
		}
	}

	public void displayImage(String url, int placeholder, ImageView imageView, Object options) {
		displayImage(url, imageView, placeholder);
	}

	public void displayLargeImage(String url, ImageView imageView, int placeholder) {
		displayImage(url, imageView, placeholder);
	}

	public void displayListImage(String url, ImageView imageView, int placeholder) {
		displayImage(url, imageView, placeholder);
	}

	public void displayCoverImage(String url, ImageView imageView, int placeholder) {
		displayImage(url, imageView, placeholder);
	}

	public void displayBannerImage(String url, ImageView imageView, int placeholder) {
		displayImage(url, imageView, placeholder);
	}

	public void displayIcon(String url, ImageView imageView, int placeholder) {
		displayImage(url, imageView, placeholder);
	}

	public Bitmap loadBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
