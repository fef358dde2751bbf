/*
 * Shows the stored contact's name, phone and address, or a placeholder panel when no address is
 * stored. After construction, callers call setAddress, which reads the contact from AppContext and
 * chooses which of the two panels is visible. A tap on the filled panel opens
 * SonHuoXinxiGuanliActivity with the extra "jies" set to true. A tap on the placeholder runs
 * getAddressInfo, which requests common contacts and then opens either that same screen or
 * SonHuoDizhiEditActivity, depending on which listener callback fires.
 */
package com.ixvetor.rookie.app.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.AppContext;
import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.ContactEntity;
import com.ixvetor.rookie.app.remote.CommonContactRequest;
import com.ixvetor.rookie.app.remote.ContactListener;
import com.ixvetor.rookie.app.util.ActivityUtil;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.app.ui.SonHuoDizhiEditActivity;
import com.ixvetor.rookie.app.ui.SonHuoXinxiGuanliActivity;

import java.util.List;

public class WidgetJieSuanZhongxinAddress extends RelativeLayout {
    private RelativeLayout noaddressLay;
    private RelativeLayout addressLay;
    private TextView name;
    private TextView address;
    private TextView phone;
    private AppContext appContext;
    Context context;

    public WidgetJieSuanZhongxinAddress(Context context) {
        super(context);
        intiUi(context);
    }

    public WidgetJieSuanZhongxinAddress(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        intiUi(context);
    }

    public WidgetJieSuanZhongxinAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context);
    }

    private void intiUi(Context context) {
        // Only setAddress reads appContext. The cast requires the application object to be
        // AppContext.
        appContext = (AppContext) context.getApplicationContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_jiesuanzhongxin_address, this);
        this.context = context;

        noaddressLay = (RelativeLayout) findViewById(R.id.noaddress_lay);
        addressLay = (RelativeLayout) findViewById(R.id.address_lay);

        name = (TextView) findViewById(R.id.contact_name);
        phone = (TextView) findViewById(R.id.contact_phone);
        address = (TextView) findViewById(R.id.contact_address);
    }

    /**
     * Returns true while the placeholder is VISIBLE or INVISIBLE; only GONE, which setAddress sets
     * once an address exists, makes it false. Before setAddress runs, the result follows the
     * visibility set in the layout file.
     */
    public boolean isNoAddressShow() {
        return noaddressLay.getVisibility() != View.GONE;
    }

    public void setAddress() {
        ContactEntity userInfo = appContext.getContact();
        // An empty address selects the placeholder branch even when the name and phone are filled.
        // Each branch sets the visibility of both panels, so repeated calls switch between them
        // without leftovers.
        if (StringUtil.isEmpty(userInfo.getAddress())) {
            addressLay.setVisibility(View.GONE);
            noaddressLay.setVisibility(View.VISIBLE);
            noaddressLay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    getAddressInfo();
                }
            });

        } else {
            name.setText(userInfo.getUsername());
            phone.setText(userInfo.getMobile());
            address.setText(userInfo.getAddress());
            addressLay.setVisibility(View.VISIBLE);
            noaddressLay.setVisibility(View.GONE);
            addressLay.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,
                            SonHuoXinxiGuanliActivity.class);
                    intent.putExtra("jies", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(
                            R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }
    }

    final void getAddressInfo() {
        // The method starts the request and returns at once, and navigation happens later in the
        // listener callbacks. httpErr and resultErr have empty bodies, so a failed request leaves
        // the screen as it is.
        CommonContactRequest contactRequest = new CommonContactRequest(context);
        contactRequest.setListener(new ContactListener() {

            @Override
            public void httpErr() {

            }

            @Override
            public void resultErr() {

            }

            @Override
            public void haveContacts(List list) {
                // The list's contents are not read here. This callback opens the management screen
                // the same way a tap on the filled panel does.
                Intent intent = new Intent(context,
                        SonHuoXinxiGuanliActivity.class);
                intent.putExtra("jies", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void haveNoContacts() {
                // The edit screen opens through ActivityUtil, without the "jies" extra or the
                // slide animation used for the other screen.
                ActivityUtil.startActivity(context,
                        SonHuoDizhiEditActivity.class);
            }
        });
        contactRequest.requestCommonContacts();
    }

}
