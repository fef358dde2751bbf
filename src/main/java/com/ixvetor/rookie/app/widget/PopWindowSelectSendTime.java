/*
 * Shows a popup where the user picks a send time as an hour and a ten-minute slot. The choices
 * start from a server time string moved one hour ahead. The constructor parses that time into cal
 * and starts a Timer that keeps moving cal forward. It then fills the hour wheel (hours up to 20)
 * and the minute wheel, and calls updateMinutes, which also runs on every hour change to drop
 * slots earlier than cal. Submit passes "hour:minute" to the SubMitListener, and any dismissal
 * cancels the timer. The inflated root sits inside a ViewFlipper that starts flipping once the
 * popup is shown.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvetor.rookie.app.R;
import com.ixvetor.rookie.app.util.StringUtil;
import com.ixvetor.rookie.wheel.widget.NumericWheelAdapter;
import com.ixvetor.rookie.wheel.widget.OnWheelChangedListener;
import com.ixvetor.rookie.wheel.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PopWindowSelectSendTime extends PopupWindow {
	/**
	 * Also the first hour offered when cal is earlier than this hour.
	 */
	private static final int SendStartTime = 10;// 配送开始时间
	private View mMenuView;
	private Button btn_submit, btn_cancel;
	private ViewFlipper viewfipper;
	/**
	 * The adapters of both wheels hold two-digit strings.
	 */
	WheelView hourWheel, minuteWheel;
	private DateNumericAdapter yearAdapter;
	DateNumericAdapter hourAdapter, minuteAdapter;
	private Context mContext;
	/**
	 * Created in setNowServerTime; cancelled whenever the popup is dismissed.
	 */
	Timer timer;
	/**
	 * Server time plus 60 minutes, advanced by the timer; updateMinutes compares the selected hour
	 * against it.
	 */
	Calendar cal;
	SubMitListener subMitListener;

	public PopWindowSelectSendTime(Context mContext, String nowServerTime) {

		super(mContext);
		this.mContext = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_select_sendtime, null);
		viewfipper = new ViewFlipper(mContext);
		viewfipper
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		// Must run before the wheels are filled, because it creates cal, which the code below
		// reads, and it also starts the timer.
		this.setNowServerTime(nowServerTime);
		hourWheel = (WheelView) mMenuView.findViewById(R.id.month);
		minuteWheel = (WheelView) mMenuView.findViewById(R.id.day);
		// 设置button点击事件
		btn_submit = (Button) mMenuView.findViewById(R.id.submit);
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (subMitListener != null) {
					// A null minute text is treated as an empty slot list, so the wheels are
					// rebuilt and the popup stays open.
					if (minuteAdapter.getItemText(minuteWheel.getCurrentItem()) == null) {
						PopWindowSelectSendTime.this.updateMinutes();
						return;
					} else {
						subMitListener.onTimePicked(hourAdapter.getItemText(hourWheel
								.getCurrentItem()) + ":"+minuteAdapter.getItemText(minuteWheel.getCurrentItem()));
					}
				}
				// Timer.cancel may be called more than once, so the second cancel inside dismiss
				// has no further effect.
				timer.cancel();
				PopWindowSelectSendTime.this.dismiss();
			}
		});
		btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				timer.cancel();
				PopWindowSelectSendTime.this.dismiss();
			}
		});

		int nowHour = cal.get(Calendar.HOUR_OF_DAY);
		int nowMinute = cal.get(Calendar.MINUTE);
		int firstHour = SendStartTime;
		List<Object> minuteValues = new ArrayList<Object>();
		// Example: server time 08:20 gives cal 09:20, so all six slots are offered, with hours
		// from 10. Server time 13:25 gives 14:25, so the slots are "30", "40" and "50", with hours
		// from 14.
		if (nowHour < SendStartTime) {
			minuteValues.add("00");
			minuteValues.add("10");
			minuteValues.add("20");
			minuteValues.add("30");
			minuteValues.add("40");
			minuteValues.add("50");
		} else {
			PopWindowSelectSendTime.this.addMinuteSlots(nowMinute, minuteValues);
			firstHour = nowHour;
		}

		List<Object> hourValues = new ArrayList<Object>();
		// The hours run from firstHour through 20 inclusive. Every hour here is 10 or more, so
		// each text has two digits.
		for (int i = firstHour; i < 21; i++) {
			hourValues.add(i + "");
		}
		hourAdapter = new DateNumericAdapter(mContext,
				firstHour, 20, firstHour);
		hourAdapter.setValues(hourValues);
		hourWheel.setViewAdapter(hourAdapter);

		// Changing the hour rebuilds the minute list, because only the current hour has a partial
		// set of slots.
		hourWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				PopWindowSelectSendTime.this.updateMinutes();
				}
		});

		minuteAdapter = new DateNumericAdapter(mContext, 0, 50, 0);
		minuteAdapter.setValues(minuteValues);
		minuteWheel.setViewAdapter(minuteAdapter);
		// Needs both adapters in place, because it reads hourAdapter and replaces minuteAdapter.
		PopWindowSelectSendTime.this.updateMinutes();
		viewfipper.addView(mMenuView);
		// 6,000,000 ms, that is 100 minutes between flips.
		viewfipper.setFlipInterval(6000000);
		this.setContentView(viewfipper);

		// 设置弹出窗体的宽
		this.setWidth(android.view.WindowManager.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(android.view.WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.update();
	}

	/**
	 * Adds the ten-minute slots not before nowMinute. For example, 25 gives "30", "40", "50", 50
	 * gives "50", and 51 to 59 give none. The string sort matches numeric order because every
	 * value has two digits.
	 */
	private void addMinuteSlots(int nowMinute, List<Object> minuteValues) {
		if (nowMinute <= 50) {
			minuteValues.add("50");
			if (nowMinute <= 40) {
				minuteValues.add("40");

				if (nowMinute <= 30) {
					minuteValues.add("30");

					if (nowMinute <= 20) {
						minuteValues.add("20");
						if (nowMinute <= 10) {
							minuteValues.add("10");
							if (nowMinute <= 0) {
								minuteValues.add("00");
							}
						}
					}
				}
			}
		}

		Collections.sort(minuteValues, new Comparator() {

			@Override
			public int compare(Object lhs, Object rhs) {
				// Delegates to the String overload; an element that is not a String would throw
				// ClassCastException.
				return compare((String) lhs, (String) rhs);
			}

			public int compare(String lhs, String rhs) {
				return lhs.compareTo(rhs);
			}
		});
	}

	private void setNowServerTime(String nowServerTime) {
		Date date = this.stringToDate(nowServerTime, "yyyy-MM-dd HH:mm:ss");
		cal = Calendar.getInstance();
		cal.setTime(date);
		// Calendar.getInstance is lenient, so the extra minutes roll over: 19:45 becomes 20:45,
		// and 23:30 becomes 00:30 on the next day.
		cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 60);
		this.startTimeChangTimer();
	}

	private void startTimeChangTimer() {
		timer = new Timer();
		// After 6 s, and every 6 s after that, adds one minute to cal on the Timer's own thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 1);
			}
		}, 6000L, 6000L);
	}

	private void stopTimeChangTimer() {
		timer.cancel();
	}

	/**
	 * Every way of closing the popup, a touch outside it included, stops the clock timer.
	 */
	@Override
	public void dismiss() {
		stopTimeChangTimer();
		super.dismiss();
	}

	/**
	 * Rebuilds the minute wheel for the selected hour; resets the hour wheel
	 * when the selected hour is already past.
	 */
	final void updateMinutes() {
		// Loops until the minute list is non-empty. When the selected hour is before the current
		// hour, or is the current hour with no slot left in it, the hour wheel is rebuilt from the
		// first hour with a slot (the current hour, the next one, or the start hour) and the
		// selection is checked again. When that is after 20, no time is left today and the minute
		// wheel is left empty.
		do {

			int nowHour = cal.get(Calendar.HOUR_OF_DAY);
			int nowMinute = cal.get(Calendar.MINUTE);
			List<Object> values = new ArrayList<Object>();

			// A selection that StringUtil.isEmpty rejects leaves seleHour at 0.
			String sele = hourAdapter.getItemText(hourWheel.getCurrentItem())
					.toString();
			int seleHour = 0;
			if (!StringUtil.isEmpty(sele)) {
				seleHour = Integer.valueOf(sele);
			}

			if (seleHour > nowHour) {
				values.add("00");
				values.add("10");
				values.add("20");
				values.add("30");
				values.add("40");
				values.add("50");
			} else {

				// Example: cal 14:47 with 14 selected gives only "50". At 14:53 the code falls
				// through to the else branch and starts the hours at 15.
				if (seleHour == nowHour && nowMinute <= 50) {
					PopWindowSelectSendTime.this.addMinuteSlots(nowMinute, values);
				} else {
					int firstHour = nowHour;
					if (nowHour < SendStartTime) {
						firstHour = SendStartTime;
					} else if (nowMinute > 50) {
						firstHour = nowHour + 1;
					}
					// 20 is the last hour offered, so nothing is left to choose today.
					if (firstHour > 20) {
						minuteAdapter = new DateNumericAdapter(mContext, 0, 50, 0);
						minuteAdapter.setValues(values);
						minuteWheel.setViewAdapter(minuteAdapter);
						break;
					}
					List<Object> hourValues = new ArrayList<Object>();
					for (int i = firstHour; i < 21; i++) {
						hourValues.add(i + "");
					}

					PopWindowSelectSendTime.this
							.addMinuteSlots(nowMinute, values);
					hourAdapter = new DateNumericAdapter(mContext,
							firstHour, 20, firstHour);
					hourAdapter.setValues(hourValues);
					hourWheel.setViewAdapter(hourAdapter);
					// Re-reads the selection from the rebuilt hour wheel on the next pass.
					continue;
				}
			}

			if (!values.isEmpty()) {
				minuteAdapter = new DateNumericAdapter(mContext, 0, 50, 0);
				minuteAdapter.setValues(values);
				minuteWheel.setViewAdapter(minuteAdapter);
				// Selects the earliest slot after every rebuild.
				minuteWheel.setCurrentItem(0, true);
				break;
			}
		} while (true);

	}

	public void setSubMitListener(SubMitListener subMitListener) {
		this.subMitListener = subMitListener;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		viewfipper.startFlipping();
	}

	public Date stringToDate(String str, String patten) {
		SimpleDateFormat sdf = new SimpleDateFormat(patten);
		// Returns null when str does not match patten; the exception is only printed.
		Date result = null;
		try {
			result = sdf.parse(str);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Numeric Wheel adapter.
	 */
	class DateNumericAdapter extends NumericWheelAdapter {
		// Index of the last item whose text was requested
		int currentItem;
		int currentValue;

		public DateNumericAdapter(Context context,
				int minValue, int maxValue, int current) {
			super(context, minValue, maxValue);
			this.currentValue = current;
			this.setTextSize(24);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

		@Override
		public CharSequence getItemText(int index) {
			// Records the index of every text lookup, including those made by the submit handler
			// and updateMinutes.
			currentItem = index;
			return super.getItemText(index);
		}
	}

	public interface SubMitListener {
		/**
		 * Receives the hour and minute texts joined by a colon, such as "14:30".
		 */
		public void onTimePicked(String selText);
	}
}
