package com.ixvetor.rookie.app.ui;

final class JifenWuDetailEmptyUpdateTask implements Runnable {
    final JifenWuDetailDataCallback parent;

    JifenWuDetailEmptyUpdateTask(JifenWuDetailDataCallback parent) {
        this.parent = parent;
    }

    /**
     * Reads areas at run time, so a later assignment wins.
     */
    @Override
    public final void run() {
        parent.activity.showGameAreaDialog(parent.activity.areas);
    }
}
