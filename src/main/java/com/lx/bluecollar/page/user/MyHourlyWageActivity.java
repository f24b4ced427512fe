/*
 * Shows the user's hourly-wage subsidy records as a paged list, built on the shared list activity
 * base class. initParams creates the presenter, initData triggers the first pull-to-refresh, and
 * each refresh hands the requested page to the presenter through onRefreshList. Each row is bound
 * by the inner ViewHolder, which reads the base class's data list and maps the record's numeric
 * status to a label and colour. Tapping a withdrawable row opens the withdraw page with request
 * code 39, and onActivityResult reloads the list when that code comes back.
 */
package com.lx.bluecollar.page.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lx.bluecollar.page.account.WithdrawActivity;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.bean.user.HourWageDetailInfo;
import com.lx.bluecollar.page.common.BaseListActivity;
import com.lx.bluecollar.presenter.HourlyWagePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 我的小时工补贴
 */
public final class MyHourlyWageActivity extends BaseListActivity<HourWageDetailInfo> {
    /**
     * Created lazily on the first _$_findCachedViewById call and emptied by
     * _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;

    private final String TITLE = "我的小时工补贴";
    private HourlyWagePresenter mPresenter;
    /**
     * A single shared instance, since Launcher's private constructor allows creation only from
     * inside this class.
     */
    public static final Launcher launcher = new Launcher();

    @Override
    @NotNull
    public EmptyContent setEmptyContent() {
        String string = getString(R.string.empty_notice_title_hourlywage);
        // The empty state uses a dedicated image, a title, a body text and a button label from
        // resources, with HourlyWageRetryListener attached to the button.
        return new EmptyContent(R.mipmap.ic_empty_hourlywage, string, getString(R.string.empty_notice_content_hourlywage), getString(R.string.btn_goto_look), new HourlyWageRetryListener(this));
    }

    @Override
    @NotNull
    public String setTitle() {
        return this.TITLE;
    }

    @Override
    @NotNull
    public BaseListAdapter.BaseViewHolder initViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the list adapter adds the row to the parent itself.
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_hourly_wage, viewGroup, false);
        return new ViewHolder(inflate);
    }

    /**
     * These static accessors give the inner ViewHolder read and write access to the base class's
     * data list.
     */
    public static final ArrayList access$getMDataList$p(MyHourlyWageActivity myHourlyWageActivity) {
        return myHourlyWageActivity.getMDataList();
    }

    public static final void access$setMDataList$p(MyHourlyWageActivity myHourlyWageActivity, @NotNull ArrayList arrayList) {
        myHourlyWageActivity.setMDataList(arrayList);
    }

    @Override
    public void onRefreshList(int i) {
        // The page index from the base class is passed straight to the presenter.
        this.mPresenter.loadHourWageDetails(i);
    }

    @Override
    protected void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Reload the list after returning from the withdraw page
        if (i == 39) {
            // 39 is the same request code that onItemClick gives the withdraw page, so only that
            // return path reloads the list.
            pullToRefresh();
        }
    }

    @Override
    public void initData() {
        pullToRefresh();
    }

    @Override
    public void initParams() {
        // onRefreshList dereferences this presenter, so it must be created before the first
        // refresh runs.
        this.mPresenter = new HourlyWagePresenter(this);
    }

    @Override
    @Nullable
    public String setPageId() {
        return "my-hourlywage";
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
    @Nullable
    public BaseListAdapter.BaseViewHolder initHeaderViewHolder(@NotNull ViewGroup viewGroup, int i) {
        // Returns null because hasHeader is false and no header row is built.
        return null;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A found view is cached per id. If findViewById returns null, that null is stored too, but
     * the null check below means the next call searches the view tree again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @NotNull
        private AppCompatTextView amount;
        @NotNull
        private AppCompatTextView line;
        @NotNull
        private AppCompatTextView name;
        @NotNull
        private AppCompatTextView range;
        @NotNull
        private AppCompatTextView status;

        @NotNull
        public final AppCompatTextView getAmount() {
            return this.amount;
        }

        @NotNull
        public final AppCompatTextView getLine() {
            return this.line;
        }

        @NotNull
        public final AppCompatTextView getName() {
            return this.name;
        }

        @NotNull
        public final AppCompatTextView getRange() {
            return this.range;
        }

        @NotNull
        public final AppCompatTextView getStatus() {
            return this.status;
        }

        public final void setAmount(@NotNull AppCompatTextView appCompatTextView) {
            this.amount = appCompatTextView;
        }

        public final void setLine(@NotNull AppCompatTextView appCompatTextView) {
            this.line = appCompatTextView;
        }

        public final void setName(@NotNull AppCompatTextView appCompatTextView) {
            this.name = appCompatTextView;
        }

        public final void setRange(@NotNull AppCompatTextView appCompatTextView) {
            this.range = appCompatTextView;
        }

        public final void setStatus(@NotNull AppCompatTextView appCompatTextView) {
            this.status = appCompatTextView;
        }

        /**
         * Each cast assumes the item_hourly_wage layout declares these ids as AppCompatTextView.
         * Any other view type throws ClassCastException here.
         */
        public ViewHolder(@NotNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.item_hourly_wage_name_tv);
            this.name = (AppCompatTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.item_hourly_wage_amount_tv);
            this.amount = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.item_hourly_wage_status_tv);
            this.status = (AppCompatTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.item_hourly_wage_range_tv);
            this.range = (AppCompatTextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.item_hourly_wage_line_tv);
            this.line = (AppCompatTextView) findViewById5;
        }

        @Override
        public void onBindViewHolder(int i) {
            // Position i indexes the activity's data list directly, so it must be within the
            // list's current size.
            Object t = MyHourlyWageActivity.access$getMDataList$p(MyHourlyWageActivity.this).get(i);
            HourWageDetailInfo hourWageDetailInfo = (HourWageDetailInfo) t;
            this.name.setText(hourWageDetailInfo.getPositionName());
            String string = MyHourlyWageActivity.this.getString(R.string.hourly_wage_text2);
            Object[] objArr = {hourWageDetailInfo.getWage()};
            // The wage is the only format argument. Html.fromHtml then renders any markup
            // contained in the hourly_wage_text2 resource.
            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
            this.amount.setText(Html.fromHtml(format));
            // The start and end dates are joined by a fixed separator character into a single
            // range string.
            this.range.setText(hourWageDetailInfo.getStartDate() + "至" + hourWageDetailInfo.getEndDate());
            // Map the reward status to its label and text color
            int status = hourWageDetailInfo.getStatus();
            // These defaults survive for some branches: statuses 2 and 3 keep the discard text but
            // switch to grey, while statuses 4 and 8 keep the green colour.
            int colorRes = R.color.green_0F9B23;
            int textRes = R.string.reward_status_discard;
            if (status != 0) {
                if (status != 1) {
                    // Worked cases: status 5 gives in_withdraw in red, status 9 gives complete in
                    // grey, and an unlisted value such as 7 falls to process in blue, the same as
                    // status 0.
                    if (status != 2 && status != 3) {
                        if (status == 4) {
                            textRes = R.string.can_withdraw;
                        } else if (status == 5) {
                            textRes = R.string.in_withdraw;
                            colorRes = R.color.red_E70000;
                        } else if (status == 8) {
                            textRes = R.string.rewithdraw;
                        } else if (status != 9) {
                            colorRes = R.color.blue_3480FB;
                            textRes = R.string.reward_status_process;
                        } else {
                            textRes = R.string.reward_status_complete;
                            colorRes = R.color.black_999999;
                        }
                    } else {
                        colorRes = R.color.black_999999;
                    }
                } else {
                    colorRes = R.color.yellow_FF6200;
                    textRes = R.string.reward_status_auditing;
                }
            } else {
                colorRes = R.color.blue_3480FB;
                textRes = R.string.reward_status_process;
            }
            this.status.setText(MyHourlyWageActivity.this.getString(textRes));
            // The colour is looked up by resource id through Resources.getColor(int).
            this.status.setTextColor(MyHourlyWageActivity.this.getResources().getColor(colorRes));
        }

        @Override
        public void onItemClick(@NotNull View view, int i) {
            Object t = MyHourlyWageActivity.access$getMDataList$p(MyHourlyWageActivity.this).get(i);
            HourWageDetailInfo hourWageDetailInfo = (HourWageDetailInfo) t;
            // Only statuses 4 and 8, the ones labelled can_withdraw and rewithdraw, react to a
            // tap. Every other status ignores it.
            if (hourWageDetailInfo.getStatus() == 4 || hourWageDetailInfo.getStatus() == 8) {
                // Passes the wage, the record id, the fixed string "1" and request code 39, which
                // onActivityResult checks for before refreshing.
                WithdrawActivity.Companion.startWithReward(MyHourlyWageActivity.this, hourWageDetailInfo.getWage(), hourWageDetailInfo.getId(), "1", 39);
            }
        }
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Starts the page with no extras, so the activity loads all its data through its own
         * presenter.
         */
        public final void start(@NotNull Context context) {
            Intent intent = new Intent(context, MyHourlyWageActivity.class);
            context.startActivity(intent);
        }
    }
}
