/*
 * A search bar made of an editable address field and a tappable search label, inflated from
 * widget_searchaddress. Callers read and write the field's text, move focus to it, and supply
 * listeners for focus, text changes and the search tap. The class itself reacts to none of these.
 */
package com.ixvetor.rookie.app.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.rookie.app.R;

public class WidgetSearchAddress extends LinearLayout {
    private EditText content;
    private TextView searchBtn;

    public WidgetSearchAddress(Context context) {
        super(context);
        intiUi(context);
    }

    public WidgetSearchAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiUi(context);
    }

    private void intiUi(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_searchaddress, this);

        content = (EditText) findViewById(R.id.recv_address);
        searchBtn = (TextView) findViewById(R.id.search_btn);
    }

    public void clearContent() {
        // Setting text fires any TextWatcher added through setEditOnTextChangeListener, so
        // clearing the field also sends those watchers an empty string.
        this.content.setText("");
    }

    public void edtRequestFocus() {
        this.content.requestFocus();
    }

    public String getMyText() {
        return content.getText().toString();
    }

    public void setEditOnFocusChangeListener(
            android.view.View.OnFocusChangeListener l) {
        content.setOnFocusChangeListener(l);
    }

    public void setEditOnTextChangeListener(TextWatcher textWatcher) {
        // addTextChangedListener adds a watcher rather than replacing one, so each call stacks
        // another watcher on the field.
        this.content.addTextChangedListener(textWatcher);
    }

    public void setMyText(String text) {
        this.content.setText(text);
    }

    public void setSearchBtnListener(android.view.View.OnClickListener listener) {
        searchBtn.setOnClickListener(listener);
    }
}
