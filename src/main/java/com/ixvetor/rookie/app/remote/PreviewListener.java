/*
 * PreviewMenuCallback calls one of these for each finished request.
 */
package com.ixvetor.rookie.app.remote;

import java.util.List;

public interface PreviewListener {
    void onConnectError();

    void onLoaded(List list);

    void onFailure();
}
