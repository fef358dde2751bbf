/*
 * Click handler on the address edit screen that passes the id of the contact being edited to
 * submitContactRequest. activity.contact must be set before any click, since its id is read every
 * time.
 */
package com.ixvetor.rookie.app.ui;

import android.view.View;

final class SonHuoDizhiEditSetDefaultClickListener implements View.OnClickListener {
    final SonHuoDizhiEditActivity activity;

    SonHuoDizhiEditSetDefaultClickListener(SonHuoDizhiEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the edited address to the set-default check (submitContactRequest).
     */
    @Override
    public final void onClick(View view) {
        activity.submitContactRequest(activity.contact.getId());
    }
}
