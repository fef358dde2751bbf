/*
 * Points-exchange detail screen: it sets the header title to "exchange details", wires the back
 * button to close the screen, and looks up the text views for the transaction number, product
 * name, type, status, points and time.
 */
package com.ixvetor.rookie.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class JifenDuihuanDetailActivity extends Activity {


	private TextView jiaoyihaoVal;
	private TextView shangpingMingVal;
	private TextView shangpinLeixingVal;
	private TextView duihuanZhuangtaiVal;
	private TextView duihuanJifenVal;
	private TextView jiaoyiShijianVal;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_duihuan_detail);
		((TextView) findViewById(R.id.header_title)).setText("兑换详情");
		findViewById(R.id.back_btn).setOnClickListener(new JifenDetailCloseListener(this));
		jiaoyihaoVal = (TextView)findViewById(R.id.jiaoyihao_val);
		shangpingMingVal = (TextView)findViewById(R.id.shangping_ming_val);
		shangpinLeixingVal = (TextView)findViewById(R.id.shangpin_leixing_val);
		duihuanZhuangtaiVal = (TextView)findViewById(R.id.duihuan_zhaungtai_val);
		duihuanJifenVal = (TextView)findViewById(R.id.duihuan_jifen_val);
		jiaoyiShijianVal = (TextView)findViewById(R.id.jiaoyi_shijian_val);
	}
	
}
