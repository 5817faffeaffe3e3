package com.core.network.api;

/**
 * A request on its way; cancelling drops its answer.
 */
public interface ApiCall {
    void cancel();
}
