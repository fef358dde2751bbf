package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.AsyncDrawable;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 替身：xUtils 2 的 com.lidroid.xutils.BitmapUtils。
 * display(view, url[, callback])：先放加载中占位图 bitmap.core.AsyncDrawable，再在工作线程上用 HttpURLConnection
 * 下载、解码图片，回到主线程交给回调（默认回调把 BitmapDrawable 放到 ImageView 上）。
 * 同一个 View 上以最后一次调用为准（列表行会复用）；url 为空或下载失败时占位图留在原处。
 * 已下载的图片留在内存缓存里，再次显示时直接给出。
 */
public class BitmapUtils {
	static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new WorkerThreadFactory());
	// 内存缓存，按字节计，4MB
	static final LruCache<String, Bitmap> MEMORY_CACHE = new BitmapMemoryCache(4 * 1024 * 1024);
	// 每个 View 最后一次请求的记号，只在主线程读写
	static final WeakHashMap<View, Object> PENDING = new WeakHashMap<View, Object>();
	static final BitmapDisplayConfig DEFAULT_CONFIG = new BitmapDisplayConfig();

	final Context context;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	// 配置项，调用方不读结果：这里无事可做
	public void a() {
	}

	// 配置项，调用方不读结果：这里无事可做
	public void b() {
	}

	public void display(ImageView view, String url) {
		display(view, url, new DefaultBitmapLoadCallBack());
	}

	// 显示图片，完成后调用回调
	public void display(View view, String url, DefaultBitmapLoadCallBack callback) {
		Object token = new Object();
		PENDING.put(view, token);
		Bitmap cached = (url == null || url.length() == 0) ? null : MEMORY_CACHE.get(url);
		if (cached != null && !cached.isRecycled()) {
			PENDING.remove(view);
			callback.onLoadCompleted(view, url, cached, DEFAULT_CONFIG, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		callback.setDrawable(view, new AsyncDrawable());
		// An empty url ends here with only the placeholder and no failure callback; xUtils instead
		// calls onLoadFailed with the configured load-failed drawable.
		if (url == null || url.length() == 0) {
			PENDING.remove(view);
			return;
		}
		EXECUTOR.execute(new BitmapLoadTask(new Handler(Looper.getMainLooper()), view, url, callback, token));
	}
}
