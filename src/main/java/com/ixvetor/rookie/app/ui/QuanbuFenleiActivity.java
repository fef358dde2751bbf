/*
 * Shows the all-categories screen: a category list, a product preview list for the chosen
 * category, and a cart bar with item count, total price and an empty-cart message. onCreate
 * attaches both lists to their adapters, hands the cart-bar views to CartPreviewAdapter so it can
 * update them itself, and requests the categories for appContext.kid through
 * CategoryListRequester. The first onResume also fills the lists from a JSON string cached in the
 * "yulanInfo" preferences. Every onResume redraws the cart bar from AppContext's cart count and
 * total. Listener and callback classes receive this activity and can reach its package-visible
 * fields.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.CartPreviewAdapter;
import com.ixvetor.rookie.app.adapter.CategoryAdapter;
import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.remote.CategoryListRequester;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetHeaderRightTxt;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面菜单部分 -全部分类
 * 
 */
public class QuanbuFenleiActivity extends Activity{
	private XListView typeList;
	CategoryAdapter categoryAdapter;
	XListView previewList;
	// 菜品数量
	private TextView shopCount;
	// 价格
	private TextView totalPrice;
	// 空文本显示
	private TextView emptyText;
	// 购物车图标
	private ImageView shopPic;
	// 购物车图标布局
	private RelativeLayout shopPicLayout;
	// 选好了/休息中按钮
	private TextView okButton;
	/**
	 * Holds ProductList items, one per category, in list order; onResume sets it from the cache
	 * when that cache is not empty.
	 */
	List categories;
	CartPreviewAdapter previewAdapter;
	String nowSelType;// 当前选中菜的种类
	AppContext appContext;
	private WidgetHeaderRightTxt header;
	private SharedPreferences prefs;
	/**
	 * Starts true and is cleared at the end of the first onResume, so the cached JSON is parsed at
	 * most once per activity instance.
	 */
	private boolean pendingLoad = true;

	/**
	 * Index into the category list that the preview shows; it starts at 0, so a cached load shows
	 * the first category unless another class has changed it.
	 */
	int selectedIndex = 0;

	/**
	 * Posts QuanbuFenleiRefresher to run once, 1000 ms later. new Handler() binds to the calling
	 * thread's Looper, so this must be called from a thread that has one, such as the UI thread.
	 */
	static void postDelayedTask(QuanbuFenleiActivity activity) {
		new Handler().postDelayed(new QuanbuFenleiRefresher(activity), 1000L);
	}

	/**
	 * Each call builds a new requester and turns its loading dialog off before sending. The result is
	 * delivered to CategoryListCallback.
	 */
	public final void loadCategories(String kid) {
		CategoryListRequester categoryListRequester = new CategoryListRequester(
				this);
		categoryListRequester.disableLoading();
		categoryListRequester.setListener(new CategoryListCallback(this));
		categoryListRequester.requestListByKid(kid);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_yulan);
		
		appContext = (AppContext) getApplicationContext();
		Intent intent = getIntent();
		nowSelType = intent.getStringExtra("nowSelType");
		// 左侧类别
		typeList = (XListView) findViewById(R.id.type_list);
		typeList.setPullRefreshEnable(false);
		// 购物车图标
		shopPic = (ImageView) findViewById(R.id.shop_pic);
		okButton = (TextView) findViewById(R.id.ok_btn);
		header = (WidgetHeaderRightTxt) findViewById(R.id.header);
		header.setTitle("全部分类");
		totalPrice = (TextView) findViewById(R.id.total_price);
		shopPicLayout = (RelativeLayout) findViewById(R.id.shop_piclay);
		shopCount = (TextView) findViewById(R.id.shop_count);
		emptyText = (TextView) findViewById(R.id.tv_emptyshop_str);
		// Only the button label depends on appContext.enabled; the same click listener is attached
		// in both cases.
		if (appContext.enabled) {
			okButton.setText("选好了");
		} else {
			okButton.setText("休息中");
		}
		okButton.setOnClickListener(new CartButtonListener(this));

		shopPic.setOnClickListener(new CartMenuListener(this));
		previewList = (XListView) findViewById(R.id.yulan_list);
		previewList.setPullLoadEnable(false);
		previewList.setXListViewListener(new CategoryRefreshListener(this));
		previewAdapter = new CartPreviewAdapter(this);
		// The adapter receives the cart image, count, price, layout and empty-text views so it can
		// change them as items are added or removed; shopPic is passed to both setCartImage and
		// setCartIcon.
		previewAdapter.setCartImage(shopPic);
		previewAdapter.setCountText(shopCount);
		previewAdapter.setPriceText(totalPrice);
		previewAdapter.setCartLayout(shopPicLayout);
		previewAdapter.setEmptyText(emptyText);
		categoryAdapter = new CategoryAdapter(this);
		previewAdapter.setCartIcon(shopPic);
		previewAdapter.setListView(previewList);
		previewList.setAdapter(previewAdapter);
		typeList.setAdapter(categoryAdapter);
		categoryAdapter.setListener(new CategoryTabListener(this));
		
		// Runs after both adapters are attached, so the result delivered to CategoryListCallback
		// has adapters to fill.
		loadCategories(appContext.kid);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingLoad) {
			// The cached value is a JSON object whose "data" field is a string holding an array;
			// each element gives "name", "count" and a nested "data" string of products.
			prefs = this.getSharedPreferences("yulanInfo", Context.MODE_PRIVATE);
			String str = prefs.getString("info", "");
			if (!StringUtil.isEmpty(str)) {
				try {
					JSONObject json = new JSONObject(str);
					List plist = new ArrayList<ProductList>();
					JSONArray jsonArray = new JSONArray(json.getString("data"));
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsontype = jsonArray.getJSONObject(i);
						ProductList productList = new ProductList();
						productList.setCategoryName(jsontype.getString("name"));
						// The element's "count" value is what gets stored as the category id.
						productList.setCategoryId(jsontype.getString("count"));
						productList.parseProducts(jsontype.getString("data"));
						plist.add(productList);
					}
					// An empty cached list leaves the screen as it is, as an empty answer from the
					// network does.
					if (!plist.isEmpty()) {
						// get throws IndexOutOfBoundsException if selectedIndex is not below the
						// size of the cached list.
						ProductList pl = (ProductList) plist.get(selectedIndex);
						pl.setLoaded(true);
						categories = plist;
						categoryAdapter.setCategories(plist);
						pl = (ProductList) plist.get(selectedIndex);
						previewAdapter.setItems(pl.getProducts());
					}
				} catch (JSONException e) {
					
				}
			}
			// Cleared even when the cache is empty or not valid JSON, so a later onResume never
			// retries the cache.
			pendingLoad = false;
		}
		// With a count of 0 the cart layout and price are hidden and the empty text shown; with,
		// say, 3 items totalling 25, the badge reads "3" and the price "￥25".
		shopCount.setText(appContext.getCartCount() +"");
		if (appContext.getCartCount() == 0) {
			shopPicLayout.setVisibility(View.GONE);
			totalPrice.setVisibility(View.GONE);
			shopPic.setImageResource(R.drawable.empty_shoppic);
			emptyText.setVisibility(View.VISIBLE);

		} else {
			shopPicLayout.setVisibility(View.VISIBLE);
			totalPrice.setText("￥" + appContext.getCartTotal());
			totalPrice.setVisibility(View.VISIBLE);
			shopPic.setImageResource(R.drawable.shop_add_pic);
			emptyText.setVisibility(View.GONE);
		}
	}

}
