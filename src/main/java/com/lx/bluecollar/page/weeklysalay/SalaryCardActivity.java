/*
 * Walks the salary-card check in steps, each started by a SalaryCardPresenter answer. loadUserInfo
 * gives the user to showUserInfo, a verified user's card comes to showBankCard, and the user's
 * bank cards come to onBankCardsGetSuccess, which decides whether the card is bound. mCard carries
 * the card between these steps and the verify click. Results from screens started elsewhere
 * re-enter the chain at the matching step, and a successful verification sets result 10086 for the
 * caller.
 */
package com.lx.bluecollar.page.weeklysalay;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.user.UserInfo;
import com.lx.bluecollar.constant.PageRoutes;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.SalaryCardPresenter;
import com.lx.bluecollar.util.Analytics;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 工资卡: the card the user's employer pays the weekly salary into. A real-name verified user sees
 * the card and verifies it (its holder is the user), which binds it to the user's bank cards; the
 * others are asked to verify their identity first. Without a salary card the user may bind a
 * bank card. Started from the bank card list (request code 83).
 */
public final class SalaryCardActivity extends BaseActivity implements View.OnClickListener {
    private static final String TITLE = "我的工资卡";
    private SalaryCardPresenter mPresenter;
    /**
     * Null until showBankCard receives a card. While it is null, verify clicks are ignored and
     * every card counts as not bound.
     */
    @Nullable
    private BankCardInfo mCard;

    @Override
    public int initLayout() {
        return R.layout.activity_salary_card;
    }

    @Override
    public String setPageId() {
        return PageRoutes.WEEKMONEY_SALARYCARD;
    }

    @Override
    public void initParams() {
        mPresenter = new SalaryCardPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleText(TITLE);
    }

    @Override
    public void setListeners() {
        findViewById(R.id.common_title_back).setOnClickListener(new SalaryCardCloseListener(this));
        findViewById(R.id.salary_card_verify_btn).setOnClickListener(this);
        findViewById(R.id.salary_card_bind_link).setOnClickListener(new BindCardClickListener(this));
    }

    @Override
    public void initData() {
        mPresenter.loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.salary_card_verify_btn && mCard != null) {
            mPresenter.checkBankCard(mCard.getId());
        }
    }

    /** Only a real-name verified user's salary card is looked up; the others are asked to verify first. */
    public void showUserInfo(UserInfo user) {
        // A null user is treated like an unverified one and gets the dialog.
        if (user != null && user.realNameIdentityDone()) {
            mPresenter.loadBankCard();
        } else {
            showCancelConfirmDialog(getString(R.string.salary_card_realname_notice), "", getString(R.string.salary_card_realname_cancel),
                    getString(R.string.salary_card_realname_confirm), new SalaryCardClickListener(this), new SalaryCardRealNameListener(this));
        }
    }

    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    /** The salary card (bank, number's last four digits), or the notice that there is none; then whether it is bound. */
    public void showBankCard(@Nullable BankCardInfo card) {
        mCard = card;
        findViewById(R.id.salary_card_group).setVisibility(card == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.salary_card_empty_tv).setVisibility(card == null ? View.VISIBLE : View.GONE);
        if (card == null) {
            return;
        }
        ((TextView) findViewById(R.id.salary_card_bank_tv)).setText(card.getBankName());
        // Only the last four digits are shown: a number ending in 7890 shows 7890, and a number of
        // four digits or fewer is shown whole.
        String number = card.getBankCard();
        ((TextView) findViewById(R.id.salary_card_number_tv)).setText(getString(R.string.salary_card_number,
                number.length() > 4 ? number.substring(number.length() - 4) : number));
        // Whether the card is bound is decided against the user's bank cards, so those are fetched
        // only after a card is known.
        mPresenter.loadBankCards();
    }

    public void showError(String msg) {
        showToast(msg);
    }

    /** A salary card among the user's bank cards is bound: no verify button then. */
    public void onBankCardsGetSuccess(@Nullable ArrayList<BankCardInfo> cards) {
        boolean bound = false;
        if (cards != null && mCard != null) {
            for (BankCardInfo card : cards) {
                // Cards match on the full number string, and |= keeps the result true once any
                // card has matched.
                bound |= card.getBankCard().equals(mCard.getBankCard());
            }
        }
        // A null list counts as not bound, so the verify button shows and the status text is
        // cleared.
        findViewById(R.id.salary_card_verify_btn).setVisibility(bound ? View.GONE : View.VISIBLE);
        TextView status = findViewById(R.id.salary_card_status_tv);
        status.setText(bound ? getString(R.string.salary_card_bound) : "");
    }

    public void onBankCardsGetFailure(String msg) {
        showToast(msg);
    }

    /** Verified: the card is now bound (the caller's card list changes); else the reason stays on screen. */
    public void showBankCardVerifyResult(boolean verified) {
        if (verified) {
            showToast(getString(R.string.salary_card_verify_success));
            // Set before the reload so the caller learns that the card list changed even if this
            // screen closes at once. The reload then rechecks whether the card is bound.
            setResult(10086);
            mPresenter.loadBankCards();
        } else {
            ((TextView) findViewById(R.id.salary_card_status_tv)).setText(R.string.salary_card_verify_failed);
        }
    }

    public void showVerifyError(String msg) {
        showToast(msg);
    }

    public void dismissDialog() {
        dismissCancelConfirmDialog();
    }

    public void beforeBindCard() {
        // Event names are the page id plus a suffix, :bindCard here and :close below.
        mPresenter.reportEvent(this, Analytics.INSTANCE.createEvent(PageRoutes.WEEKMONEY_SALARYCARD + ":bindCard"));
    }

    public void beforeClose() {
        mPresenter.reportEvent(this, Analytics.INSTANCE.createEvent(PageRoutes.WEEKMONEY_SALARYCARD + ":close"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 10086 success result matters. 38 and 1 must match the request codes the
        // identity and bind-card screens were started with.
        if (resultCode != 10086) {
            return;
        }
        if (requestCode == 38) {
            // identity verified: the salary card can be looked up now
            mPresenter.loadUserInfo();
        } else if (requestCode == 1) {
            // a card was bound: it may be the salary card
            mPresenter.loadBankCards();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
