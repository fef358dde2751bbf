/*
 * Runnable holding a JifenWuDetailReloginCallback; its run is empty, so posting it changes no
 * state.
 */
package com.ixvetor.rookie.app.ui;

final class JifenWuDetailNoopTask implements Runnable {

    private final JifenWuDetailReloginCallback parent;

    JifenWuDetailNoopTask(JifenWuDetailReloginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
    }
}
