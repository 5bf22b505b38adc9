/*
 * Runs on a pool thread. It fetches the URL with 10-second connect and read timeouts, decodes the
 * body into a Bitmap and posts an ImageBindTask to the main looper.
 */
package com.app.gift.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads and decodes one picture off the main thread, then hands it to ImageBindTask.
 */
class ImageLoadTask implements Runnable {
	private final String url;
	private final ImageView imageView;

	ImageLoadTask(String url, ImageView imageView) {
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An I/O failure, or a body that does not decode, leaves bitmap null. Nothing is then
		// posted and the view keeps its placeholder.
		if (bitmap != null) {
			new Handler(Looper.getMainLooper()).post(new ImageBindTask(url, imageView, bitmap));
		}
	}
}
