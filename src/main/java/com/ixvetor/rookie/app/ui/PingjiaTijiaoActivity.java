/*
 * Rating submission screen for the order passed as the serializable "pinjiainfo" extra. The user
 * sets a score on the WidgetWuXing and types text. The commit button's PingjiaSubmitListener
 * receives this activity, whose order, scoreWidget and contentInput fields are package-visible.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.bean.WeiPingjiaOrderEntity;
import com.ixvetor.rookie.app.widget.WidgetWuXing;

public class PingjiaTijiaoActivity extends Activity {
	WeiPingjiaOrderEntity order;
	WidgetWuXing scoreWidget;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingjia_tijiao);
		// The extra must be a WeiPingjiaOrderEntity, or the cast fails. If the extra is missing,
		// order is null.
		order=(WeiPingjiaOrderEntity)this.getIntent().getSerializableExtra("pinjiainfo");
		((TextView)this.findViewById(R.id.header_title)).setText("评价提交");
		ImageView backBtn=(ImageView)this.findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new PingjiaCancelListener(this));
		scoreWidget=(WidgetWuXing)this.findViewById(R.id.pingjia_score);
		scoreWidget.useClickScore();
		contentInput=(EditText)this.findViewById(R.id.pinjia_content);
		commitBtn=(Button)this.findViewById(R.id.commit_btn);
	    // contentInput is assigned above, before the submit listener can run.
	    commitBtn.setOnClickListener(new PingjiaSubmitListener(this));
		
	}
	EditText contentInput;
	 private Button commitBtn;
}
