/*
 * A one-method callback that passes the number on; dialling is left to the implementer.
 */
package com.lx.bluecollar.callback;

/**
 * Hands on a phone number to be dialled.
 */
public interface PhoneDialListener {
    void dial(String number);
}
