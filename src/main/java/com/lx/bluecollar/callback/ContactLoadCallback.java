/*
 * A callback that receives the whole list of read contacts at once, in one call.
 */
package com.lx.bluecollar.callback;

import com.lx.bluecollar.bean.common.ContactInfo;

import java.util.ArrayList;

/** Told the contacts of the phone's address book once they are read. */
public interface ContactLoadCallback {
    void onContactsLoaded(ArrayList<ContactInfo> contacts);
}
