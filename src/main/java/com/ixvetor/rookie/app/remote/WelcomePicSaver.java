/*
 * Worker thread that downloads an image, scales it to exactly width by height and saves it as a
 * JPEG in the app cache directory. The decode follows the same two-pass pattern as BitmapLoader:
 * bounds first, then a subsampled decode, then an exact scale. Nothing is reported back to a
 * caller, and the file is written only when external storage is mounted.
 */
package com.ixvetor.rookie.app.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ixvetor.rookie.app.util.BitmapUtil;
import com.ixvetor.rookie.app.util.StorageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载图片，缩放后保存在手机里
 */
public final class WelcomePicSaver extends Thread {

	private String url;
	private Context context;
	private boolean running = false;
	private int width;
	private int height;

	public WelcomePicSaver(String url, Context context, int width, int height) {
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

	@Override
	public void run() {
		InputStream is = null;
		FileOutputStream fos = null;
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
				Bitmap bitmap;
				// The bounds-only pass fills outWidth and outHeight, so the sample size can be
				// chosen without allocating pixels.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, opts);
				opts.inSampleSize = BitmapUtil.calculateInSampleSize(opts,
						width, height);
				// Must be reset before the real decode, or that decode would return no pixels.
				opts.inJustDecodeBounds = false;
				final Bitmap bm = BitmapFactory.decodeByteArray(data, 0,
						data.length, opts);
				// A null decode means the bytes were not an image; it is raised as an IOException
				// and nothing is saved.
				if (bm == null) {
					throw new IOException("不是图片: " + url);
				}
				bitmap = Bitmap.createScaledBitmap(bm,
						width, height, true);

				// When external storage is not mounted, the scaled bitmap is discarded and no file
				// is touched.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					// 存到启动页读取欢迎图片的目录
					String dirPath = StorageUtil.getAppCacheDirectory(context);

					File filedir = new File(dirPath);
					if (!filedir.exists()) {
						// Creates any missing parent directories so the file below can be created.
						filedir.mkdirs();
					}

					// Uses a fixed name, so each run overwrites the picture saved by the previous
					// run.
					final String path = StorageUtil.getAppCacheDirectory(context)
							+ "/welcomepic.jpg";

					File picturefile = new File(path);

					try {
						if (!picturefile.exists()) {
							picturefile.createNewFile();
						}

						fos = new FileOutputStream(picturefile);
						// Quality 100 is the highest JPEG setting.
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								fos);

					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						// flush and close sit in separate try blocks, so close still runs when
						// flush fails.
						if (fos != null) {
							try {
								fos.flush();
							} catch (IOException e) {
								e.printStackTrace();
							}
							try {
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

				}

			} else {
				throw new RuntimeException("stream is null");
			}

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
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
