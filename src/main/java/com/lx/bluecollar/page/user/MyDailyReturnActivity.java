/*
 * Plugs daily returns into BaseListActivity. The list base supplies paging and the empty state.
 * This class names the page, fetches each requested page through MyDailyReturnPresenter and binds
 * the rows in its ViewHolder. Loading starts with pullToRefresh and starts again when the withdraw
 * screen returns under request code 39. A row's status code picks both its label and its colour,
 * and only the withdrawable codes react to taps.
 */
package com.lx.bluecollar.page.user;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.bluecollar.R;
import com.lx.bluecollar.page.account.WithdrawActivity;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.bean.user.DailyReturnInfo;
import com.lx.bluecollar.page.common.BaseListActivity;
import com.lx.bluecollar.presenter.MyDailyReturnPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 我的返现: the user's daily returns (cash back) page by page; a row that can be withdrawn opens the
 * withdraw screen, and the list reloads when it comes back.
 */
public final class MyDailyReturnActivity extends BaseListActivity<DailyReturnInfo> {
    private MyDailyReturnPresenter mPresenter;

    @Override
    public void initParams() {
        mPresenter = new MyDailyReturnPresenter(this);
    }

    @Override
    public void initData() {
        pullToRefresh();
    }

    @Override
    public void onRefreshList(int page) {
        // Each page the list asks for goes straight to the presenter, with the page number as the
        // list base gives it.
        mPresenter.loadDailyReturns(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from the withdraw screen
        if (requestCode == 39) {
            // 39 is the request code that onItemClick passes to startWithReward. The result code
            // is not checked, so the list reloads however the withdraw screen closed.
            pullToRefresh();
        }
    }

    @Override
    @NotNull
    public String setTitle() {
        return "我的返现";
    }

    @Override
    @Nullable
    public String setPageId() {
        return "my-dailyreturn";
    }

    @Override
    @NotNull
    public EmptyContent setEmptyContent() {
        // An empty list shows this image, title and text, plus a button whose clicks go to
        // HourlyWageRetryListener.
        return new EmptyContent(R.mipmap.ic_empty_dailyreturn, getString(R.string.empty_notice_title_dailyreturn),
                getString(R.string.empty_notice_content_dailyreturn), getString(R.string.btn_goto_look), new HourlyWageRetryListener(this));
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public int setListViewBackgroundColor() {
        return R.color.commonBackground;
    }

    @Override
    @NotNull
    public BaseListAdapter.BaseViewHolder initViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this).inflate(R.layout.item_daily_return, parent, false));
    }

    @Override
    public void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }

    /**
     * Not static, because it reads the activity's data list, strings and resources and starts the
     * withdraw screen from the activity.
     */
    public final class ViewHolder extends BaseListAdapter.BaseViewHolder {
        private final AppCompatTextView name;
        private final AppCompatTextView amount;
        private final AppCompatTextView date;
        private final AppCompatTextView status;

        public ViewHolder(@NotNull View view) {
            super(view);
            name = view.findViewById(R.id.item_daily_return_name_tv);
            amount = view.findViewById(R.id.item_daily_return_amount_tv);
            date = view.findViewById(R.id.item_daily_return_date_tv);
            status = view.findViewById(R.id.item_daily_return_status_tv);
        }

        @Override
        public void onBindViewHolder(int position) {
            // position indexes getMDataList directly, the same list that onItemClick reads.
            DailyReturnInfo info = getMDataList().get(position);
            name.setText(info.getPositionName());
            // The amount goes into the wage_amount format string exactly as DailyReturnInfo gives
            // it.
            amount.setText(getString(R.string.wage_amount, info.getAmount()));
            date.setText(info.getDate());
            // the statuses of the rewards: 0 in progress, 1 auditing, 2/3 void, 4 can withdraw,
            // 5 withdrawing, 8 withdraw again, 9 done
            int textRes = R.string.reward_status_process;
            int colorRes = R.color.blue_3480FB;
            // Status 0, and any code not listed such as 6 or 7, keeps the in-progress label in
            // blue.
            switch (info.getStatus()) {
                case 1:
                    textRes = R.string.reward_status_auditing;
                    colorRes = R.color.yellow_FF6200;
                    break;
                case 2:
                // Status 3 falls through to the same void text and grey as 2.
                case 3:
                    textRes = R.string.reward_status_discard;
                    colorRes = R.color.black_999999;
                    break;
                case 4:
                    textRes = R.string.can_withdraw;
                    colorRes = R.color.green_0F9B23;
                    break;
                case 5:
                    textRes = R.string.in_withdraw;
                    colorRes = R.color.red_E70000;
                    break;
                case 8:
                    textRes = R.string.rewithdraw;
                    colorRes = R.color.green_0F9B23;
                    break;
                case 9:
                    textRes = R.string.reward_status_complete;
                    colorRes = R.color.black_999999;
                    break;
                default:
                    break;
            }
            status.setText(getString(textRes));
            status.setTextColor(getResources().getColor(colorRes));
        }

        @Override
        public void onItemClick(@NotNull View view, int position) {
            DailyReturnInfo info = getMDataList().get(position);
            // Only rows that can be withdrawn or withdrawn again (4 or 8) open the withdraw
            // screen. Taps on other rows do nothing.
            if (info.getStatus() == 4 || info.getStatus() == 8) {
                // a daily return is withdrawn as type "0"
                WithdrawActivity.Companion.startWithReward(MyDailyReturnActivity.this, info.getAmount(), info.getId(), "0", 39);
            }
        }
    }
}
