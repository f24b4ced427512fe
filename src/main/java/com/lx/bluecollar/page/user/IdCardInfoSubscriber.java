/*
 * An RxJava Subscriber: onStart shows the activity's loading view, and onNext, onError and
 * onCompleted each dismiss it. onNext writes into the activity's shared idCardInfo, its legality
 * fields and its image views. It reads the scanned pictures from activity.bitmaps, where index 0
 * is the front and index 1 the back.
 */
package com.lx.bluecollar.page.user;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lx.bluecollar.bean.common.IDCardInfo;

import rx.Subscriber;

/**
 * What the recognition read from one scanned side of the ID card. The answer's own side decides
 * what it fills: the back the issuing authority, validity and the back's legality, the front the
 * holder's details and the front's legality; each shows its picture. Once both sides are scanned,
 * the name and number show for checking.
 */
final class IdCardInfoSubscriber extends Subscriber<IDCardInfo> {
    final RealNameIdentityActivity activity;
    /**
     * The side this subscriber was created for: 0 is the front, anything else the back. Only
     * onError reads it.
     */
    final int side;

    IdCardInfoSubscriber(RealNameIdentityActivity activity, int side) {
        this.activity = activity;
        this.side = side;
    }

    @Override
    public void onStart() {
        activity.showLoading2();
    }

    @Override
    public void onNext(IDCardInfo info) {
        activity.dismissLoading();
        // The same IDCardInfo object is filled across both scans, so the second side's answer adds
        // its fields to the first's instead of replacing the card.
        IDCardInfo card = activity.idCardInfo;
        // Any side other than "back", null included, takes the front branch.
        if ("back".equals(info.getSide())) {
            card.setIssued_by(info.getIssued_by());
            card.setValid_date(info.getValid_date());
            activity.backLegality = info.getLegality();
            // A null front picture means the front is not scanned yet, so the user is prompted to
            // scan it next.
            if (activity.bitmaps.get(0) == null) {
                activity.showToast("请继续扫描身份证正面");
            }
            activity.nagImg.setBackground(new BitmapDrawable(activity.getResources(), activity.bitmaps.get(1)));
            activity.nagRestartBtn.setVisibility(View.VISIBLE);
        } else {
            card.setName(info.getName());
            card.setGender(info.getGender());
            card.setRace(info.getRace());
            card.setBirthday(info.getBirthday());
            card.setAddress(info.getAddress());
            card.setId_card_number(info.getId_card_number());
            activity.frontLegality = info.getLegality();
            if (activity.bitmaps.get(1) == null) {
                activity.showToast("请继续扫描身份证背面");
            }
            Bitmap front = activity.bitmaps.get(0);
            activity.posImg.setBackground(new BitmapDrawable(activity.getResources(), front));
            activity.posRestartBtn.setVisibility(View.VISIBLE);
        }
        if (activity.bitmaps.size() == 2) {
            activity.nameEdit.setText(card.getName());
            activity.editTv.setVisibility(View.VISIBLE);
            activity.numberEdit.setText(card.getId_card_number());
        }
    }

    @Override
    public void onCompleted() {
        activity.dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        activity.showToast(side == 0 ? "信息获取失败，请重新扫描身份证正面" : "信息获取失败，请重新扫描身份证背面");
    }
}
