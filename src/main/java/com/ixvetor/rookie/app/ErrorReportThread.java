/*
 * Thread that sends one crash report through AppException.sendErrInfoToServer after preparing a
 * Looper. Looper.loop then keeps the thread alive until the looper quits.
 */
package com.ixvetor.rookie.app;

import android.os.Looper;

final class ErrorReportThread extends Thread {

    ErrorReportThread(final AppException exception, String report) {
        super();
        this.exception = exception;
        this.report = report;
    }
    private final String report;
    final AppException exception;

    @Override
    public final void run() {
        Looper.prepare();
        exception.sendErrInfoToServer(report);
        Looper.loop();
    }
}
