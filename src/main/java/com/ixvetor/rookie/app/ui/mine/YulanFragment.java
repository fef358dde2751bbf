/*
 * Shows product categories as a horizontal row of tabs and as a vertical category list, with the
 * chosen category's products in a second list. onCreateView wires the views and adapters, fills
 * them first from JSON cached in shared preferences, then asks the server through requestData,
 * whose answer arrives in ShopListCallback. The listener classes reach back into the
 * package-visible fields (dataList, selectedIndex, picAdapter, appContext), so those fields are
 * shared state. onAttach runs before onCreateView and sets the context and appContext used there.
 */
package com.ixvetor.rookie.app.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.CartPreviewAdapter;
import com.ixvetor.rookie.app.adapter.CategoryAdapter;
import com.ixvetor.rookie.app.bean.ProductList;
import com.ixvetor.rookie.app.remote.CategoryListRequester;
import com.ixvetor.rookie.app.util.TimeUtil;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.ColumnHorizontalScrollView;
import com.ixvetor.rookie.app.widget.WidgetYulanType;
import com.ixvetor.rookie.app.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YulanFragment extends Fragment {

    public YulanFragment() {
    }

    /**
     * Rebuilds the tab row from scratch, with one WidgetYulanType per ProductList titled by its
     * category name. An out-of-range selectedIndex is reset to 0, so with 3 categories and
     * selectedIndex 5 the first tab is the one marked selected.
     */
    void renderTypes(List list) {
        radioGroupContent.removeAllViews();
        int size = list.size();
        if(selectedIndex >= size) {
            selectedIndex = 0;
        }
        // Gives the scroll view the screen width, the tab container, both shade images and the
        // column layout before any tabs are added.
        columnScrollView.setParam(activity, screenWidth, radioGroupContent, shadeLeftImg, shadeRightImg, columnLayout);
        for(int i = 0; i < size; i++)
        {
            WidgetYulanType yulanType = new WidgetYulanType(context);
            yulanType.setTitle(((ProductList) (list.get(i))).getCategoryName());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            yulanType.setLayoutParams(params);
            if(i == selectedIndex) {
                yulanType.getTitle().setSelected(true);
                yulanType.getBottomPic().setSelected(true);
            }
            // Each tab gets its own TabClickListener holding the same category list.
            yulanType.setOnClickListener(new TabClickListener(this, list));

            // Inserting at index i keeps child order equal to list order, which selectType relies
            // on when it picks children by position.
            radioGroupContent.addView(yulanType, i, params);
        }

    }

    /**
     * Restores the last category data saved under "info" in the "yulanInfo" preferences. The
     * cached text must be an object whose "data" string is an array of objects with "name",
     * "count" and a nested "data" of products. A missing or empty cache, or one with no
     * categories, changes nothing. A JSONException also changes nothing, because dataList and the
     * adapters are set only after the whole array has parsed.
     */
    void loadLocalData() {
        sp = context.getSharedPreferences("yulanInfo", Context.MODE_PRIVATE);
        String cached = sp.getString("info", "");
        if(StringUtil.isEmpty(cached)) {
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(cached);
            List typeList = new ArrayList<ProductList>();
            JSONArray productArray = new JSONArray(json.getString("data"));
            for(int i = 0; i < productArray.length(); i++) {
                JSONObject productObj = productArray.getJSONObject(i);
                ProductList type = new ProductList();
                type.setCategoryName(productObj.getString("name"));
                String count = productObj.getString("count");
                // The "count" value is what gets stored as the category id.
                type.setCategoryId(count);
                type.parseProducts(productObj.getString("data"));
                typeList.add(type);
            }
            // Returning here keeps the adapters from being emptied and keeps the
            // get(selectedIndex) below from running on an empty list.
            if (typeList.isEmpty()) {
                return;
            }
            dataList = typeList;
            categoryAdapter.setCategories(typeList);
            renderTypes(typeList);
            // renderTypes has already clamped selectedIndex to the list size, so this lookup stays
            // in range.
            picAdapter.setItems(((ProductList) typeList.get(selectedIndex)).getProducts());

        } catch (JSONException e) {
        }

    }

    // Ends the list's refresh and load-more states and stamps the refresh time
    void stopListLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
        String time = TimeUtil.getCurrentTimeText();
        listView.setRefreshTime(time);
    }

    public final void refreshPicAdapter() {
        // The null check covers calls made before onCreateView has built the adapter.
        if (picAdapter != null)
            picAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls the tab row so that tab i is centred, then marks only tab i as selected. The target
     * is left + width/2 - screenWidth/2: a tab at left 600 with width 200 on a 1080 px screen
     * scrolls to 600 + 100 - 540 = 160. i must be below the child count.
     */
    public final void selectType(int i) {
        for (int j = 0; j < radioGroupContent.getChildCount(); ++j) {
            View v = radioGroupContent.getChildAt(i);
            int width = v.getMeasuredWidth();
            int scrollX = v.getLeft() + width / 2 - screenWidth / 2;
            columnScrollView.smoothScrollTo(scrollX, 0);
        }
        for (int l = 0; l < radioGroupContent.getChildCount(); ++l) {
            View v = radioGroupContent.getChildAt(l);
            v.setSelected(l == i);
        }
    }

    /**
     * Takes effect only if it is called before onCreateView, which is the one place that passes
     * this image to picAdapter.setCartIcon.
     */
    public final void setPlaceholderImage(ImageView viewIcon) {
        this.placeholderImg = viewIcon;
    }

    /**
     * A fresh requester is used for every call, and its loading dialog is turned off before asking by kid.
     * Results come back through ShopListCallback.
     */
    public final void requestData(String kid) {
        CategoryListRequester requester = new CategoryListRequester(context);
        requester.disableLoading();
        requester.setListener(new ShopListCallback(this));
        requester.requestListByKid(kid);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onAttach(Activity activity) {
        // Sets context, appContext and activity, which onCreateView and requestData read; the
        // application context is cast to AppContext.
        super.onAttach(activity);
        context = getActivity();
        appContext = (AppContext) context.getApplicationContext();
        this.activity = activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_yulan, container, false);

        columnScrollView = (ColumnHorizontalScrollView)rootView.findViewById(R.id.mColumnHorizontalScrollView);
        // The tab scroll view starts hidden.
        columnScrollView.setVisibility(View.GONE);
        radioGroupContent = (LinearLayout)rootView.findViewById(R.id.mRadioGroup_content);
        columnLayout = (RelativeLayout)rootView.findViewById(R.id.rl_column);
        shadeLeftImg = (ImageView)rootView.findViewById(R.id.shade_left);
        shadeRightImg = (ImageView)rootView.findViewById(R.id.shade_right);

        typeList = (XListView)rootView.findViewById(R.id.type_list);
        typeList.setPullRefreshEnable(false);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The screen width is kept for selectType's centring and for renderTypes' setParam call.
        screenWidth = metrics.widthPixels;
        listView = (XListView)rootView.findViewById(R.id.yulan_list);
        // Load-more is switched off; refresh events go to RefreshListener, which calls requestData
        // again.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new RefreshListener(this));
        picAdapter = new CartPreviewAdapter(context);
        categoryAdapter = new CategoryAdapter(context);
        picAdapter.setCartIcon(placeholderImg);
        picAdapter.setListView(listView);
        listView.setAdapter(picAdapter);
        this.typeList.setAdapter(categoryAdapter);
        // Cached data is shown before the network request so the lists have content while it runs;
        // the category listener is attached after the cache has loaded.
        loadLocalData();
        categoryAdapter.setListener(new TypeSelectListener(this));
        requestData(appContext.kid);
        return rootView;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // picAdapter is created in onCreateView, so this relies on the view having been built.
        picAdapter.dismissDialog();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            needLoad = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Asks again for data whenever the application's needsReload flag is set; the flag is only
        // read here, not cleared.
        if (appContext.needsReload)
            requestData(appContext.kid);
    }

    private ImageView placeholderImg;
    AppContext appContext;
    Handler handler = new Handler();
    /**
     * Position of the chosen category in dataList; TypeSelectListener writes it and renderTypes
     * clamps it.
     */
    int selectedIndex = 0;
    private ColumnHorizontalScrollView columnScrollView;
    private RelativeLayout columnLayout;
    public ImageView shadeLeftImg;
    public ImageView shadeRightImg;
    LinearLayout radioGroupContent;
    /**
     * Product list for the chosen category, backed by picAdapter.
     */
    XListView listView;
    /**
     * Vertical category list backed by categoryAdapter, with pull-refresh disabled.
     */
    private XListView typeList;
    CartPreviewAdapter picAdapter;
    CategoryAdapter categoryAdapter;
    private View rootView;
    private Context context;
    private Activity activity;
    private boolean needLoad = true;
    private SharedPreferences sp;
    /**
     * The ProductList entries now shown; TypeSelectListener reads it by position.
     */
    List dataList;
    private int screenWidth;
}
