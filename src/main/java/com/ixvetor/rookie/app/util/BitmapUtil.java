/*
 * Decodes the welcome drawable to fit a requested size. It reads only the bounds first to pick a
 * sample factor, then scales down whatever still exceeds the box.
 */
package com.ixvetor.rookie.app.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixvetor.rookie.app.R;

public final class BitmapUtil {
	
	public static int calculateInSampleSize(BitmapFactory.Options options,int reqwidth,int reqheight){
		int originalheight=options.outHeight;
		int originalwidth=options.outWidth;
		
		int insamplesize=1;
		
		if(originalheight>reqheight||originalwidth>reqwidth){
			int heightrate=Math.round((float) originalheight/(float) reqheight);
			int widthrate=Math.round((float) originalwidth/ (float) reqwidth);
			
			// The smaller rounded ratio wins: 2000x1000 into 500x500 gives height 2 and width 4,
			// so the factor is 2.
			insamplesize=widthrate<heightrate ? widthrate:heightrate;
		}
		
		return insamplesize;
	}
	
	public static Bitmap decodeSampledBitmap(Resources resource,int reqwidth,int reqheight){
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		BitmapFactory.decodeResource(resource, R.drawable.welcome,options);
		
		options.inSampleSize=calculateInSampleSize(options, reqwidth, reqheight);
		options.inJustDecodeBounds=false;
		
		Bitmap image=BitmapFactory.decodeResource(resource,R.drawable.welcome, options);
		
		// That 1000x500 result is still too wide and is stretched to exactly 500x500, so the
		// aspect ratio can change.
		if(image!=null&&(image.getWidth()>reqwidth||image.getHeight()>reqheight))
			image=Bitmap.createScaledBitmap(image, reqwidth, reqheight, true);
		
		return image;
	}

}
