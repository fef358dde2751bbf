/*
 * Back button handler for the code-entry screen; a click finishes RegistInputCodeActivity without
 * sending or verifying anything.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class RegistInputCodeBackClickListener implements View.OnClickListener {
    final RegistInputCodeActivity activity;

    RegistInputCodeBackClickListener(RegistInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
