/*
 * Groups the callback interfaces through which results reach account screens: balance loading,
 * bill lists, bank card lists with loading and notice states, and withdrawals. Each success
 * callback has a matching failure or error callback that takes a nullable message.
 */
package com.lx.bluecollar.page.account;

import com.lx.bluecollar.bean.account.BalanceInfo;
import com.lx.bluecollar.bean.account.BankCardInfo;
import com.lx.bluecollar.bean.account.BillInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public interface IAccountUIInterface {
    interface Balance {
        void onBalanceGetSuccess(BalanceInfo balance);

        void onBalanceGetFailure(@Nullable String msg);
    }

    interface Bill {
        void showBills(@NotNull ArrayList<BillInfo> bills);

        void showBillError(@Nullable String msg);
    }

    /**
     * A bank card screen gets two separate error paths, showError and showFailure, plus loading
     * and notice hooks.
     */
    interface BankCard {
        void showBankCards(@NotNull ArrayList<BankCardInfo> info);

        void showLoading();

        void hideLoading();

        void showError(@Nullable String error);

        void showFailure(@Nullable String error);

        void showNotice(@Nullable String notice);
    }

    /** The withdraw screen: the user's cards, and the result of a withdrawal or reward withdrawal. */
    interface Withdraw {
        void onCardsGetSuccess(@Nullable ArrayList<BankCardInfo> list);

        void onCardsGetFailure(@Nullable String msg);

        void onWithdrawSuccess();

        void onWithdrawFailure(@Nullable String msg);

        void onRewardWithdrawSuccess();

        void onRewardWithdrawFailure(@Nullable String msg);
    }
}
