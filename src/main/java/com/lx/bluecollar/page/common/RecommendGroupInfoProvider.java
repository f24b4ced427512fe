/*
 * Supplies sticky section header data for the recommend friends list. For an adapter position it
 * reads the contact at that index in the data list and builds a ContactGroupInfo from the
 * contact's first character, its position within its group and the size of that group.
 */
package com.lx.bluecollar.page.common;

import com.lx.bluecollar.bean.common.ContactGroupInfo;
import com.lx.bluecollar.bean.common.ContactInfo;
import com.lx.bluecollar.decoration.StickySectionDecoration;

import org.jetbrains.annotations.NotNull;

public final class RecommendGroupInfoProvider implements StickySectionDecoration.GroupInfoProvider {
    final RecommendFriendsActivity activity;

    RecommendGroupInfoProvider(RecommendFriendsActivity recommendFriendsActivity) {
        this.activity = recommendFriendsActivity;
    }

    @Override
    @NotNull
    public ContactGroupInfo getGroupInfo(int i) {
        Object obj = RecommendFriendsActivity.getDataList(this.activity).get(i);
        ContactInfo contactInfo = (ContactInfo) obj;
        // The group size is looked up by first character, so all contacts that share a first
        // character share one count.
        Integer num = (Integer) RecommendFriendsActivity.getGroupCounts(this.activity).get(contactInfo.getFirstCharacter());
        String firstCharacter = contactInfo.getFirstCharacter();
        String firstCharacter2 = contactInfo.getFirstCharacter();
        return new ContactGroupInfo(firstCharacter, firstCharacter2, contactInfo.getPositionInGroup(), num);
    }
}
