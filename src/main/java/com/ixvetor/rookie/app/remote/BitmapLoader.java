/*
 * Worker thread that downloads an image, decodes it at a reduced sample size, scales it to exactly
 * width by height and hands it to the listener. run reads the whole response into memory, decodes
 * once for bounds only and once for pixels, then scales. The listener is called on this worker
 * thread, so it must be set before start(), and any UI work inside it has to be posted to the main
 * thread.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvetor.rookie.app.util.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public final class BitmapLoader extends Thread {

	private String url;
	private BitmapCallback listener;
	private Context context;
	private int width;
	private int height;

	public BitmapLoader(String url, Context context, int width, int height) {
		this.url = url;
		this.context = context;
		this.width = width;
		this.height = height;
	}

	/**
	 * Reads the stream in 2048-byte chunks until read returns -1; the caller closes the stream.
	 */
	private static byte[] readAll(InputStream ism) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[2048];
		while (true) {
			int count = ism.read(buffer);
			if (-1 == count) {
				break;
			}
			output.write(buffer, 0, count);
		}
		output.close();
		return output.toByteArray();
	}

	public void setListener(BitmapCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

		Bitmap bitmap;
		InputStream is = null;
		URLConnection conn;
		try {
			URL imgUrl = new URL(url);
			conn = imgUrl.openConnection();
			conn.connect();
			is = conn.getInputStream();
			if (is != null) {

				byte[] data = readAll(is);
				conn.getContentLength();

				BitmapFactory.Options opts = new BitmapFactory.Options();
				// A bounds-only decode fills outWidth and outHeight without allocating pixels,
				// which is what the sample-size calculation needs.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				opts.inSampleSize = BitmapUtil.calculateInSampleSize(opts,
						width, height);
				// Must be reset here, otherwise the second decode would again return only bounds.
				opts.inJustDecodeBounds = false;
				final Bitmap bm = BitmapFactory.decodeByteArray(data, 0,
						data.length, opts);
				if (bm == null) {
					throw new IOException("不是图片: " + url);
				}
				// Scales to the exact requested size, so the source aspect ratio is not kept.
				bitmap = Bitmap.createScaledBitmap(bm, width,
						height, true);

				if (listener != null) {
					listener.onBitmapLoaded(bitmap);
				}
			} else {
				throw new RuntimeException("stream is null");
			}

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			if (listener != null) {
			}
		} catch (IOException e) {
			e.printStackTrace();
			if (listener != null) {
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
}
