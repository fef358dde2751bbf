/*
 * Application subclass holding process-wide state: the logged-in user and contact, the cart,
 * checked orders and order lists, the coupon and pay-type discounts, plus the Volley queue and
 * image caches. Cart lists hold CartItemEntity objects. addCartOrder, removeCartOrder and the sum
 * methods read and rewrite these lists, and the total methods price the current cart against
 * either the coupon or the pay-type discount. onCreate must run before anything uses imageLoader,
 * since it builds the request queue and loader; it also restores the last kid and installs the
 * crash handler. Setters store lists by reference, so callers and this class share the same list
 * objects.
 */
package com.ixvetor.rookie.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.ixvetor.rookie.app.bean.AllOrderEntity;
import com.ixvetor.rookie.app.bean.CartItemEntity;
import com.ixvetor.rookie.app.bean.CompoundEntity;
import com.ixvetor.rookie.app.bean.CompoundItem;
import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.bean.OrderEntity;
import com.ixvetor.rookie.app.bean.OrderInfoEntity;
import com.ixvetor.rookie.app.bean.PayTypeYouHuiEntity;
import com.ixvetor.rookie.app.bean.ServiceEntity;
import com.ixvetor.rookie.app.bean.UserEntity;
import com.ixvetor.rookie.app.bean.YouHuiQuanEntity;
import com.ixvetor.rookie.app.cache.BitmapCache;
import com.ixvetor.rookie.app.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/*
*
* 全局应用程序类：用于保存和调用全局应用配置
* 
*/
public class AppContext extends Application {

	private boolean loggedIn=false;
	/**
	 * Built in onCreate over requestQueue and imageCache; null until then.
	 */
	public ImageLoader imageLoader;
	public String loginPwd ="";
	public boolean enabled = true; //服务开关：是否营业（由开关接口的结果设置）

	private Hashtable<String, Bitmap> cacheTable = new Hashtable<>();
	private UserEntity user; //当前登录用户
	private ContactEntity contact = new ContactEntity(); //当前用户联系信息
	private ServiceEntity service = new ServiceEntity(); //当前用户的客户服务信息
	public boolean needsReload = true; //当代理变更的时候需要重新加载首页图片 
	/**
	 * Last known kid. onCreate replaces it from preferences, keeping "8888" when nothing was
	 * stored, and setUser compares each incoming user against it.
	 */
	public String kid = "8888";
	private List messageList; //当前未读消息列表
	private List historyList; //当前历史消息列表
	private List allOrders = new ArrayList(); //全部订单
	private List pendingItems = new ArrayList(); //购物车里所选择要下的订单（参与打包）
	private List cartList = new ArrayList();	   //购物车中项
	private List selectedItems = new ArrayList(); //在主页中勾选的项
	private List tempCartItems = new ArrayList(); //暂存购物车项（用于替换购物车中合并项时）
	private List checkedOrders = new ArrayList(); //选中的单品订单
	private List payTypeList = new ArrayList();//支付方式优惠信息

	public boolean showDialog = true;//是否显示登陆框
	public boolean pendingRefresh =false;//是否让历史订单在Resume中刷新
	private boolean alipayFirst = false;//是否支付宝首次优惠

	private OrderInfoEntity orderInfo=new OrderInfoEntity();

	private BitmapCache imageCache = new BitmapCache();//图片缓存
	/**
	 * Separate from imageCache: it is filled only through cacheBitmap and is bounded by pixel
	 * count, as BitmapLruCache defines.
	 */
	private LruCache bitmapCache = new BitmapLruCache(this);

	private RequestQueue requestQueue;//volley的请求队列
	private String payWay;//支付方式
	private YouHuiQuanEntity coupon = new YouHuiQuanEntity();//优惠券

	private boolean loaded = false;

	public final void resetCoupon() {
		coupon = new YouHuiQuanEntity();
	}

	public final String getPayWay() {
		return payWay;
	}

	public final boolean isLoaded() {
		return loaded;
	}

	/**
	 * Logs out by dropping the user and messages and emptying the cart, checked orders, all orders
	 * and the coupon; contact, kid, needsReload and the remaining lists keep their values.
	 */
	public final void reset(){
		loggedIn=false;
		user = null;
		messageList = null;
		clearCart();
		clearAllOrders();
		resetCoupon();
	}

	/**
	 * 判断购物车中是否有服务类商品
	 */
	public final boolean hasServiceItem() {
		boolean has = false;
		// Stops at the first cart entry whose order clsid is "2"; an empty cart gives false.
		for (CartItemEntity item:(List<CartItemEntity>)cartList) {
			if ("2".equals(item.getOrder().getClsid())) {
				has = true;
				break;
			}
		}
		return has;
	}

	/**
	 * 计算选中的套餐中的商品数量
	 * @param compound
	 */
	public final int sumCompoundAmount(CompoundEntity compound) {
		int amount = 0;
		// For each item of the compound, adds the counts of every cart entry with the same id.
		// Example: compound items A and B with cart counts A=2 and B=1 give 3. An id listed twice
		// in the compound is counted twice.
		for (CompoundItem i:(List<CompoundItem>)compound.getCompoundList()) {
			for (CartItemEntity c:(List<CartItemEntity>)cartList) {
				if (i.getId().equals(c.getId())) {
					amount += c.getCount();
				}
			}
		}
		return amount;
	}

	/**
	 * 计算选中的可参与顶优惠的商品中，与其同对应优惠的商品数量
	 */
	public final int sumDiscountFor(CompoundItem item) {
		int amount = 0;
		// Counts only checked orders that share the item's discount type and have a different id,
		// so the item's own count is left out. Example: item A of type T, checked A(T,2), B(T,3),
		// C(U,1) gives 3.
		for (CartItemEntity o:(List<CartItemEntity>)checkedOrders) {
			if (item.getYouhuiTypeId().equals(o.getYouhuiId()) && !item.getId().equals(o.getId())) {
				amount += o.getCount();
			}
		}
		return amount;
	}

	/**
	 * 计算购物车中与指定购物车项同一优惠的其他订购项的数量，用于判断是否享受优惠
	 * @param item
	 */
	public final BigDecimal sumMatchingAmount(CartItemEntity item) {
		// Skips the cart entry that is the item itself when the item has a non-empty id, then sums
		// the counts of dinggou entries with the same youhuiId. Example: item id 1, youhui 9; cart
		// 1(9,×2), 2(9,dinggou,×3), 3(9,single,×4) gives 3. item.getYouhuiId() must be non-null.
		int amount = 0;
		for (CartItemEntity c:(List<CartItemEntity>)cartList) {
			if (!StringUtil.isEmpty(item.getId()) && item.getId().equals(c.getId())) {
				continue;
			} else {
				if (c.isDinggou() && item.getYouhuiId().equals(c.getYouhuiId())) {
					amount += c.getCount();
				}
			}
		}
		return new BigDecimal(amount);
	}

	/**
	 * Requires a user set through setUser first; while user is null the second assignment throws
	 * NullPointerException. Afterwards contact and the user's contact info are the same object.
	 */
	public final void setContact(ContactEntity contact) {
		this.contact = contact;
		this.user.setContactInfo(contact);
	}

	/**
	 * 获取钱的优惠
	 */
	private String getDiscountPayMoney() {
		// Sorts the pay-type list into first-pay and other entries for Alipay and Weixin. A later
		// entry of the same kind replaces an earlier one, and kinds that are absent stay as blank
		// entities.
		PayTypeYouHuiEntity aliYouHui = new PayTypeYouHuiEntity();
		PayTypeYouHuiEntity aliOtherYouHui = new PayTypeYouHuiEntity();
		PayTypeYouHuiEntity weiXinYouHui = new PayTypeYouHuiEntity();
		PayTypeYouHuiEntity weiXinOtherYouHui = new PayTypeYouHuiEntity();
		for (PayTypeYouHuiEntity payType:(List<PayTypeYouHuiEntity>)payTypeList) {
			if ("Alipay".equals(payType.getPaytype())) {
				if (payType.getIsfirstPay()) {
					aliYouHui = payType;
				} else {
					aliOtherYouHui = payType;
				}
			} else if ("Weixin".equals(payType.getPaytype())) {
				if (payType.getIsfirstPay()) {
					weiXinYouHui = payType;
				} else {
					weiXinOtherYouHui = payType;
				}
			}
		}
		if (alipayFirst) {
			if (!"".equals(this.payWay)) {
				if ("".equals(this.payWay)) {
					return aliYouHui.getMoney();
				} else if ("".equals(this.payWay)) {
					return weiXinYouHui.getMoney();
				}
			}
		} else if (!"".equals(this.payWay)) {
			if ("".equals(this.payWay)) {
				return aliOtherYouHui.getMoney();
			} else if ("".equals(this.payWay)) {
				return weiXinOtherYouHui.getMoney();
			}
		}
		// Fallback when no branch above returns a money value; getTotalPayable then subtracts
		// zero.
		return "0";
	}

	/**
	 * 添加结算中的项。
	 * 如果购物车里已经存在此项，则增加其数量
	 * @param order
	 */
	public final synchronized void addCheckedOrder(OrderEntity order) {
		// Matches on order id only and adds one to that entry. Otherwise it appends a new entry
		// with count 1, carrying the discount threshold in remark and the discount type in
		// youhuiId.
		boolean add = true;
		for (int i=0; i<checkedOrders.size(); i++) {
			CartItemEntity entity = (CartItemEntity) checkedOrders.get(i);
			if (order.getId().equals(entity.getId())) {
				add = false;
				entity.addCount(1);
				break;
			}
		}
		if (add) {
			CartItemEntity cartItem = new CartItemEntity();
			cartItem.setCount(1);
			cartItem.setOrder(order);
			cartItem.setId(order.getId());
			cartItem.setDinggou(order.isIs_compound());
			cartItem.setRemark(order.getYouhuiMinMoney());
			cartItem.setYouhuiId(order.getYouhuiTypeId());
			this.checkedOrders.add(cartItem);
		}
	}

	/**
	 * 添加到购物车项中，如果购物车里已经存在此项，则增加其数量
	 * 如果该订单是套餐，添加到表尾部，如果不是，添加到顶部
	 * @param order
	 */
	public final synchronized void addCartOrder(OrderEntity order, int count) {
		// An entry matches only when both id and compound flag agree, so one id can appear once as
		// a single and once as a compound. A match gains count instead of producing a new entry.
		boolean add = true;
		for (int i=0; i<this.cartList.size(); i++) {
			CartItemEntity entity = (CartItemEntity) this.cartList.get(i);
			if (order.getId().equals(entity.getId()) && order.isIs_compound()==entity.getOrder().isIs_compound()) {
				add = false;
				entity.addCount(count);
				break;
			}
		}
		if (add) {
			CartItemEntity cartItem = new CartItemEntity();
			cartItem.setCount(count);
			cartItem.setOrder(order);
			cartItem.setId(order.getId());
			cartItem.setDinggou(order.isIs_compound());
			cartItem.setRemark(order.getYouhuiMinMoney());
			cartItem.setYouhuiId(order.getYouhuiTypeId());
			//在购物车中套餐永远排在单品之后，一般情况下是添加到最前，如果添加的是套餐，则排在当前所有项最后
			if (!order.isIs_compound()) {
				this.cartList.add(0, cartItem);
			} else {
				this.cartList.add(cartItem);
			}
		}
	}


	public final void setOrderInfo(OrderInfoEntity entity) {
		this.orderInfo = entity;
	}

	public final void setService(ServiceEntity service) {
		this.service = service;
	}

	/**
	 * Besides tracking kid changes, replaces contact with the user's own contact info, discarding
	 * any earlier setContact value. user.getKid() must be non-null. Example: kid "8888" and user
	 * kid "1234" give needsReload true and kid "1234".
	 */
	public final void setUser(UserEntity user) {
		//当该登录用户和sharedPrueferences里存储的不一致时，说明需要清空缓存，刷新首页信息了
		if (!user.getKid().equals(kid)) {
			needsReload = true;
			kid = user.getKid();
		}
		this.user = user;
		contact = user.getContactInfo();
	}



	public final void setCoupon(YouHuiQuanEntity coupon) {
		this.coupon = coupon;
	}


	/**
	 * 移除历史（待确认）订单
	 * @param orderName
	 */
	public final void removeAllOrder(String orderName) {
		for (AllOrderEntity ao:(List<AllOrderEntity>)allOrders) {
			if (ao.getOrdername().equals(orderName)) {
				allOrders.remove(ao);
				// Must follow remove directly: continuing the for-each after the list changed
				// would make an ArrayList iterator throw ConcurrentModificationException.
				break;
			}
		}
	}

	/**
	 * 取消结算选中项
	 * @param order
	 */
	public final synchronized void removeCheckedOrder(OrderEntity order) {
		// Decrements only the first entry with that id, by one, and drops it once its count is
		// zero or less; an id not in the list is ignored.
		for (int i=0; i<checkedOrders.size(); i++) {
			CartItemEntity entity = (CartItemEntity) checkedOrders.get(i);

			if (!order.getId().equals(entity.getId())) {
				continue;
			} else {
				entity.reduceCount(1);
				if (entity.getCount() <=0) {
					this.checkedOrders.remove(i);
				}
				break;
			}
		}
	}

	/**
	 * Stores the bitmap under its URL in the pixel-bounded LRU cache; once the total width×height
	 * exceeds 512000, the least recently used bitmaps are evicted.
	 */
	public final synchronized void cacheBitmap(String url, Bitmap bitmap) {
		bitmapCache.put(url, bitmap);
	}

	public final void setSelectedItems(List cartList) {
		this.selectedItems = cartList;
	}

	public final void setLoggedIn(boolean loggedIn) {
		this.loggedIn=loggedIn;
	}

	public final boolean isLoggedIn() {
		return this.loggedIn;
	}

	public final ServiceEntity getService() {
		return service;
	}

	/**
	 * Unlike addCartOrder, always appends a new entry, so repeated calls with the same order
	 * produce duplicate entries.
	 */
	public final synchronized void addTempItem(OrderEntity order, int count) {
			CartItemEntity cartItem = new CartItemEntity();
			cartItem.setCount(count);
			cartItem.setOrder(order);
			cartItem.setId(order.getId());
			cartItem.setDinggou(order.isIs_compound());
			cartItem.setRemark(order.getYouhuiMinMoney());
			cartItem.setYouhuiId(order.getYouhuiTypeId());
			tempCartItems.add(cartItem);
	}

	public final void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public final void setTempCartItems(List tempItems) {
		this.tempCartItems = tempItems;
	}

	public final void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public final List getSelectedItems() {
		return this.selectedItems;
	}

	/**
	 * 刷新购物车：按主页勾选项重建购物车（立即购买后恢复原购物车）
	 */
	public final void refreshCart() {
		// Assigns the selected-items list itself, so afterwards cartList and selectedItems are the
		// same object and cart edits also change selectedItems.
		setCartList(getSelectedItems());
	}

	/**
	 * 减少购物车中该项的数量，数量不大于0时移除该项；
	 * 再移除优惠门槛高于参与优惠总金额的项，购物车中没有单品时清空购物车
	 * @param order
	 * @param count
	 */
	public final synchronized void removeCartOrder(OrderEntity order, int count) {
		// Matches on id only, not on the compound flag. When a single and a compound share an id,
		// the earlier one in the list is reduced, normally the single, since singles are inserted
		// at the front.
		for (int i=0; i<cartList.size(); i++) {
			CartItemEntity entity = (CartItemEntity) cartList.get(i);
			if (!order.getId().equals(entity.getId())) {
				continue;
			}
			entity.reduceCount(count);
			if (entity.getCount() <= 0) {
				cartList.remove(i);
			}
			break;
		}
		boolean hasSingle = false;
		// Drops every entry whose threshold in remark is above the eligible total. The total is
		// recomputed on each pass, so earlier removals lower it. Example: remarks 0 and 100 with
		// an eligible total of 80 remove the 100 entry. remark must be decimal text, or new
		// BigDecimal throws NumberFormatException.
		for (int i=0; i<cartList.size(); i++) {
			CartItemEntity entity = (CartItemEntity) cartList.get(i);
			if (!entity.isDinggou()) {
				hasSingle = true;
			}
			if (new BigDecimal(entity.getRemark()).compareTo(getEligibleTotal()) > 0) {
				cartList.remove(i);
				i--;// 移除后下一项前移到当前下标
			}
		}
		// A cart in which this pass saw no non-dinggou entry is emptied completely.
		if (!hasSingle) {
			cartList.clear();
		}
	}

	public final synchronized void setPayTypeList(List list) {
		this.payTypeList = list;
	}

	public final List getTempCartItems() {
		return this.tempCartItems;
	}

	public final void setCartList(List cartList) {
		this.cartList = cartList;
	}

	public final LruCache getBitmapCache() {
		return this.bitmapCache;
	}

	public final synchronized void setPendingItems(List list) {
		this.pendingItems = list;
	}

	public final OrderInfoEntity getOrderInfo() {
		return this.orderInfo;
	}

	public final synchronized void setHistoryList(List list) {
		this.historyList = list;
	}

	public final  void clearAllOrders() {
		this.allOrders.clear();
	}

	public final synchronized void setAllOrders(List list) {
		this.allOrders = list;
	}

	/**
	 * Null-checks cartList because setCartList can store null; checkedOrders is emptied as well.
	 */
	public final void clearCart() {
		if (cartList != null) {
			cartList.clear();
		}
		this.checkedOrders.clear();
	}

	public final synchronized void setMessageList(List list) {
		this.messageList = list;
	}


	public final void clearChecked() {
		this.checkedOrders.clear();
	}

	public final List getCartList() {
		return this.cartList;
	}


	/**
	 * Sums getTotalPrice over every cart entry, singles and compounds alike; an empty cart gives
	 * 0.
	 */
	public final BigDecimal getCartTotal() {
		BigDecimal subTotal = new BigDecimal(0);
		for (int i=0; i<cartList.size(); i++) {
			subTotal = subTotal.add(((CartItemEntity) cartList.get(i)).getTotalPrice());
		}
		return subTotal;
	}

	/**
	 * 计算购物车中参与优惠计算的商品总金额
	 * @return 该总金额
	 */
	public final BigDecimal getEligibleTotal() {
		// A compound entry counts only when its order has needAddJiner set. Example: single 30 +
		// compound 50 (flag off) + compound 20 (flag on) gives 50.
		BigDecimal amount = new BigDecimal(0);
		for (int i=0; i<cartList.size(); i++) {
			CartItemEntity cartItemEntity = (CartItemEntity) cartList.get(i);
			if (cartItemEntity.getOrder().isIs_compound() && !cartItemEntity.getOrder().isNeedAddJiner()) {
				continue;
			} else {//单品或者需要参与优惠的套餐
				amount = amount.add(cartItemEntity.getTotalPrice());
			}
		}
		return amount;
	}

	/**
	 * Applies exactly one discount: the coupon's money when the coupon has an id, otherwise the
	 * pay-type amount from getDiscountPayMoney. A result whose integer part is negative becomes 0;
	 * for example, a total of 30 with a 50 coupon gives 0. Coupon money must be decimal text.
	 */
	public final BigDecimal getTotalPayable() {
		BigDecimal total = getCartTotal();
		final YouHuiQuanEntity coupon=this.coupon;
		boolean useOther = false;
		if (StringUtil.isEmpty(coupon.getId())) {
			useOther = true;
		}
		BigDecimal pay = new BigDecimal("0");
		if (useOther) {
			pay = total.subtract(new BigDecimal(getDiscountPayMoney()));
		} else {
			pay = total.subtract(new BigDecimal(coupon.getMoney()));
		}
		if (pay.intValue()<0) {
			pay = new BigDecimal("0");
		}
		return pay;
	}

	/**
	 * Works like getTotalPayable but ignores the pay-type discount. Without a coupon id the cart
	 * total comes back unchanged. Example: 120 with a 20 coupon gives 100.
	 */
	public final BigDecimal getTotalAfterCoupon() {
		BigDecimal total = getCartTotal();
		final YouHuiQuanEntity coupon=this.coupon;
		boolean useCoupon = false;
		if (!StringUtil.isEmpty(coupon.getId())) {
			useCoupon = true;
		}
		BigDecimal pay = total;
		if (useCoupon) {
			pay = total.subtract(new BigDecimal(coupon.getMoney()));
		}
		if (pay.intValue()<0) {
			pay = new BigDecimal(0);
		}
		return pay;
	}

	/**
	 * Counts units, not entries: entries with counts 2 and 3 give 5; a null cart list gives 0.
	 */
	public final int getCartCount() {
		if (this.cartList!=null) {
			int sum = 0;
			for (final CartItemEntity entity:(List<CartItemEntity>)this.cartList) {
				sum += entity.getCount();
			}
			return sum;
		}
		return 0;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The queue has to exist before the ImageLoader, which is built from it and imageCache.
		requestQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(requestQueue, imageCache);

		//上次登陆用户
		SharedPreferences sp = getSharedPreferences("loginUse", MODE_PRIVATE);
		// Restores the last kid, falling back to "8888"; setUser later compares incoming users
		// against this value.
		kid = sp.getString("","8888");

		//清除旧版本的安装包
		new ApkCleanupThread(this).start();

		//注册App异常崩溃处理器
		Thread.setDefaultUncaughtExceptionHandler(AppException.getAppExceptionHandler());
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}



	public final List getPendingItems() {
		return this.pendingItems;
	}

	public final List getAllOrders() {
		return this.allOrders;
	}

	public final List getHistoryList() {
		return this.historyList;
	}

	/**
	 * Never returns null. When the lookup fails it returns an empty PackageInfo whose versionName
	 * is null and versionCode is 0, which is what crash reports then show.
	 */
	public final PackageInfo getPackageInfo() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if(packageInfo == null){
			packageInfo = new PackageInfo();
		}
		return packageInfo;
	}

	/**
	 * Uses the same empty-id test that getTotalPayable uses to choose between coupon and pay-type
	 * discount, plus a null check.
	 */
	public final String getCouponFlag() {
		if (this.coupon == null || StringUtil.isEmpty(this.coupon.getId())) {
			return "0";
		}
		return "1";
	}

	public final ContactEntity getContact() {
		return contact;
	}

	/**
	 * 获取当前用户
	 */
	public final UserEntity getLoginUser() {
		// Returns a fresh empty UserEntity when no user is set; it is not stored, so changes made
		// to it are lost.
		if(this.user== null){
			return new UserEntity();
		}
		return this.user;
	}

	/**
	 * 获取当前用户的登录名，避免空指针
	 */
	public final String getLoginName() {
		if (this.user != null) {
			return this.user.getAgentname();
		}
		return "";
	}

	public final String getUsername() {
		if (this.user != null) {
			return this.user.getUsername();
		}
		return "";
	}

	public final List getMessageList() {
		return this.messageList;
	}

	public final YouHuiQuanEntity getCoupon() {
		return this.coupon;
	}
}
