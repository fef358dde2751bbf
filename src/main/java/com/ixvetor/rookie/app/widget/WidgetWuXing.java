/*
 * Shows a five-star rating that can be set from code or chosen by tapping. setStarScore lights the
 * stars for a given score. useClickScore attaches tap handlers: tapping star n lights stars 1 to
 * n, grays the rest and records n, which getPinjiaScore returns. The two paths are separate:
 * setStarScore does not change the recorded score, and taps do nothing until useClickScore has
 * been called.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvetor.rookie.app.R;

public class WidgetWuXing extends RelativeLayout {
	ImageView firstStar;
	ImageView secondStar;
	ImageView  thirdStar;
	ImageView  fourthStar;
	ImageView  fiveStar;
	
	/**
	 * Score chosen by tapping, from 1 to 5; it stays 0 until a star is tapped after useClickScore.
	 */
	int pinjiaScore = 0;
	
	private void intiUi(Context context) {
		LayoutInflater.from(context).inflate(R.layout.widget_wuxing,
				this);
		firstStar=(ImageView) findViewById(R.id.first_star);
		secondStar=(ImageView) findViewById(R.id.second_star);
		thirdStar=(ImageView) findViewById(R.id.third_star);
		fourthStar=(ImageView) findViewById(R.id.fourth_star);
		fiveStar=(ImageView) findViewById(R.id.five_star);
	}
	public WidgetWuXing(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		intiUi(context);
	}

	public WidgetWuXing(Context context, AttributeSet attrs) {
		super(context, attrs);
		intiUi(context);
	}

	public WidgetWuXing(Context context) {
		super(context);
		intiUi(context);
	}
	
	/**
	 * Only switches stars to the lit image and never sets gray, so the unlit look comes from the
	 * layout. A score of 0 or less changes nothing, and any score above 4 takes the last branch,
	 * so 7 lights all five stars.
	 */
	public void setStarScore(int score){
		if(score>0){
			if(score==1){
				firstStar.setImageResource(R.drawable.pingjia);
			}else if(score==2){
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
			}else if(score==3){
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
				thirdStar.setImageResource(R.drawable.pingjia);
			}else if(score==4){
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
				thirdStar.setImageResource(R.drawable.pingjia);
				fourthStar.setImageResource(R.drawable.pingjia);
			}else{
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
				thirdStar.setImageResource(R.drawable.pingjia);
				fourthStar.setImageResource(R.drawable.pingjia);
				fiveStar.setImageResource(R.drawable.pingjia);
			}
		}
		
		
		
	}
	/**
	 * Call once to make the stars tappable. Each handler repaints all five stars, so the result
	 * depends only on the star tapped; tapping the third star after the fifth leaves stars 1 to 3
	 * lit and the score at 3.
	 */
	public void useClickScore(){
		firstStar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia_gray);
				thirdStar.setImageResource(R.drawable.pingjia_gray);
				fourthStar.setImageResource(R.drawable.pingjia_gray);
				fiveStar.setImageResource(R.drawable.pingjia_gray);
				pinjiaScore = 1;
			}
		});
		secondStar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
				thirdStar.setImageResource(R.drawable.pingjia_gray);
				fourthStar.setImageResource(R.drawable.pingjia_gray);
				fiveStar.setImageResource(R.drawable.pingjia_gray);
				pinjiaScore = 2;
			}
		});
		thirdStar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
				thirdStar.setImageResource(R.drawable.pingjia);
				fourthStar.setImageResource(R.drawable.pingjia_gray);
				fiveStar.setImageResource(R.drawable.pingjia_gray);
				pinjiaScore = 3;

			}
		});
		fourthStar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
				thirdStar.setImageResource(R.drawable.pingjia);
				fourthStar.setImageResource(R.drawable.pingjia);
				fiveStar.setImageResource(R.drawable.pingjia_gray);
				pinjiaScore = 4;
			}
		});
		fiveStar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				firstStar.setImageResource(R.drawable.pingjia);
				secondStar.setImageResource(R.drawable.pingjia);
				thirdStar.setImageResource(R.drawable.pingjia);
				fourthStar.setImageResource(R.drawable.pingjia);
				fiveStar.setImageResource(R.drawable.pingjia);
				pinjiaScore = 5;
			}
		});
		
	}
	/**
	 * Returns the last tapped score, or 0 if none; a score shown through setStarScore is not
	 * reflected here.
	 */
	public int getPinjiaScore(){
		return pinjiaScore;
	}
	
}
