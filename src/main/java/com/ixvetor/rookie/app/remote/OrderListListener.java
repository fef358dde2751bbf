package com.ixvetor.rookie.app.remote;

import java.util.List;

/**
 * Receives outcomes from OrderListCallback; an empty data field triggers none of these methods.
 */
public interface OrderListListener {

    void onNetworkError();

    void onOrdersLoaded(List orders);

    void onDataError();
}
