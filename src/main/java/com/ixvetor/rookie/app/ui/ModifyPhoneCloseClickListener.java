/*
 * Finishes the XiugaiBandingShouji page on click; the listener holds nothing but that page.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class ModifyPhoneCloseClickListener implements View.OnClickListener {

	final XiugaiBandingShouji shouji;

	ModifyPhoneCloseClickListener(XiugaiBandingShouji shouji) {
		this.shouji = shouji;
	}

	@Override
	public void onClick(View view) {
		shouji.finish();
	}
}
