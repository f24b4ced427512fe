/*
 * Receives loaded phone contacts and replaces the recommend screen's data list with them. It then
 * drops entries whose number or name fails the filters, sorts what is left with ContactComparator,
 * and asks the activity to rebuild its groups and contact list.
 */
package com.lx.bluecollar.page.common;

import com.channey.utils.text.StringUtils;
import com.lx.bluecollar.bean.common.ContactInfo;
import com.lx.bluecollar.callback.ContactLoadCallback;
import com.lx.bluecollar.comparator.ContactComparator;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;

public final class RecommendContactsCallback implements ContactLoadCallback {
    final RecommendFriendsActivity activity;

    RecommendContactsCallback(RecommendFriendsActivity recommendFriendsActivity) {
        this.activity = recommendFriendsActivity;
    }

    @Override
    public void onContactsLoaded(@Nullable ArrayList<ContactInfo> arrayList) {
        RecommendFriendsActivity.getDataList(this.activity).clear();
        RecommendFriendsActivity.getDataList(this.activity).addAll(arrayList);
        int size = arrayList.size();
        // The loop walks the incoming list, not the data list, so removing from the data list
        // never shifts the loop index.
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            ContactInfo contactInfo = (ContactInfo) obj;
            // Keep only "+86" numbers or numbers starting with "1" of at most 11 characters
            if (!contactInfo.getNumber().startsWith("+86")) {
                String number = contactInfo.getNumber();
                // Examples: "+8613800000000" is kept by the outer check; "13800000000" passes
                // here; "021555" and the 12-character "138000000001" are removed.
                if (!number.startsWith("1") || contactInfo.getNumber().length() > 11) {
                    RecommendFriendsActivity.getDataList(this.activity).remove(contactInfo);
                }
            }
            // An empty name removes the contact even if its number passed.
            if (StringUtils.isEmpty(contactInfo.getName())) {
                RecommendFriendsActivity.getDataList(this.activity).remove(contactInfo);
            }
        }
        // Sorting runs before the group and list updates so both of them read the final order.
        Collections.sort(RecommendFriendsActivity.getDataList(this.activity), new ContactComparator());
        RecommendFriendsActivity.triggerUpdateGroups(this.activity);
        RecommendFriendsActivity.triggerInitContactList(this.activity);
    }
}
