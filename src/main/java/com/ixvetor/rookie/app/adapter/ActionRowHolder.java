/*
 * Row view holder keeping a button and label, plus its owning cart adapter.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.Button;
import android.widget.TextView;

final class ActionRowHolder {

	Button button;

	TextView label;

	private final CartAdapter owner;

	ActionRowHolder(CartAdapter adapter) {
		this.owner = adapter;
	}

}
