/*
 * Shows the user's bank cards in a vertical list backed by a BankCardPresenter. The presenter is
 * created and attached in initData, asked for cards in loadData and detached in onDestroy. Loaded
 * cards come back through setCards, which refills the shared cards list that the adapter reads.
 * Tapping a card selects it, enlarging it and shrinking any previous choice, so at most one card
 * is selected at a time. The add button opens card binding only for a user who has finished
 * real-name identity; otherwise it offers a dialog that leads to identity verification.
 */
package com.lx.bluecollar.activity.user;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.lx.bluecollar.R;
import com.lx.bluecollar.activity.BaseActivity;
import com.lx.bluecollar.adapter.CardsListAdapter;
import com.lx.bluecollar.adapter.CardsListDecoration;
import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.listener.BankCardPickerListener;
import com.lx.bluecollar.mvp.presenter.BankCardPresenter;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */

public class BankCardListActivity extends BaseActivity implements View.OnClickListener, BankCardPickerListener {
    /**
     * Read from the "user_info" extra in initData; while it is null, the add button does nothing.
     */
    private UserInfo userInfo;
    RecyclerView recyclerView;
    RelativeLayout addCardWrapper;

    /**
     * The adapter is built on this same list instance, so updates must change its contents in
     * place rather than assign a new list.
     */
    private List<BankCardInfo> cards = new ArrayList<>();

    CardsListAdapter cardsAdapter;
    // key 0 holds the selected layout position + 1, or 0 when nothing is selected
    SparseIntArray selectedPositions = new SparseIntArray();
    BankCardPresenter presenter;

    /**
     * The "user_info" key must match the one initData reads back with getParcelableExtra.
     */
    public static void start(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, BankCardListActivity.class);
        intent.putExtra("user_info", userInfo);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.cards_list_recyclerview);
        addCardWrapper = (RelativeLayout) findViewById(R.id.cards_list_btn_wrapper);
        setHeaderTitle("我的银行卡");
        setupRecyclerView();
    }

    /**
     * Must run after initViews has found the RecyclerView; the decoration spacing is 10dp
     * converted to pixels for the current screen density.
     */
    public void setupRecyclerView() {
        LinearLayoutManager mRecyclerViewLayoutManager
                = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mRecyclerViewLayoutManager);
        cardsAdapter = new CardsListAdapter(this, cards);
        cardsAdapter.setCardClickListener(this);
        recyclerView.setAdapter(cardsAdapter);
        recyclerView.addItemDecoration(new CardsListDecoration(DensityUtil.dp2px(this, 10)));
    }

    @Override
    public void initData() {
        presenter = new BankCardPresenter();
        presenter.attach(this);
        userInfo = getIntent().getParcelableExtra("user_info");
        // Asks for external storage write permission only when it is not already granted; the
        // request code passed is 1.
        checkStoragePermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_list;
    }

    @Override
    public void setListeners() {
        addCardWrapper.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Depends on initData having created the presenter; the cards arrive later through
        // setCards.
        presenter.loadBankCards();
        presenter.reportEvent(this, Analytics.PageKeys.pageEvent("bank-list"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the presenter never having been created, for example if the activity is
        // destroyed before initData runs.
        if (presenter != null) {
            presenter.detach();
        }
    }

    public void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(BankCardListActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    BankCardListActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cards_list_btn_wrapper:
                // With no user info, the click is neither reported nor acted on.
                if (userInfo != null) {
                    presenter.reportEvent(this, Analytics.PageKeys.clickEvent("bank-list:add"));
                    if (userInfo.realNameIdentityDone()) {
                        BindCardStep1Activity.start(this,1);
                    } else {
                        // The first listener only closes the dialog; the second also opens
                        // identity verification.
                        showConfirmDialog("请先进行实名认证","", "去认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissDialog();
                                RealNameIdentityActivity.start2(BankCardListActivity.this, 38);
                            }
                        });
                    }
                }
                break;
        }
    }

    public void setCards(ArrayList<BankCardInfo> datas) {
        // Clearing and re-adding keeps the list object that the adapter holds, so
        // notifyDataSetChanged sees the new cards.
        cards.clear();
        cards.addAll(datas);
        refreshAdapter();
    }


    public void refreshAdapter() {
        if (cards.size() > 0) {
            cardsAdapter.notifyDataSetChanged();
        }
    }

    public void showMessage(String message) {
        showToast(message);

    }


    @Override
    public void onItemClick(View v, int position) {
        // Toggles a single selection. With nothing selected, tapping position 2 stores 3 and
        // enlarges card 2. Tapping 2 again gives lastPosition 2, shrinks it, clears the entry and
        // selects nothing. Tapping 4 while 2 is selected shrinks 2, stores 5 and enlarges 4.
        if (selectedPositions.get(0) == 0) {
            selectedPositions.put(0, position + 1);
            CardsListAdapter.CardsListViewHolder viewHolder = (CardsListAdapter.CardsListViewHolder) recyclerView
                    .findViewHolderForLayoutPosition(position);
            scaleBigAnim(viewHolder.cardView);
        } else {
            int lastPosition = selectedPositions.get(0) - 1;
            CardsListAdapter.CardsListViewHolder lastHolder = (CardsListAdapter.CardsListViewHolder) recyclerView
                    .findViewHolderForLayoutPosition(lastPosition);
            // The previous card may be scrolled off screen with no bound holder, in which case its
            // shrink animation is skipped.
            if (lastHolder != null) {
                scaleSmallAnim(lastHolder.cardView);
            }
            // Key 0 is the array's only key, so index 0 is that entry.
            selectedPositions.removeAt(0);
            // Re-tapping the selected card only deselects it.
            if (lastPosition != position) {
                selectedPositions.put(0, position + 1);
                CardsListAdapter.CardsListViewHolder viewHolder = (CardsListAdapter.CardsListViewHolder) recyclerView
                        .findViewHolderForLayoutPosition(position);
                scaleBigAnim(viewHolder.cardView);
            }
        }

    }

    /**
     * Scales both axes together from 100% to 105% over 100 ms at a constant rate, starting from
     * 1.0 whatever the view's current scale.
     */
    public void scaleBigAnim(View view) {
        ObjectAnimator os1 = ObjectAnimator.ofFloat(view, "scaleX",
                new float[] { 1.0f, 1.05f });
        ObjectAnimator os2 = ObjectAnimator.ofFloat(view, "scaleY",
                new float[] { 1.0f, 1.05f });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(os1, os2);
        set.start();
    }

    /**
     * Mirrors scaleBigAnim, returning both axes from 105% to 100% over the same 100 ms.
     */
    public void scaleSmallAnim(View view) {
        ObjectAnimator os1 = ObjectAnimator.ofFloat(view, "scaleX",
                new float[] { 1.05f, 1.0f });
        ObjectAnimator os2 = ObjectAnimator.ofFloat(view, "scaleY",
                new float[] { 1.05f, 1.0f });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(100);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(os1, os2);
        set.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload goes through the presenter, which hands the fresh cards back through setCards.
        switch (requestCode) {
            case 1:
                if (resultCode == 10086) {
                    presenter.loadBankCards();
                }
                break;
            case 22:  //实名认证
                if (resultCode == 0) {
                    showToast("实名认证成功");
                }
                break;
        }
    }
}
