/*
 * Row holder kept in the view tag so GameAreaAdapter can rebind a recycled row without a new
 * lookup.
 */
package com.ixvetor.rookie.app.adapter;

import android.widget.TextView;

final class GameAreaHolder {
	TextView nameView;
	final GameAreaAdapter adapter;

	GameAreaHolder(GameAreaAdapter adapter) {
		this.adapter = adapter;
	}
}
