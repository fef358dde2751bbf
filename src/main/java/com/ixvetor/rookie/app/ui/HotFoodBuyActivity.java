/*
 * Shows one hot-food product from the serialized order passed as the "info" extra: name, price, a
 * square detail picture, delivery time and phone, plus a detail page address fetched in the
 * background. The bottom buy bar appears only when the shop is enabled and stock is positive;
 * otherwise a notice replaces it. Click listeners hand control back to static helpers here.
 * computeParabola fixes a curve from the item's start to the cart icon, and
 * startAddToCartAnimation flies the item along it. The cart badge is recounted on every resume.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.remote.ProductDetailLoader;
import com.ixvetor.rookie.app.sharesdk.OnekeyShareTheme;
import com.ixvetor.rookie.app.sharesdk.ShareHelper;
import com.ixvetor.rookie.app.widget.AddCutLayout;
import com.ixvetor.rookie.app.widget.WidgetHeader;
import com.ixvetor.rookie.app.widget.WidgetListItem;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class HotFoodBuyActivity extends Activity {

	OrderEntity order;
	private WidgetHeader header;
	private TextView shopCount;
	private RelativeLayout shopCountLayout;
	private TextView gotoBuy;
	ImageView shopPic;
	ImageView pic;
	private TextView foodName;
	private TextView foodPrice;
	private TextView addToShop;
	private WidgetListItem foodDetail;
	private WidgetListItem foodComment;
	private TextView sendTime;
	private TextView phone;
	AddCutLayout countAddCut;
	/**
	 * One third of the screen width in pixels, set in onCreate.
	 */
	int itemWidth;
	AppContext appContext;
	private RelativeLayout bottomLayout;
	private RelativeLayout noStockLayout;
	private TextView noSelText;
	
	private BitmapUtils imageLoader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_hotfood);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		appContext = (AppContext) getApplicationContext();
		// Integer division, so a 1080 px wide screen gives 360.
		itemWidth = metric.widthPixels/3;
		// computeParabola needs this to place the curve's middle point at one third of the screen
		// height.
		screenHeight = metric.heightPixels;
		imageLoader = new BitmapUtils(this);
		imageLoader.b();
		imageLoader.a();
		// This extra is required, since the header title and every label below read from it.
		order = (OrderEntity)this.getIntent().getSerializableExtra("info");
		header = (WidgetHeader)findViewById(R.id.header);
		header.setOkBtnImg(R.drawable.btn_share);
		shopCount = (TextView)findViewById(R.id.shop_count);
		shopCountLayout = (RelativeLayout)findViewById(R.id.shop_count_lay);
		gotoBuy = (TextView)findViewById(R.id.goto_buy);
		shopPic = (ImageView)findViewById(R.id.shop_pic);
		pic = (ImageView)findViewById(R.id.pic);
		foodName = (TextView)findViewById(R.id.foodname);
		foodPrice = (TextView)findViewById(R.id.foodprice);
		addToShop = (TextView)findViewById(R.id.add_toshop);
		foodDetail = (WidgetListItem)findViewById(R.id.food_detail);
		foodComment = (WidgetListItem)findViewById(R.id.food_pingjia);
		sendTime = (TextView)findViewById(R.id.send_time);
		phone = (TextView)findViewById(R.id.phone);
		countAddCut = (AddCutLayout)findViewById(R.id.count_add_cut);
		bottomLayout = (RelativeLayout)findViewById(R.id.bottom_lay);
		noStockLayout = (RelativeLayout)findViewById(R.id.nostock_lay);
		noSelText = (TextView)findViewById(R.id.nosel_text);
		
		foodDetail.setLefeHintTxt("(建议在WIFI环境下查看)");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Giving the picture a height equal to the screen width makes it a square, for example
		// 1080 × 1080.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,screenWidth);
		pic.setLayoutParams(params);
		header.setOkBtnListener(new HotFoodShareListener(this));
		shopPic.setOnClickListener(new CartCheckListener(this));
		foodDetail.setOnClickListener(new ProductDetailOpenListener(this));
		foodComment.setOnClickListener(new ProductReviewOpenListener(this));
		addToShop.setOnClickListener(new AddToCartAnimListener(this));
		gotoBuy.setOnClickListener(new CheckoutNowListener(this));
		header.setTitle(order.getName());
		sendTime.setText(appContext.getService().getTime());
		phone.setText(appContext.getService().getTel());
		// Only clsid "2" shows the bare name; any other value appends the size after a space.
		if("2".equals(order.getClsid())){
			foodName.setText(order.getName());
		}else{
			foodName.setText(order.getName() + " " + order.getSize());
		}
		foodPrice.setText("￥"+order.getSaleprice());
		foodComment.setMiddleText(order.getScorenum());
		String productId = order.getId();
		ProductDetailLoader loader = new ProductDetailLoader(this);
		// Loads quietly with no progress indicator, and ShowUrlCallback receives the result when
		// it arrives.
		loader.disableLoading();
		loader.setCallback(new ShowUrlCallback(this));
		loader.requestProductDetail(productId);
		
		// The stock string must parse as an integer, or onCreate fails here.
		int stock = Integer.valueOf(order.getStock());
		// A disabled shop shows the closed notice whatever the stock; an enabled shop shows the
		// sold-out notice when stock is zero or below.
		if(appContext.enabled){
			if(stock <= 0){
				bottomLayout.setVisibility(View.GONE);
				noStockLayout.setVisibility(View.VISIBLE);
				noSelText.setText("产品已售罄");
			}else{
				bottomLayout.setVisibility(View.VISIBLE);
				noStockLayout.setVisibility(View.GONE);
			}
			
		}else{
			bottomLayout.setVisibility(View.GONE);
			noStockLayout.setVisibility(View.VISIBLE);
			noSelText.setText("暂停营业");
		}
		// Runs last, so the placeholder layout and the labels are already set when the image
		// arrives.
		imageLoader.display(pic, order.getDetailPicUrl(), new HotFoodImageLoadCallback(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The cart list is rebuilt from the selected items before counting, so the badge always
		// matches the current selection.
		appContext.setCartList(appContext.getSelectedItems());
		updateShopCount();
	}
	
	
	final void updateShopCount(){
		// A zero count hides the badge, but the text is still set in both branches.
		if(appContext.getCartCount() == 0){
			shopCountLayout.setVisibility(View.GONE);
			shopCount.setText(""+appContext.getCartCount());
		}else{
			shopCountLayout.setVisibility(View.VISIBLE);
			shopCount.setText(""+appContext.getCartCount());
		}
	}

	/**
	 * Keyframes are built only on the first call and cached in xAnimator/yAnimator, so
	 * computeParabola must have set cartX and the curve first. cartX is both the end x and the
	 * keyframe count and must be positive. For example, cartX 300 gives 300 keyframes at
	 * fractions 1/300, 2/300 … 1, and x moves one pixel per keyframe.
	 */
	static void startAddToCartAnimation(HotFoodBuyActivity activity, CartAnimationHolder item) {
		if (activity.xAnimator == null) {
			// The same array is filled first with x keyframes and then overwritten with y
			// keyframes, so the x holder is built before the second loop runs.
			Keyframe[] keyframes = new Keyframe[activity.cartX];
			float step = 1.0F / activity.cartX;
			float xFraction = step;
			for (int i = 0; i < activity.cartX; i++) {
				keyframes[i] = Keyframe.ofFloat(xFraction, i + 1);
				xFraction += step;
			}
			activity.xAnimator = PropertyValuesHolder.ofKeyframe("translationX", keyframes);
			// y follows the parabola y = a*x^2 + b*x + c
			float yFraction = step;
			for (int i = 0; i < activity.cartX; i++) {
				float x = i + 1;
				float square = activity.curveA * x * x;
				// Negated because screen y grows downward, so a positive curve value lifts the
				// view.
				keyframes[i] = Keyframe.ofFloat(yFraction, -(x * activity.curveB + square + activity.curveC));
				yFraction += step;
			}
			activity.yAnimator = PropertyValuesHolder.ofKeyframe("translationY", keyframes);
		}
		// Both cached holders are reused on each call, but every tap gets its own animator bound
		// to that tap's image view.
		ObjectAnimator flyAnimator = ObjectAnimator.ofPropertyValuesHolder(item.imageView,
				new PropertyValuesHolder[]{activity.yAnimator, activity.xAnimator});
		// The bounce applies to the elapsed fraction of the whole flight, so the item settles with
		// a bounce as it reaches the cart.
		flyAnimator.setInterpolator(new BounceInterpolator());
		flyAnimator.setDuration(1600L);
		// The item shrinks to a fifth of its size in 1 s, before the 1.6 s flight ends.
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(item.imageView, "scaleX", new float[]{1.0F, 0.2F});
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(item.imageView, "scaleY", new float[]{1.0F, 0.2F});
		scaleXAnimator.setDuration(1000L);
		scaleYAnimator.setDuration(1000L);
		ObjectAnimator pivotAnimator = ObjectAnimator.ofFloat(item.imageView, "pivotY", new float[]{180.0F});
		pivotAnimator.setDuration(300L);
		AnimatorSet animatorSet = new AnimatorSet();
		// All four animations start together, so the set ends with the 1.6 s flight, which is when
		// the end listener runs.
		animatorSet.playTogether(scaleXAnimator, scaleYAnimator, pivotAnimator, flyAnimator);
		animatorSet.addListener(new CartAnimationEndListener(activity, item));
		animatorSet.start();
	}

	static void showShare(HotFoodBuyActivity activity) {
		ShareHelper share = new ShareHelper();
		share.prepare();
		share.setAppName(activity.getString(R.string.app_name));
		share.setTitle(activity.getString(R.string.share));
		share.setTitleUrl("http://www.shop.example/apphtml/alldownload.html");
		share.setText(activity.order.getName());
		share.setTheme(OnekeyShareTheme.CLASSIC);
		share.setImageUrl(activity.order.getImages());
		share.setUrl("http://www.shop.example/apphtml/alldownload.html");
		share.setComment("强烈推荐");
		share.setSiteName(activity.getString(R.string.app_name));
		share.setSiteUrl("http://www.shop.example/apphtml/alldownload.html");
		share.show(activity);
	}

	// Transparent full-screen layer on the decor view that hosts the flying item
	static ViewGroup createAnimLayout(HotFoodBuyActivity activity) {
		// The layer is added to the decor view, so it covers the whole window, including the
		// header, and the item can fly over any content.
		ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
		RelativeLayout animLayout = new RelativeLayout(activity);
		animLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// A fixed id lets the layer be found again by id.
		animLayout.setId(Integer.MAX_VALUE);
		animLayout.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayout);
		return animLayout;
	}

	// Solves a, b, c of y = a*x^2 + b*x + c through the start, middle and cart icon points
	static void computeParabola(HotFoodBuyActivity activity) {
		// The start is the origin because the path is applied as translation from the item's own
		// position.
		int[] start = {0, 0};
		int[] end = new int[2];
		activity.shopPic.getLocationInWindow(end);
		activity.cartX = end[0];
		// The end y is forced to 0, so the flight starts and ends at the same height and only the
		// middle point lifts it.
		end[1] = 0;
		// The middle x uses integer division. For example, cart x 300 and screen height 1200 give
		// the points (0,0), (150,400) and (300,0).
		int[][] points = {start, {end[0] / 2, activity.screenHeight / 3}, end};
		float x0 = points[0][0];
		float y0 = points[0][1];
		float x1 = points[1][0];
		float y1 = points[1][1];
		float x2 = points[2][0];
		// With x0 = y0 = 0 and the points above, b = -36,000,000 / -6,750,000 ≈ 5.333. A cart x of
		// 0 makes the denominator zero, and the float division gives NaN or infinity.
		activity.curveB = ((y0 - points[2][1]) * (x0 * x0 - x1 * x1) - (y0 - y1) * (x0 * x0 - x2 * x2))
				/ ((x0 - x2) * (x0 * x0 - x1 * x1) - (x0 * x0 - x2 * x2) * (x0 - x1));
		// Continuing the example, a = (−400 + 800) / −22500 ≈ −0.01778, and c is 0. The curve then
		// peaks at 400 when x is 150 and returns to 0 when x is 300.
		activity.curveA = (y0 - y1 - activity.curveB * (x0 - x1)) / (x0 * x0 - x1 * x1);
		activity.curveC = y0 - x0 * x0 * activity.curveA - x0 * activity.curveB;
	}

	/**
	 * Coefficients of the flight curve, written by computeParabola and read by
	 * startAddToCartAnimation.
	 */
	float curveA;
	float curveB;
	float curveC;
	/**
	 * The cart icon's x position in the window, which serves as both the flight's end x and its
	 * keyframe count.
	 */
	int cartX;
	int screenHeight;

	/**
	 * Cached after the first flight, so later flights reuse the first computed path.
	 */
	PropertyValuesHolder xAnimator;
	PropertyValuesHolder yAnimator;

	ViewGroup overlayLayout;
	Bitmap cachedBitmap;
}
