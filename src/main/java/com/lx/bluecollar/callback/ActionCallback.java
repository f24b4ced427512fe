/*
 * A callback with one method, so a lambda can stand for it.
 */
package com.lx.bluecollar.callback;

/**
 * An action run once a step is done (the base screen's retry runs it after reloading).
 */
public interface ActionCallback {
    void onAction();
}
