/*
 * Builds a square picture card: a network image fills the square, and a column holding a toggle
 * button and a dark text panel is overlaid on its right edge. Every constructor runs initUi, which
 * sizes everything from the screen width. It casts the context to Activity and the application
 * context to AppContext, so the view can only be inflated inside an Activity of this app. After
 * construction, setContent and setImagePic fill in the caption and the picture.
 */
package com.ixvetor.rookie.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.DisplayUtil;

public class OrderPicLayout extends RelativeLayout {
	/**
	 * Created in initUi, so the setters below can rely on them being non-null.
	 */
	private TextView foodContent;
	private NetworkImageView imagePic;
	private AppContext appContext;
	private ImageLoader mImageLoader;

	public OrderPicLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initUi(context);
	}

	public OrderPicLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUi(context);
	}

	public OrderPicLayout(Context context) {
		super(context);
		initUi(context);
	}

	/**
	 * Builds the button that shows or hides the given text panel. Its width is one twentieth of
	 * the screen width; on a 1080 px screen that is 54 px.
	 */
	private ImageView getHiddenImg(final Context context, final LinearLayout layout) {
		// 获取屏幕高和宽
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// 创建切换按钮
		final ImageView view = new ImageView(context);
		// 设置组件在线性布局中的布局参数和组件的宽高
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				dm.widthPixels / 20, LayoutParams.WRAP_CONTENT);
		// 设置图片
		view.setBackgroundResource(R.drawable.btn_toggle);
		// 设置图片缩放行式
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// 设置布局对其方式
		param.gravity = Gravity.CENTER_VERTICAL;
		// 更新布局参数
		view.setLayoutParams(param);
		// 增加图片的点击事件
		view.setOnClickListener(new View.OnClickListener() {

			// The button starts with btn_toggle, which matches the panel starting visible; each
			// click flips the visibility and swaps the icon to match.
			@Override
			public void onClick(View v) {
				//当前隐藏的时候点击展示
				if(View.GONE == layout.getVisibility()){
					layout.setVisibility(View.VISIBLE);
					view.setBackgroundResource(R.drawable.btn_toggle);
				}else{//当前展示的时候点击隐藏
					layout.setVisibility(View.GONE);
					view.setBackgroundResource(R.drawable.btn_toggle_left);
				}
			}
		});
		return view;
	}

	private void initUi(Context context) {
		// Throws ClassCastException if the application object is not an AppContext.
		appContext = (AppContext) context.getApplicationContext();
		// Images load through the application's one request queue and image loader.
		mImageLoader = appContext.imageLoader;
		// 获取屏幕高和宽
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// 屏幕宽度减去默认留白
		int imageWidth = dm.widthPixels - DisplayUtil.getDefaultPaddingPx(context);
		// The dimension is already in pixels, which is why the text size is later set with
		// COMPLEX_UNIT_PX rather than scaled again.
		int foodContentSize = getResources().getDimensionPixelOffset(R.dimen.orderinfo_mid_small_text_size);
		// 创建参数
		LayoutParams rllp = new LayoutParams(imageWidth, imageWidth);

		// 总layout，正方形
		RelativeLayout rlay_main = new RelativeLayout(context);
		// 设置布局参数
		rlay_main.setPadding(0, 0, 0, 0);
		rlay_main.setLayoutParams(rllp);

		// imagepic
		imagePic = new NetworkImageView(context);
		LayoutParams imgParams = new LayoutParams(imageWidth,
				imageWidth);
		// 正方形填充
		imagePic.setScaleType(ImageView.ScaleType.FIT_XY);
		imagePic.setLayoutParams(imgParams);

		// 总文本层 （包含切换按钮和文本层）
		LinearLayout linear_zch_text_comm = new LinearLayout(context);
		// 布局参数
		LayoutParams lllay_text_comm = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Pins the toggle-and-panel column to the right edge, and MATCH_PARENT makes it span the
		// full image height.
		lllay_text_comm.addRule(ALIGN_PARENT_RIGHT);
		linear_zch_text_comm.setLayoutParams(lllay_text_comm);

		// 文本层 （包含文本框）
		final LinearLayout linear_zch_text = new LinearLayout(context);
		// 布局参数
		LayoutParams llaytext = new LayoutParams(
				dm.widthPixels / 2 - DisplayUtil.getDefaultPaddingPx(context),
				LayoutParams.MATCH_PARENT);
		// 设置黑色透明背景
		linear_zch_text.setBackgroundColor(getResources().getColor(R.color.toumingblack));
		linear_zch_text.setLayoutParams(llaytext);

		// 文本框
		foodContent = new TextView(context);
		LayoutParams textParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.topMargin = 20;
		foodContent.setLayoutParams(textParams);
		// Default caption, shown until setContent replaces it.
		foodContent.setText("上好肥牛秘制而成");
		// 左上右文字间距为 10px，底部为 0
		foodContent.setPadding(10, 10, 10, 0);
		// 设置文字颜色
		foodContent.setTextColor(Color.WHITE);
		// 设置文字大小
		foodContent.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				foodContentSize);
		// 文本层添加文本框
		linear_zch_text.addView(foodContent);
		// The toggle is added before the panel so it sits to the panel's left. Because the column
		// is right-aligned, hiding the panel moves the button to the card's right edge.
		linear_zch_text_comm.addView(getHiddenImg(context, linear_zch_text));
		linear_zch_text_comm.addView(linear_zch_text);


		// 总layout添加附属布局
		rlay_main.addView(imagePic);
		rlay_main.addView(linear_zch_text_comm);
		// 添加总layout
		addView(rlay_main);
	}

	public void setContent(String text) {
		foodContent.setText(text);
	}

	/**
	 * The image loads asynchronously through the shared loader and appears once the loader
	 * delivers it.
	 */
	public void setImagePic(String url) {
		imagePic.setImageUrl(url, mImageLoader);
	}

}
