/*
 * Shows one redeemable item passed in the intent under "duihuaninfo" (title, description and an
 * image) and hosts the dialogs used to redeem it. Listener and callback classes call back into the
 * static helpers here: login, openGameAreaDialog, the area and server list dialogs, the phone
 * dialog, contact picking and submitExchange. Each dialog is built on its first show and kept in a
 * field, so later shows reuse the same views and data. The dialogs share state through fields:
 * areas, selectedArea, areaValue, fuValue and phoneInput.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.GameAreaAdapter;
import com.ixvetor.rookie.app.adapter.AreaNameAdapter;
import com.ixvetor.rookie.app.bean.GameAreaEntity;
import com.ixvetor.rookie.app.bean.JiFenTuijianEntity;
import com.ixvetor.rookie.app.remote.ExchangeSubmitter;
import com.ixvetor.rookie.app.remote.GameAreaLoader;
import com.ixvetor.rookie.app.remote.LoginSubmitter;
import com.ixvetor.rookie.app.util.MessageUtil;

import java.util.List;

public class JifenDuihuanWuDetailActivity extends Activity {
	private TextView titleText;
	private TextView contentText;
	private Button duihuanBtn;
	/**
	 * Read from the intent in onCreate. Its id is also sent when game areas are requested.
	 */
	JiFenTuijianEntity entity;
	String flag;
	 private NetworkImageView duihuanPic;

	    private ImageLoader imageLoader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifenduihuanwu_detail);
		appContext=(AppContext)this.getApplicationContext();
		 imageLoader=appContext.imageLoader;
		 
		Intent intent=this.getIntent();
		// entity must not be null, because onCreate dereferences it below without a check.
		entity=intent.getParcelableExtra("duihuaninfo");
		 flag=intent.getStringExtra("flag");
		 
		((TextView)this.findViewById(R.id.header_title)).setText("详情");
		findViewById(R.id.back_btn).setOnClickListener(new JifenWuDetailCloseListener(this));
		duihuanPic=(NetworkImageView)this.findViewById(R.id.duihuan_pic);
		titleText=(TextView)this.findViewById(R.id.title);
		contentText=(TextView)this.findViewById(R.id.content);
		duihuanBtn=(Button)this.findViewById(R.id.duihuan_btn);
		duihuanBtn.setOnClickListener(new JifenWuDetailRefreshListener(this));
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		titleText.setText(entity.getTitle());
		contentText.setText(entity.getDescription());
		// The image is one third as tall as the screen is wide. For example, a 1080 px wide screen
		// gives a 360 px high image, and the width matches the parent.
		int imgHeight =dm. widthPixels/3;
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, imgHeight);
		duihuanPic.setLayoutParams(layoutParams);
		// The picture is fetched through the application's shared Volley ImageLoader.
		duihuanPic.setImageUrl(entity.getImagesa(), imageLoader);
		 

	}
	/**
	 * areaValue and fuValue are assigned when the game-area dialog is first built.
	 */
	EditText areaValue;
	EditText fuValue;
	RelativeLayout selAreaLayout;
	/**
	 * Must be set before showServerListDialog builds its dialog, because that dialog reads its
	 * server list from this field.
	 */
	GameAreaEntity selectedArea;
	EditText phoneInput;
	/**
	 * Cached area list. openGameAreaDialog shows it directly when it is non-null instead of
	 * requesting again.
	 */
	List areas;
	AppContext appContext;
	
	/**
	 * Each dialog is null until first shown, then reused.
	 */
	Dialog areaDialog,phoneDialog,areaListDialog,serverListDialog;

	/**
	 * The loading dialog is shown before the request is sent. The reply goes to
	 * JifenWuDetailScoreCallback.
	 */
	static void login(JifenDuihuanWuDetailActivity activity, String userName, String password) {
		MessageUtil.showLoadingDialog(activity, "加载中...", true);
		LoginSubmitter request=new LoginSubmitter(activity);
		request.setCallback(new JifenWuDetailScoreCallback(activity));
		request.login(userName, password);
	}

	/**
	 * No loading dialog is shown here, unlike login. The five values are passed straight to
	 * ExchangeSubmitter, and the reply goes to JifenWuDetailExchangeCallback.
	 */
	static void submitExchange(JifenDuihuanWuDetailActivity activity, String itemId, String mobile, String gameAccount, String gameArea, String gameServer) {
		ExchangeSubmitter request=new ExchangeSubmitter(activity);
		request.setCallback(new JifenWuDetailExchangeCallback(activity));
		request.exchange(itemId, mobile, gameAccount, gameArea, gameServer);
	}

	/**
	 * 显示游戏区服填写对话框
	 */
	final void showGameAreaDialog(List areasList) {
		// The views and listeners are built only on the first call, so the area pick listener
		// keeps the first areasList it was given.
		if(areaDialog==null){
			areaDialog=new Dialog(this,R.style.FullHeightDialog);
			LayoutInflater inflater=LayoutInflater.from(this);
			View view =inflater.inflate(R.layout.dialog_sel_gamearea,null);
			ImageView backBtn=(ImageView)view.findViewById(R.id.back_btn);
			backBtn.setOnClickListener(new JifenWuDetailAreaDismissListener(this));
			EditText gameAccount=(EditText)view.findViewById(R.id.game_count);
			areaValue=(EditText)view.findViewById(R.id.game_area_val);
			selAreaLayout=(RelativeLayout)view.findViewById(R.id.sel_area_lay);
			selAreaLayout.setOnClickListener(new JifenWuDetailAreaPickListener(this,areasList));
			RelativeLayout selFu=(RelativeLayout)view.findViewById(R.id.sel_fu_lay);
			fuValue=(EditText)view.findViewById(R.id.game_fu_val);
			selFu.setOnClickListener(new JifenWuDetailServerPickListener(this));
			// With no areas, the area and server pickers are hidden. INVISIBLE keeps their space,
			// so only account entry and commit are left usable.
			if(areasList.isEmpty()){
				selAreaLayout.setVisibility(View.INVISIBLE);
				selFu.setVisibility(View.INVISIBLE);
			}
			Button commitBtn=(Button)view.findViewById(R.id.commit_btn);
			// The account field is not stored in a field, so it is handed to the commit listener
			// directly.
			commitBtn.setOnClickListener(new JifenWuDetailGameSubmitListener(this,gameAccount));
			areaDialog.setContentView(view);
		}
		areaDialog.show();
	}

	static void pickContact(JifenDuihuanWuDetailActivity activity) {
		Intent intent=new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		// Request code 1 is the one onActivityResult checks for.
		activity.startActivityForResult(intent, 1);
	}

	static void showAreaListDialog(JifenDuihuanWuDetailActivity activity, List areasList) {
		// Built once, so the adapter and item listener keep the first areasList they were given.
		if(activity.areaListDialog==null){
			activity.areaListDialog=new Dialog(activity,R.style.FullHeightDialog);
			View view=LayoutInflater.from(activity).inflate(R.layout.dialog_sel_gamearea_list,null);
			((ImageView)view.findViewById(R.id.back_btn)).setOnClickListener(new JifenWuDetailHideListener(activity));
			ListView listView=(ListView)view.findViewById(R.id.game_area_list);
			listView.setAdapter(new GameAreaAdapter(activity,areasList));
			listView.setOnItemClickListener(new JifenWuDetailAreaItemClickListener(activity,areasList));
			activity.areaListDialog.setContentView(view);
		}
		activity.areaListDialog.show();
	}

	static void clearServerListDialog(JifenDuihuanWuDetailActivity activity) {
		activity.serverListDialog=null;
	}

	static void showServerListDialog(JifenDuihuanWuDetailActivity activity) {
		// The server list is taken from selectedArea only when the dialog is built. A later area
		// choice shows up only after clearServerListDialog nulls the field and this builds a new
		// dialog.
		if(activity.serverListDialog==null){
			activity.serverListDialog=new Dialog(activity,R.style.FullHeightDialog);
			View view=LayoutInflater.from(activity).inflate(R.layout.dialog_sel_gamearea_list,null);
			((ImageView)view.findViewById(R.id.back_btn)).setOnClickListener(new JifenWuDetailDismissListener(activity));
			ListView listView=(ListView)view.findViewById(R.id.game_area_list);
			List serverList=activity.selectedArea.getServerList();
			listView.setAdapter(new AreaNameAdapter(activity,serverList));
			listView.setOnItemClickListener(new JifenWuDetailItemClickListener(activity,serverList));
			// Cancelling, for example with the back key, goes to JifenWuDetailCancelListener.
			activity.serverListDialog.setOnCancelListener(new JifenWuDetailCancelListener(activity));
			activity.serverListDialog.setContentView(view);
		}
		activity.serverListDialog.show();
	}

	static void showPhoneDialog(JifenDuihuanWuDetailActivity activity) {
		if(activity.phoneDialog==null){
			activity.phoneDialog=new Dialog(activity,R.style.FullHeightDialog);
			View view=LayoutInflater.from(activity).inflate(R.layout.dialog_jifenduihuan,null);
			((ImageView)view.findViewById(R.id.back_btn)).setOnClickListener(new JifenWuDetailPhoneDismissListener(activity));
			activity.phoneInput=(EditText)view.findViewById(R.id.now_band_phone);
			((ImageView)view.findViewById(R.id.pic)).setOnClickListener(new JifenWuDetailClearFocusListener(activity));
			// Prefilled with the logged-in user's mobile only on the first build, and getLoginUser
			// must not be null then.
			activity.phoneInput.setText(activity.appContext.getLoginUser().getMobile());
			activity.phoneInput.setOnFocusChangeListener(new JifenWuDetailPhoneFocusListener(activity));
			((Button)view.findViewById(R.id.commit_btn)).setOnClickListener(new JifenWuDetailPhoneSubmitListener(activity));
			activity.phoneDialog.setContentView(view);
		}
		// Runs on every show, so whatever focus listener phoneInput had before is replaced,
		// including one installed after a contact pick.
		activity.phoneInput.setOnFocusChangeListener(new JifenWuDetailFocusResetListener(activity));
		activity.phoneDialog.show();
	}

	// 已有区服数据时直接显示，否则先请求区服列表
	static void openGameAreaDialog(JifenDuihuanWuDetailActivity activity) {
		// areas non-null means a list is already cached. Otherwise the list is requested for the
		// item's id, and JifenWuDetailDataCallback receives it.
		if(activity.areas!=null){
			activity.showGameAreaDialog(activity.areas);
		}else{
			GameAreaLoader request=new GameAreaLoader(activity);
			request.setCallback(new JifenWuDetailDataCallback(activity));
			request.requestGameAreas(activity.entity.getId());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only handles a successful pick with data, started by pickContact with request code 1.
		if(requestCode==1 && resultCode== Activity.RESULT_OK && null!=data){
        	ContentResolver contentResolver = this.getContentResolver();
            Uri contactData = data.getData();
            // The first row of the picked contact gives its _ID, which is used to find its phone
            // rows.
            Cursor cursor = managedQuery(contactData, null, null, null,null);
            cursor.moveToFirst();
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            // Each phone row overwrites the field, so the last number wins. For example, a contact
            // with two numbers ends up showing the second.
            while (phone.moveToNext()) {
           	 String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
           	phoneInput.setOnFocusChangeListener(null);
           	// Spaces are stripped, so "123 4567" becomes "1234567". The focus listener is detached
           	// around setText and then replaced with JifenWuDetailFocusClearListener.
           	phoneInput.setText(usernumber.replace(" ", ""));
           	phoneInput.setOnFocusChangeListener(new JifenWuDetailFocusClearListener(this));
            }
           
    	}
	}
}
