package com.ixvetor.rookie.app.ui;

import java.util.List;

final class JifenWuDetailListUpdateTask implements Runnable {
    final JifenWuDetailDataCallback parent;
    private final List items;

    JifenWuDetailListUpdateTask(JifenWuDetailDataCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    /**
     * Shows the list captured when posted, not whatever areas holds at run time.
     */
    @Override
    public final void run() {
        parent.activity.showGameAreaDialog(items);
    }
}
