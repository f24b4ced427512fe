/*
 * Shows the user's withdrawable balance and the minimum withdrawal amount, and leads to the bill
 * list or to withdrawal. initParams builds the UserBalancePresenter, keeps a self reference and
 * reads the user passed under "user_info". initData then loads the balance, which arrives through
 * onBalanceGetSuccess or onBalanceGetFailure. A successful load stores the balance and fills the
 * views, and the withdraw button checks real-name status and the minimum before starting
 * WithdrawActivity. Returning results update the local real-name status or reload the balance.
 */
package com.lx.bluecollar.page.account;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.account.BalanceInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.user.AccountBillsActivity;
import com.lx.bluecollar.presenter.UserBalancePresenter;
import com.lx.bluecollar.util.Analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.HashMap;

public final class UserBalanceActivity extends BaseActivity implements View.OnClickListener, IAccountUIInterface.Balance {

    /**
     * Static setter for the activity field of the given instance; getActivity below reads the same
     * field.
     */
    public static final void setActivity(UserBalanceActivity balanceActivity, @NotNull BaseActivity activity) {
        balanceActivity.activity = activity;
    }

    @NotNull
    public static final BaseActivity getActivity(UserBalanceActivity balanceActivity) {
        return balanceActivity.activity;
    }

    @Override
    public void onBalanceGetSuccess(@Nullable BalanceInfo info) {
        // A null balance throws. Otherwise the balance is kept for the withdraw button's minimum
        // check and then shown.
        if (info == null) {
            throw new NullPointerException();
        }
        balanceInfo = info;
        injectViews(info);
    }

    /**
     * Asks the user to complete real-name verification before withdrawing; the two listeners
     * receive the dialog's button clicks.
     */
    public final void showRealNameDialog() {
        showCancelConfirmDialog("请先进行实名认证", "", "再等等", "去认证",
                new UserBalanceListener(this), new UserBalanceRealNameListener(this));
    }

    @Override
    public void onClick(@NotNull View v) {
        switch (v.getId()) {
            // Both the see-details text and its arrow open the bill list.
            case R.id.activity_balance_seeDetails_arrow_tv: case R.id.activity_balance_seeDetails_tv: {
                AccountBillsActivity.companion.start(this);
                break;
            }
            case R.id.activity_balance_btn: {
                // Withdrawal needs a user with real-name status 1. A missing user or any other
                // status leads to the real-name dialog.
                if(userInfo!=null) {
                    if (userInfo.getRealNameStatus() == 1) {
                        presenter.trackEvent(this, Analytics.ConfigKeys.buildEvent("balance-view:submit"));
                        // The balance string is parsed and compared with the minimum. For example,
                        // balance "5.00" with minimum 10 shows the toast and starts nothing.
                        if (Double.parseDouble(balanceInfo.getBalance()) < balanceInfo.getMin()) {
                            showToast("可提现金额不足");
                            return;
                        }
                        // Request code 39 matches the onActivityResult case that reloads the
                        // balance.
                        WithdrawActivity.Companion.start(this, balanceInfo.getBalance(), 39);
                    } else {
                        showRealNameDialog();
                    }
                } else {
                    showRealNameDialog();
                }
                break;
            }
        }
    }

    public final void injectViews(@NotNull BalanceInfo balance) {
        // Sends an empty message with what 0 to mHandler after 1500 ms; each successful load sends
        // another one.
        mHandler.sendEmptyMessageDelayed(0,1500);

        ((AppCompatTextView) getCachedView(R.id.activity_balance_value_tv)).setText(balance.getBalance());


        // Fills the minimum into the notice format string. The Arrays.copyOf copy is what gets
        // passed as the varargs array.
        String format = getString(R.string.min_withdraw_amount_notice);
        Object[] objects = new Object[]{balance.getMin()};
        String result = String.format(format, Arrays.copyOf(objects, objects.length));
        ((AppCompatTextView) getCachedView(R.id.activity_balance_minAmount_tv)).setText(result);
    }

    @Override
    public void onBalanceGetFailure(@Nullable String msg) {
        if (msg == null) {
            throw new NullPointerException();
        }
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 38: {
                // Result 10086 for request 38 marks the held user as verified locally, so the next
                // button press goes straight to the minimum check.
                if(resultCode == 10086 && userInfo != null) {
                    userInfo.setRealNameStatus(1);
                }
                break;
            }
            case 39: {
                // After a withdrawal returns 10086, the balance is reloaded, which refreshes the
                // views through onBalanceGetSuccess.
                if(resultCode == 10086) {
                    presenter.loadBalance();
                }
                break;
            }
        }
    }

    @Override
    public void setListeners() {
        ((AppCompatTextView) getCachedView(R.id.activity_balance_seeDetails_tv)).setOnClickListener(this);
        ((AppCompatTextView) getCachedView(R.id.activity_balance_seeDetails_arrow_tv)).setOnClickListener(this);
        ((AppCompatTextView) getCachedView(R.id.activity_balance_btn)).setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter.loadBalance();
    }

    @NotNull
    @Override
    public String setPageId() {
        return "balance-view";
    }

    @Override
    public void initParams() {
        presenter = new UserBalancePresenter(this);
        // Fills the field read through the static getActivity accessor.
        activity = this;
        userInfo = getIntent().getParcelableExtra("user_info");
    }

    @Override
    public void initViews() {
        setTitleText(TITLE);
        // The button starts disabled; BalanceHandler enables it once a balance is shown.
        setBtnClickable((AppCompatTextView) getCachedView(R.id.activity_balance_btn), false);
    }

    /**
     * Same lazy id-to-view cache as in the other activities: created on first lookup, with misses
     * filled by findViewById.
     */
    private HashMap viewCache6;

    @Override
    public View getCachedView(int resId) {
        if (this.viewCache6 == null) {
            this.viewCache6 = new HashMap();
        }

        View view = (View)this.viewCache6.get(resId);
        if (view != null) {
            return view;
        } else {
            View found = this.findViewById(resId);
            this.viewCache6.put(resId, found);
            return found;
        }
    }

    public void clearViewCache() {
        if (this.viewCache6 != null) {
            this.viewCache6.clear();
        }
    }
    private final String TITLE = "余额";
    private UserBalancePresenter presenter;
    private BaseActivity activity;
    private BalanceInfo balanceInfo;
    private @Nullable UserInfo userInfo;
    @Override
    public int initLayout() {
        return R.layout.activity_balance;
    }

    /**
     * Built during construction with a reference to this activity; injectViews sends it a delayed
     * message after each load.
     */
    private BalanceHandler mHandler = new BalanceHandler(this);
}
