/*
 * Lists saved delivery contacts through ContactAdapter, in select mode when the "jies" extra is
 * true. Contacts come from appContext's history list, and onCreate fetches them from the server
 * only when that list is empty, with ContactsListCallback receiving the result. onResume marks the
 * entry whose id matches appContext.getContact() as selected and hands the list to the adapter. A
 * return under request code 300 reloads the list, and pending kitchens are prefetched if none are
 * cached.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.adapter.ContactAdapter;
import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.bean.KitChenEntity;
import com.ixvetor.rookie.app.remote.CommonContactRequest;
import com.ixvetor.rookie.app.remote.KitchenRequest;
import com.ixvetor.rookie.app.widget.WidgetHeader;

import java.util.List;

public class SonHuoXinxiGuanliActivity extends Activity {
	private WidgetHeader header;
	private ListView listView;
	AppContext appContext;
	private boolean selectMode;
	ContactAdapter addressAdapter;

	private void loadContacts() {
		CommonContactRequest requester = new CommonContactRequest(this);
		// Runs without a loading indicator, so the list fills quietly.
		requester.disableLoading();
		requester.setListener(new ContactsListCallback(this));
		requester.requestCommonContacts();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads on request code 300 whatever result the child returns.
		if (300 == requestCode) {
			loadContacts();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sonhuoxinxiguanli);
		appContext = (AppContext) getApplicationContext();
		header = (WidgetHeader) findViewById(R.id.header);
		header.setTitle("地址管理");
		header.setOkBtnImg(R.drawable.header_add);
		header.setOkBtnListener(new AddAddressClickListener(this));
		listView = (ListView) findViewById(R.id.list);
		selectMode = getIntent().getBooleanExtra("jies", false);
		addressAdapter = new ContactAdapter(this);
		addressAdapter.setSelectMode(selectMode);
		listView.setAdapter(addressAdapter);
		List<ContactEntity> historyList = appContext.getHistoryList();
		if (historyList == null || historyList.isEmpty()) {
			loadContacts();
		}
		// 厨房信息
		List<KitChenEntity> kitchens = appContext.getPendingItems();
		if (kitchens == null || kitchens.isEmpty()) {
			KitchenRequest requester = new KitchenRequest(this);
			requester.requestKitchen();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate and after every return; the adapter is left untouched while the
		// history is empty.
		List<ContactEntity> historyList = appContext.getHistoryList();
		if (historyList != null && !historyList.isEmpty()) {
			ContactEntity current = appContext.getContact();
			for (ContactEntity entity : historyList) {
				// current must be non-null here; with unique ids exactly one entry ends up
				// selected.
				if (entity.getId().equals(current.getId())) {
					entity.setSelected(true);
				} else {
					entity.setSelected(false);
				}
			}
			addressAdapter.setItems(historyList);
		}
	}
}
