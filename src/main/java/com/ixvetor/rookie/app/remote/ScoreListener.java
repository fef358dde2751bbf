/*
 * Listener type that FoodScoreSubmitter stores through setCallback.
 */
package com.ixvetor.rookie.app.remote;

public interface ScoreListener {
    void onSuccess();
}
