/*
 * Background thread that first opens a stream to a fixed page as a reachability check. Only if
 * that open succeeds does it launch LoadUrlActivity with the same address and a title. Any
 * exception during the open or the launch posts NetworkErrorToast to the UI thread instead. Every
 * exit path closes the stream if it was opened.
 */
package com.ixvetor.rookie.app.ui;

import android.content.Intent;

import com.ixvetor.rookie.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

final class EarnPageThread extends Thread {
    final EarnClickListener listener;

    EarnPageThread(EarnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        InputStream in = null;
        try {
            in = new URL("http://www.shop.example/apphtml/about-getjifen.html").openStream();
            Intent intent = new Intent(this.listener.activity, LoadUrlActivity.class);
            intent.putExtra("title", "\u79ef\u5206\u8d5a\u53d6");
            intent.putExtra("url", "http://www.shop.example/apphtml/about-getjifen.html");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.listener.activity.startActivity(intent);
            this.listener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            // Toasts have to be shown on the UI thread, so the error message is posted through
            // runOnUiThread.
            this.listener.activity.runOnUiThread(new NetworkErrorToast(this));
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
    }
}
