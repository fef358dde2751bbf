/*
 * Feeds the home page list. Row 0 holds three shortcut tiles and an advert banner, row 1 holds a
 * middle block, and each later row shows one hot food group as one large and two small pictures.
 * The three setters only store the lists that getView reads on each bind; none of them calls
 * notifyDataSetChanged. The advPending flag is shared by setAdvList and getView, and it decides
 * whether a bind rebuilds the banner pages. Taps go to inner listener classes that open other
 * screens through the stored context, some only after a login or network check.
 */
package com.ixvetor.rookie.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lidroid.xutils.BitmapUtils;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adv.AdvViewPager;
import com.ixvetor.rookie.app.bean.AdvEntity;
import com.ixvetor.rookie.app.bean.HotFoodEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.ui.HotFoodBuyActivity;
import com.ixvetor.rookie.app.ui.HuoDongDetailActivity;
import com.ixvetor.rookie.app.ui.JifenShangcheActivity;
import com.ixvetor.rookie.app.ui.LoginActivity;
import com.ixvetor.rookie.app.ui.QuanbuFenleiActivity;
import com.ixvetor.rookie.app.ui.YouhuiQuanActivity;
import com.ixvetor.rookie.app.util.ActivityUtil;
import com.ixvetor.rookie.app.util.MessageUtil;
import com.ixvetor.rookie.app.util.NetworkUtil;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.widget.WidgetMainPageMid;
import com.ixvetor.rookie.app.widget.WidgetVerticalPictxt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MainPageAdapter extends BaseAdapter {

    /**
     * Passed as it stands to the middle block on each bind of row 1.
     */
    private List midList;

    /**
     * Adverts for the banner. AdvClickListener reads this field by index at tap time, so it
     * indexes whatever list is present when the tap happens.
     */
    List advList;

    /**
     * One entry per row from row 2 on. Null means only the two fixed rows exist.
     */
    private List hotFoodList;

    private LayoutInflater inflater;

    Context context;

    // the banner is rebuilt until at least one advert image URL has been handed to the loader
    private boolean advPending = true;

    /**
     * Loads the hot food pictures from their URLs into the row's ImageViews.
     */
    private BitmapUtils bitmapUtils;

    /**
     * Display width in pixels, read once in the constructor; it sets the banner height.
     */
    private int screenWidth;

    /**
     * Supplies the login state for the shortcut tiles and the shared image loader for the banner.
     */
    AppContext appContext;

    /**
     * mContext must be an Activity. It is cast to one here to read the display size, and again
     * later for the banner setup and the hot food sizes.
     */
    public MainPageAdapter(Context mContext) {
        this.context = mContext;
        bitmapUtils = new BitmapUtils(context);
        bitmapUtils.b();
        bitmapUtils.a();
        appContext = (AppContext) mContext.getApplicationContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    public void setAdvList(List advList) {
        this.advList = advList;
        advPending = true;
    }

    public void setMidList(List list) {
        this.midList = list;
    }

    public void setHotFoodList(List foodList) {
        this.hotFoodList = foodList;
    }

    @Override
    public int getCount() {
        if (hotFoodList == null) {
            return 2;
        } else {
            return hotFoodList.size() + 2;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    // row 0: category header with banner, row 1: middle block, further rows: hot food groups
    @Override
    public int getItemViewType(int position) {
        // Position 0 gives 0, position 1 gives 1, and any other position, such as 4, gives 2.
        return position == 0 ? 0 : position != 1 ? 2 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View currentView = convertView;
        HotFoodHolder foodHolder = null;
        MidBannerHolder midBannerHolder = null;
        TypeHeaderHolder typeHeaderHolder = null;
        int type = getItemViewType(position);

        if (convertView == null) {
            switch (type) {
                case 0:
                    // Inflated with a null parent, so the attributes of the layout's root that
                    // depend on a parent are not applied.
                    currentView = inflater.inflate(R.layout.item_mainpager_type1, null);
                    typeHeaderHolder = new TypeHeaderHolder();
                    typeHeaderHolder.allCategoryView = (WidgetVerticalPictxt) currentView.findViewById(R.id.type1);
                    typeHeaderHolder.couponView = (WidgetVerticalPictxt) currentView.findViewById(R.id.type2);
                    typeHeaderHolder.pointsMallView = (WidgetVerticalPictxt) currentView.findViewById(R.id.type3);
                    typeHeaderHolder.advPager = (AdvViewPager) currentView.findViewById(R.id.myvp);
                    typeHeaderHolder.dotsLayout = (LinearLayout) currentView.findViewById(R.id.vb);
                    currentView.setTag(typeHeaderHolder);
                    break;

                case 1:
                    currentView = inflater.inflate(R.layout.item_mainpager_type2, null);
                    midBannerHolder = new MidBannerHolder();
                    midBannerHolder.midView = (WidgetMainPageMid) currentView.findViewById(R.id.lay);
                    currentView.setTag(midBannerHolder);
                    break;

                case 2:
                    currentView = inflater.inflate(R.layout.item_mainpager_type3, null);
                    foodHolder = new HotFoodHolder();
                    foodHolder.typeTitle = (TextView) currentView.findViewById(R.id.type_title);
                    foodHolder.allText = (TextView) currentView.findViewById(R.id.all_txt);
                    foodHolder.arrowImage = (ImageView) currentView.findViewById(R.id.arrow_pic);
                    foodHolder.leftPic = (ImageView) currentView.findViewById(R.id.left_pic);
                    foodHolder.rightTopPic = (ImageView) currentView.findViewById(R.id.right_toppic);
                    foodHolder.rightBottomPic = (ImageView) currentView.findViewById(R.id.right_bottompic);
                    currentView.setTag(foodHolder);
                    break;

                default:
                    break;
            }
        } else {
            currentView = convertView;

            switch (type) {
                case 0:
                    typeHeaderHolder = (TypeHeaderHolder) currentView.getTag();
                    break;

                case 1:
                    midBannerHolder = (MidBannerHolder) currentView.getTag();
                    break;

                case 2:
                    foodHolder = (HotFoodHolder) currentView.getTag();
                    break;

                default:
                    break;
            }
        }

        if (type == 0) {
            // Pictures, titles and fresh listeners are set again on every bind of row 0, recycled
            // views included.
            typeHeaderHolder.allCategoryView.setPic(R.drawable.type_pic1);
            typeHeaderHolder.allCategoryView.setTitle("全部分类");

            typeHeaderHolder.couponView.setPic(R.drawable.type_pic2);
            typeHeaderHolder.couponView.setTitle("优惠券");

            typeHeaderHolder.pointsMallView.setPic(R.drawable.type_pic3);
            typeHeaderHolder.pointsMallView.setTitle("积分商城");

            typeHeaderHolder.allCategoryView.setOnClickListener(new AllCategoryClickListener());
            typeHeaderHolder.couponView.setOnClickListener(new CouponClickListener());
            typeHeaderHolder.pointsMallView.setOnClickListener(new PointsMallClickListener());
        }

        if (type == 1) {
            // Rebinds the middle block from midList on each bind of row 1.
            midBannerHolder.midView.initData(midList);
        }

        if (advList != null) {
            // The banner is rebuilt only for the header row, and only while advPending holds. Once
            // any advert with a non-empty URL has gone to the image loader, later binds keep the
            // pages already set up, until setAdvList supplies a new list. If every URL is empty,
            // the banner is rebuilt on each bind.
            if (type == 0 && advPending) {
                List list = new ArrayList();
                NetworkImageView iv;
                // One params object serves every banner image: full width and a third of the
                // screen width high, for example 360 px on a 1080 px screen.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, screenWidth / 3);
                for (int i = 0; i < advList.size(); i++) {
                    iv = new NetworkImageView(context);
                    iv.setScaleType(ScaleType.FIT_XY);
                    // adv_bg is the placeholder, the default and the error image, so a page shows
                    // it until its URL loads, and keeps it if loading fails.
                    iv.setImageResource(R.drawable.adv_bg);

                    iv.setDefaultImageResId(R.drawable.adv_bg);
                    iv.setErrorImageResId(R.drawable.adv_bg);
                    iv.setLayoutParams(params);
                    // An advert without an image URL gets a background drawable instead of a
                    // loaded image, and it does not clear advPending.
                    if (StringUtil.isEmpty(((AdvEntity) advList.get(i)).getImagesurl())) {
                        iv.setBackgroundResource(R.drawable.main_ad_default);
                    } else {
                        iv.setImageUrl(((AdvEntity) advList.get(i)).getImagesurl(), appContext.imageLoader);
                        advPending = false;
                    }
                    list.add(iv);

                    // Each page gets its index into advList, and the listener looks that index up
                    // when the page is tapped.
                    iv.setOnClickListener(new AdvClickListener(i));
                }

                // Old pages are removed before setup builds the pager from the new image list and
                // the dot container.
                typeHeaderHolder.advPager.removeAllViews();
                typeHeaderHolder.advPager.setup((Activity) context, list, typeHeaderHolder.dotsLayout);
            }
        }

        // Positions from 2 on map to hotFoodList indexes: position 2 shows entry 0, and position 5
        // shows entry 3.
        if (hotFoodList != null && type == 2) {
            // If the position lies past the end of the list, binding is skipped and the recycled
            // row keeps its previous content.
            if (position - 2 < hotFoodList.size()) {
                final HotFoodEntity entity = (HotFoodEntity) hotFoodList.get(position - 2);
                foodHolder.typeTitle.setText(entity.getType());

                // The arrow and the text both open the category screen with this group's type.
                foodHolder.arrowImage.setOnClickListener(new HotFoodTypeClickListener(entity));
                foodHolder.allText.setOnClickListener(new HotFoodNameClickListener(entity));

                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                // A local width, read again from the display on each bind, shadows the field of
                // the same name.
                int screenWidth = dm.widthPixels;
                // The row is split on a 320-unit grid, with 210 units for the large picture and
                // 110 for the small ones, using integer division. For a 1081 px screen: first
                // width 1080 * 210 / 320 = 708, first height 708 * 135 / 210 = 455, second width
                // 1080 * 110 / 320 = 371, second height 455 / 2 = 227.
                int firstWidth = (screenWidth - 1) * 210 / 320;
                int firstHeight = firstWidth * 135 / 210;
                int secondWidth = (screenWidth - 1) * 110 / 320;
                // The two small pictures, stacked, match the large one's height to within a pixel
                // of rounding (227 + 227 = 454 against 455).
                int secondHeight = firstHeight / 2;

                LayoutParams leftPicParams = new LayoutParams(firstWidth, firstHeight);
                LayoutParams rightTopPicParams = new LayoutParams(secondWidth, secondHeight);
                // RIGHT_OF and BELOW put both small pictures to the right of the large one and the
                // second under the first. These rules take effect only inside a RelativeLayout
                // parent.
                rightTopPicParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_pic);
                LayoutParams rightBottomPicParams = new LayoutParams(secondWidth, secondHeight);
                rightBottomPicParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_pic);
                rightBottomPicParams.addRule(RelativeLayout.BELOW, R.id.right_toppic);

                foodHolder.leftPic.setLayoutParams(leftPicParams);
                foodHolder.rightTopPic.setLayoutParams(rightTopPicParams);
                foodHolder.rightBottomPic.setLayoutParams(rightBottomPicParams);

                // getOrderList() must return a non-null list here. Its first three entries fill
                // the three picture slots in order.
                List<OrderEntity> orderList = entity.getOrderList();
                if (!orderList.isEmpty()) {
                    // An entry with no image URL shows a fixed picture for its slot instead of a
                    // loaded one.
                    if (StringUtil.isEmpty(orderList.get(0).getImages())) {
                        foodHolder.leftPic.setImageResource(R.drawable.main_hot_pic1);
                    } else {
                        bitmapUtils.display(foodHolder.leftPic, orderList.get(0).getImages());
                    }

                    // The listener keeps the whole list and opens entry 0 when tapped.
                    foodHolder.leftPic.setOnClickListener(new HotFoodFirstClickListener(orderList));
                } else {
                    foodHolder.leftPic.setOnClickListener(null);
                }

                // With fewer than two entries, the slot shows adv_bg and loses its listener, so a
                // recycled row keeps neither the old picture nor the old tap target.
                if (orderList.size() >= 2) {
                    if (StringUtil.isEmpty(orderList.get(1).getImages())) {
                        foodHolder.rightTopPic.setImageResource(R.drawable.main_hot_pic2);
                    } else {
                        bitmapUtils.display(foodHolder.rightTopPic, orderList.get(1).getImages());
                    }

                    foodHolder.rightTopPic.setOnClickListener(new HotFoodSecondClickListener(orderList));
                } else {
                    foodHolder.rightTopPic.setImageResource(R.drawable.adv_bg);
                    foodHolder.rightTopPic.setOnClickListener(null);
                }

                // The third slot follows the same rule and needs at least three entries.
                if (orderList.size() >= 3) {
                    if (StringUtil.isEmpty(orderList.get(2).getImages())) {
                        foodHolder.rightBottomPic.setImageResource(R.drawable.main_hot_pic3);
                    } else {
                        bitmapUtils.display(foodHolder.rightBottomPic, orderList.get(2).getImages());
                    }

                    foodHolder.rightBottomPic.setOnClickListener(new HotFoodThirdClickListener(orderList));
                } else {
                    foodHolder.rightBottomPic.setImageResource(R.drawable.adv_bg);
                    foodHolder.rightBottomPic.setOnClickListener(null);
                }
            }
        }

        return currentView;
    }

    /**
     * Views of row 0, looked up once when the row is inflated and then reused through the view's
     * tag.
     */
    private class TypeHeaderHolder {

        public WidgetVerticalPictxt allCategoryView;

        public WidgetVerticalPictxt couponView;

        public WidgetVerticalPictxt pointsMallView;

        public AdvViewPager advPager;

        public LinearLayout dotsLayout;
    }

    /**
     * Holds the middle block view of row 1 across recycling.
     */
    private class MidBannerHolder {

        public WidgetMainPageMid midView;
    }

    /**
     * Views of one hot food row: the title and link texts plus the three picture slots.
     */
    private class HotFoodHolder {

        public TextView typeTitle;

        public TextView allText;

        public ImageView arrowImage;

        public ImageView leftPic;

        public ImageView rightTopPic;

        public ImageView rightBottomPic;
    }

    /**
     * Opens the category screen with no login check, unlike the coupon and points tiles.
     */
    private final class AllCategoryClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            ActivityUtil.startActivity(context, QuanbuFenleiActivity.class);
        }
    }

    private final class CouponClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // When appContext.isLoggedIn() is false, the login screen opens in place of the coupon
            // screen. The points mall listener follows the same rule.
            if (!appContext.isLoggedIn()) {
                ActivityUtil.startActivity(context, LoginActivity.class);
            } else {
                ActivityUtil.startActivity(context, YouhuiQuanActivity.class);
            }
        }
    }

    private final class PointsMallClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (!appContext.isLoggedIn()) {
                ActivityUtil.startActivity(context, LoginActivity.class);
            } else {
                ActivityUtil.startActivity(context, JifenShangcheActivity.class);
            }
        }
    }

    /**
     * Holds an index rather than the advert itself, so the advert is read from advList at tap
     * time.
     */
    private final class AdvClickListener implements OnClickListener {

        private final int position;

        public AdvClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The no-network message appears both when the network is down and when the advert has
            // no image URL. Otherwise the advert goes to the detail screen under the key info, and
            // the cast requires it to be Serializable.
            if (!NetworkUtil.isNetworkAvailable(context)
                    || StringUtil.isEmpty(((AdvEntity) advList.get(position)).getImagesurl())) {
                MessageUtil.showToast(context, context.getResources().getString(R.string.no_net_connect),
                        2000);
            } else {
                Intent intent = new Intent(context, HuoDongDetailActivity.class);
                intent.putExtra("info", (Serializable) advList.get(position));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the category screen and passes the group's type under nowSelType, as
     * HotFoodNameClickListener also does.
     */
    private final class HotFoodTypeClickListener implements OnClickListener {

        private final HotFoodEntity food;

        public HotFoodTypeClickListener(HotFoodEntity entity) {
            this.food = entity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, QuanbuFenleiActivity.class);
            intent.putExtra("nowSelType", food.getType());
            context.startActivity(intent);
        }
    }

    private final class HotFoodNameClickListener implements OnClickListener {

        private final HotFoodEntity food;

        public HotFoodNameClickListener(HotFoodEntity entity) {
            this.food = entity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, QuanbuFenleiActivity.class);
            intent.putExtra("nowSelType", food.getType());
            context.startActivity(intent);
        }
    }

    /**
     * Opens entry 0 of the captured list and is attached only when that list has at least one
     * entry. The second and third listeners do the same for entries 1 and 2.
     */
    private final class HotFoodFirstClickListener implements OnClickListener {

        private final List orderList;

        public HotFoodFirstClickListener(List list) {
            this.orderList = list;
        }

        @Override
        public void onClick(View v) {
            // With no network, only the no-network message is shown. Otherwise the entry goes to
            // the buy screen under the key info.
            if (!NetworkUtil.isNetworkAvailable(context)) {
                MessageUtil.showToast(context, context.getResources().getString(R.string.no_net_connect),
                        2000);
            } else {
                Intent intent = new Intent(context, HotFoodBuyActivity.class);
                intent.putExtra("info", (Serializable) orderList.get(0));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Attached only when the list has at least two entries, so index 1 exists.
     */
    private final class HotFoodSecondClickListener implements OnClickListener {

        private final List orderList;

        public HotFoodSecondClickListener(List list) {
            this.orderList = list;
        }

        @Override
        public void onClick(View v) {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                MessageUtil.showToast(context, context.getResources().getString(R.string.no_net_connect),
                        2000);
            } else {
                Intent intent = new Intent(context, HotFoodBuyActivity.class);
                intent.putExtra("info", (Serializable) orderList.get(1));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Attached only when the list has at least three entries, so index 2 exists.
     */
    private final class HotFoodThirdClickListener implements OnClickListener {

        private final List orderList;

        public HotFoodThirdClickListener(List list) {
            this.orderList = list;
        }

        @Override
        public void onClick(View v) {
            if (!NetworkUtil.isNetworkAvailable(context)) {
                MessageUtil.showToast(context, context.getResources().getString(R.string.no_net_connect),
                        2000);
            } else {
                Intent intent = new Intent(context, HotFoodBuyActivity.class);
                intent.putExtra("info", (Serializable) orderList.get(2));
                context.startActivity(intent);
            }
        }
    }
}
