/*
 * TextWatcher for SonHuoDizhiEditActivity whose three callbacks all have empty bodies, so
 * attaching it to a field leaves typing unaffected and no activity state is read or changed.
 */
package com.ixvetor.rookie.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SonHuoDizhiEditTextWatcher implements TextWatcher {
    final SonHuoDizhiEditActivity activity;

    SonHuoDizhiEditTextWatcher(SonHuoDizhiEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }
}
