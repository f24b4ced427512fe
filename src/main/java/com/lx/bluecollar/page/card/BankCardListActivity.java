/*
 * Shows the user's bank cards in a list and lets them add a card or open the salary-card page.
 * initData needs the presenter that initParams creates and attaches, so initParams must run first.
 * showCards replaces the contents of the one list the adapter was built with, so the adapter is
 * never swapped. Taps on the add button, the salary-card link and each card start other screens
 * for a result. onActivityResult reloads the cards for the request codes whose screens can change
 * them, and the presenter is detached in onDestroy.
 */
package com.lx.bluecollar.page.card;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lx.bluecollar.R;
import com.lx.bluecollar.page.weeklysalay.SalaryCardActivity;
import com.lx.bluecollar.activity.user.BindCardStep1Activity;
import com.lx.bluecollar.adapter.CardsListAdapter;
import com.lx.bluecollar.adapter.CardsListDecoration;
import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.card.BankCardListPresenter;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.DensityUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class BankCardListActivity extends BaseActivity implements ItemClickListener, View.OnClickListener {


    public static final String TITLE = "我的银行卡";
    RecyclerView recyclerView;
    RelativeLayout addButtonWrapper;
    AppCompatTextView addSalaryCardLink;
    CardsListAdapter adapter;
    private List<BankCardInfo> cards = new ArrayList<>();
    BankCardListPresenter bankCardPresenter;
    private UserInfo userInfo;


    /**
     * The user travels under the "user_info" extra, which initParams reads back; without it the
     * add button does nothing.
     */
    public static void start(Context context, UserInfo userInfo) {
        Intent starter = new Intent(context, BankCardListActivity.class);
        starter.putExtra("user_info", userInfo);
        context.startActivity(starter);
    }

    public void initTitleBackButton() {
        // asks for the storage write permission if it is not granted yet
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    public void openSalaryCardPage() {
        startActivityForResult(new Intent(this,SalaryCardActivity.class), 83);
    }

    public void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(manager);
        // The adapter gets the same list object as cards, which is why showCards changes that list
        // in place instead of assigning a new one.
        adapter = new CardsListAdapter(this, cards);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // 10dp is converted to pixels for this screen's density before it is given to the item
        // decoration.
        recyclerView.addItemDecoration(new CardsListDecoration(DensityUtil.dp2px(this, 10)));
    }

    public void refreshCards() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Clearing and copying keeps the adapter's reference valid; an empty argument leaves the list
     * empty and the adapter still refreshes.
     */
    public void showCards(ArrayList<BankCardInfo> cards) {
        this.cards.clear();
        this.cards.addAll(cards);
        refreshCards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 83, the salary-card page, always reloads; 1 and 65 reload only when the screen
        // returned result code 10086; 22 only shows a toast when the result is 0; any other code
        // is ignored.
        switch (requestCode) {
            case 83:
                bankCardPresenter.loadBankCards();
                break;
            case 1:
                if (resultCode == 10086) {
                    bankCardPresenter.loadBankCards();
                }
                break;
            case 65:
                if (resultCode == 10086) {
                    bankCardPresenter.loadBankCards();
                }
                break;
            case 22:
                if (resultCode == 0) {
                    showToast("实名认证成功");
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cards_list_add_salaryCard_link:
                openSalaryCardPage();
                break;
            case R.id.cards_list_btn_wrapper:
                // With no user passed to start, the tap is dropped before the analytics event is
                // reported.
                if (userInfo == null) {
                    return;
                }
                bankCardPresenter.reportEvent(this, Analytics.ConfigKeys.buildEvent("bank-list:add"));

                // Adding a card needs real-name identity first; otherwise a two-button dialog is
                // shown, with the choices handled by the two listeners built with this activity.
                if (userInfo.realNameIdentityDone()) {

                    BindCardStep1Activity.start(this, 1);
                } else {
                    showTwoButtonDialog("请先进行实名认证", "", "去认证", new RealNameAuthCancelListener(this), new RealNameAuthConfirmListener(this));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bankCardPresenter != null) {
            // The null check covers the case where the presenter was never created.
            bankCardPresenter.detach();
        }
    }

    @Override
    public void initData() {
        bankCardPresenter.loadBankCards();
    }

    @Override
    public void initParams() {
        bankCardPresenter = new BankCardListPresenter();
        bankCardPresenter.attach((Context) this);
        // Null when the activity was started without the extra; onClick checks for that before
        // using it.
        userInfo = getIntent().getParcelableExtra("user_info");
        initTitleBackButton();
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.cards_list_recyclerview);
        addButtonWrapper = (RelativeLayout) findViewById(R.id.cards_list_btn_wrapper);
        addSalaryCardLink = (AppCompatTextView) findViewById(R.id.cards_list_add_salaryCard_link);
        addSalaryCardLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        setTitleText(TITLE);
        initRecyclerView();
    }

    @Override
    public void setListeners() {
        addButtonWrapper.setOnClickListener(this);
        addSalaryCardLink.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_list;
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes the same list the adapter shows, so it picks the tapped card; request
        // code 65 makes a 10086 result reload the list.
        CardManageActivity.Companion.startForResult(this, cards.get(position), 65);
    }

    public void callPhone(String msg) {
        copyToClipboard(msg);
    }

    @NotNull
    @Override
    public String setPageId() {
        return "bank-list";
    }


}
