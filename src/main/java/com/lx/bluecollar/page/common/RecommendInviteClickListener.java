/*
 * Handles the invite button on the recommend friends screen. It turns the adapter's selected
 * positions into name and number summaries, records one analytics event, and passes the summaries
 * to the presenter's inviteContacts.
 */
package com.lx.bluecollar.page.common;

import android.view.View;

import com.lx.bluecollar.adapter.common.RecommendFriendAdapter;
import com.lx.bluecollar.bean.common.ContactInfo;
import com.lx.bluecollar.bean.common.ContactSummaryInfo;
import com.lx.bluecollar.presenter.BasePresenter;
import com.lx.bluecollar.presenter.RecommendFriendsPresenter;
import com.lx.bluecollar.util.Analytics;

import java.util.ArrayList;
import java.util.Iterator;

final class RecommendInviteClickListener implements View.OnClickListener {
    final RecommendFriendsActivity activity;

    RecommendInviteClickListener(RecommendFriendsActivity recommendFriendsActivity) {
        this.activity = recommendFriendsActivity;
    }

    @Override
    public final void onClick(View view) {
        RecommendFriendAdapter recommendAdapter = RecommendFriendsActivity.getRecommendAdapter(this.activity);

        ArrayList selectedPositions = recommendAdapter.getSelectedPositions();
        // With nothing selected the click does nothing: no event is tracked and no invite is sent.
        if (selectedPositions.size() > 0) {
            ArrayList arrayList = new ArrayList();
            Iterator it = selectedPositions.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) it.next();
                // Each selected position indexes the activity's data list, so the positions must
                // match the list the adapter shows.
                Object obj = RecommendFriendsActivity.getDataList(this.activity).get(num);
                ContactInfo contactInfo = (ContactInfo) obj;
                String name = contactInfo.getName();
                String number = contactInfo.getNumber();

                ContactSummaryInfo summary = new ContactSummaryInfo(name, number);
                arrayList.add(summary);
            }
            BasePresenter presenter = RecommendFriendsActivity.getPresenter(this.activity);

            // The event name is the page id plus ":recommend"; for example, page id
            // "recommend_friend" gives "recommend_friend:recommend". It is tracked once per click,
            // not once per contact.
            presenter.trackEvent(this.activity, Analytics.ConfigKeys.buildEvent(this.activity.getPageId() + ":recommend"));
            RecommendFriendsPresenter presenter2 = RecommendFriendsActivity.getPresenter(this.activity);

            presenter2.inviteContacts(arrayList);
        }
    }
}
