package com.ixvetor.rookie.app.ui;

final class JifenWuDetailEmptyUpdateTask implements Runnable {
    final JifenWuDetailDataCallback parent;

    JifenWuDetailEmptyUpdateTask(JifenWuDetailDataCallback parent) {
        this.parent = parent;
    }

    /**
     * Reads loadedList at run time, so a later assignment wins.
     */
    @Override
    public final void run() {
        parent.activity.showLoadedList(parent.activity.loadedList);
    }
}
