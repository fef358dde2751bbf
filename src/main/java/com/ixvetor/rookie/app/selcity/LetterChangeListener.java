/*
 * Callback that SideBar calls with the letter the finger has moved onto.
 */
package com.ixvetor.rookie.app.selcity;

public interface LetterChangeListener {

	public void onLetterChanged(String letter);
	
}
