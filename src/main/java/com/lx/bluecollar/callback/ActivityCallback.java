/*
 * A one-method callback; onComplete() carries no result, only the signal.
 */
package com.lx.bluecollar.callback;

/** Told when an activity's step has finished. */
public interface ActivityCallback {
    void onComplete();
}
