/*
 * Builds a reservation list on BaseListActivity. onRefreshList passes each page number to
 * MyReservationPresenter, and the base class's data list holds the rows that ViewHolder binds.
 * Static getters give the presenter and that list to the row and button listener classes. A cancel
 * passes through cancelReservation's confirm dialog before ReservationCancelConfirmListener acts,
 * and initRecyclerView, onCancelResult and showRetry take the outcome of loads and cancels. Every
 * path that changes the data reloads with pullToRefresh.
 */
package com.lx.bluecollar.page.position;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.position.MyReservationInfo;
import com.lx.bluecollar.listener.RecyclerViewItemClickListener;
import com.lx.bluecollar.page.common.BaseListActivity;
import com.lx.bluecollar.presenter.MyReservationPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * My reservations: the user's interview reservations, each with cancel (after a
 * confirmation), job detail, route and payment buttons.
 */
public final class MyReservationActivity extends BaseListActivity<MyReservationInfo> {
    /**
     * There is a single static instance, so callers write
     * MyReservationActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion();
    private MyReservationPresenter presenter;

    /**
     * These static getters hand the presenter and the base class's list to the listener classes
     * and the rows.
     */
    public static MyReservationPresenter getPresenter(MyReservationActivity activity) {
        return activity.presenter;
    }

    public static ArrayList<MyReservationInfo> getDataList(MyReservationActivity activity) {
        return activity.getMDataList();
    }

    /** Asks for confirmation before the reservation is cancelled. */
    public static void cancelReservation(MyReservationActivity activity, MyReservationInfo info) {
        // Only ReservationCancelConfirmListener holds this reservation, so nothing about it is
        // sent until the user confirms; the other button gets ReservationRefreshClickListener.
        activity.showCancelConfirmDialog(activity.getString(R.string.reservation_cancel_confirm), null,
                activity.getString(R.string.reservation_cancel_dialog_cancel),
                activity.getString(R.string.reservation_cancel_dialog_confirm),
                new ReservationRefreshClickListener(activity), new ReservationCancelConfirmListener(activity, info));
    }

    @Override
    public void initParams() {
        presenter = new MyReservationPresenter(this);
    }

    @Override
    public void initData() {
        // The first load uses pullToRefresh, the same call that every later reload in this class
        // makes.
        pullToRefresh();
    }

    @Override
    public String setPageId() {
        return "myOrderList";
    }

    @NotNull
    @Override
    public String setTitle() {
        return getString(R.string.my_reservation_title);
    }

    @Override
    public int setListViewBackgroundColor() {
        return R.color.commonBackground;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public void onRefreshList(int page) {
        // The page number comes from the base class's counter, which RefreshListener resets to 1
        // and LoadMoreListener advances.
        presenter.loadReservations(page);
    }

    @Nullable
    @Override
    public EmptyContent setEmptyContent() {
        // Used when the list is empty: the no-job image, the reservation title and text, and a
        // telephone button handled by ReservationTelephoneClickListener.
        return new EmptyContent(R.mipmap.ic_empty_nojob, getString(R.string.empty_notice_title_reservation),
                getString(R.string.empty_notice_content_reservation), getString(R.string.reservation_apply_on_telephone),
                new ReservationTelephoneClickListener(this));
    }

    @NotNull
    @Override
    public BaseListAdapter.BaseViewHolder initViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached, since the RecyclerView adds it
        // itself.
        View view = LayoutInflater.from(this).inflate(R.layout.item_my_reservation, parent, false);
        ViewHolder holder = new ViewHolder(this, view);
        // The three listeners are set once, when the holder is made; each bind only changes the
        // position that the row's buttons carry.
        holder.setCancelClickListener(new ReservationCancelClickListener(this));
        holder.setDetailClickListener(new ReservationDetailClickListener(this));
        holder.setNaviClickListener(new RouteNaviClickListener(this));
        return holder;
    }

    /** Reloads the list from its first page (after a cancel). */
    public void initRecyclerView() {
        pullToRefresh();
    }

    /** A refused cancel (code from the server, "-1" without an answer): the notice, and the server's state when it answered. */
    public void onCancelResult(String code, String msg) {
        showToast(msg);
        // Only "-1" skips the reload; any other code, such as "0", reloads from the first page
        // after the toast.
        if (!"-1".equals(code)) {
            pullToRefresh();
        }
    }

    /** The error state: the list gives way to a notice with a retry button. */
    public void showRetry() {
        // The loading view hides either way, but the retry notice replaces the list only when no
        // rows are loaded, so rows already shown stay visible after a later page fails.
        findCachedViewById(R.id.activity_loading).setVisibility(View.GONE);
        if (getMDataList().isEmpty()) {
            // The empty view is filled with the load-failure texts and a retry button handled by
            // ReservationRetryClickListener.
            initEmptyView(R.mipmap.ic_empty_nojob, getString(R.string.reservation_load_failed), null,
                    getString(R.string.reservation_retry), new ReservationRetryClickListener(this));
            findCachedViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.activity_base_list_recyclerView).setVisibility(View.GONE);
        }
    }

    @Override
    public void retry(com.lx.bluecollar.callback.ActionCallback callback) {
        findCachedViewById(R.id.activity_loading).setVisibility(View.VISIBLE);
        pullToRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 55 || requestCode == 85) {
            pullToRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts the screen with no extras; it loads its own data when opened.
         */
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, MyReservationActivity.class));
        }
    }

    /** A reservation row: job, time, place, state, and its cancel / detail / route / payment buttons. */
    public static final class ViewHolder extends BaseListAdapter.BaseViewHolder {
        /**
         * The holder reads the list and the strings through this activity.
         */
        final MyReservationActivity activity;
        private RecyclerViewItemClickListener cancelClickListener;
        private RecyclerViewItemClickListener detailClickListener;
        private RecyclerViewItemClickListener naviClickListener;

        ViewHolder(MyReservationActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
        }

        /**
         * These static getters let the row's button listener classes reach this holder's
         * listeners.
         */
        public static RecyclerViewItemClickListener getCancelClickListener(ViewHolder holder) {
            return holder.cancelClickListener;
        }

        public static RecyclerViewItemClickListener getDetailClickListener(ViewHolder holder) {
            return holder.detailClickListener;
        }

        public static RecyclerViewItemClickListener getNaviClickListener(ViewHolder holder) {
            return holder.naviClickListener;
        }

        public void setCancelClickListener(RecyclerViewItemClickListener listener) {
            this.cancelClickListener = listener;
        }

        public void setDetailClickListener(RecyclerViewItemClickListener listener) {
            this.detailClickListener = listener;
        }

        public void setNaviClickListener(RecyclerViewItemClickListener listener) {
            this.naviClickListener = listener;
        }

        @Override
        public void onBindViewHolder(int position) {
            // Rows index the same list the activity fills, read through the static getter.
            MyReservationInfo info = getDataList(activity).get(position);
            // A reservation without a job shows an empty job name instead of failing.
            JobDetailInfo job = info.getPosition();
            ((TextView) itemView.findViewById(R.id.item_reservation_position_tv)).setText(job == null ? "" : job.getPositionName());
            ((TextView) itemView.findViewById(R.id.item_reservation_time_tv)).setText(info.getReserveTime());
            ((TextView) itemView.findViewById(R.id.item_reservation_name_tv)).setText(info.getName());
            ((TextView) itemView.findViewById(R.id.item_reservation_address_tv)).setText(info.getAddress());
            ((TextView) itemView.findViewById(R.id.item_reservation_status_tv)).setText(
                    info.getCancelled() ? R.string.reservation_cancelled : R.string.reservation_reserved);

            View cancel = itemView.findViewById(R.id.item_reservation_cancel_btn);
            // Visibility and listeners are set on every bind because holders are reused. A
            // cancelled reservation hides the cancel button, but its listener is still replaced.
            cancel.setVisibility(info.getCancelled() ? View.GONE : View.VISIBLE);
            // Each bind creates new listeners carrying this position, so a reused view never keeps
            // an older row's position.
            cancel.setOnClickListener(new PrimaryButtonListener(this, position));
            itemView.findViewById(R.id.item_reservation_detail_btn).setOnClickListener(new SecondaryButtonListener(this, position));
            itemView.findViewById(R.id.item_reservation_navi_btn).setOnClickListener(new ActionButtonListener(this, position));

            TextView payment = itemView.findViewById(R.id.item_reservation_payment_btn);
            // Only a reservation with an order id shows the payment button, as StringUtils.isEmpty
            // decides.
            payment.setVisibility(StringUtils.isEmpty(info.getOrderId()) ? View.GONE : View.VISIBLE);
            payment.setText(paymentStatus(info));
            // Fresh Ref.ObjectRef holders on each bind give each row's PaymentButtonListener its
            // own status text and reservation.
            kotlin.jvm.internal.Ref.ObjectRef<String> status = new kotlin.jvm.internal.Ref.ObjectRef<>();
            status.element = paymentStatus(info);
            kotlin.jvm.internal.Ref.ObjectRef<MyReservationInfo> reservation = new kotlin.jvm.internal.Ref.ObjectRef<>();
            reservation.element = info;
            payment.setOnClickListener(new PaymentButtonListener(this, status, reservation));
        }

        /** The fee order's state as the payment button shows it. */
        private String paymentStatus(MyReservationInfo info) {
            // Refund states take precedence over payment: refund 1 reads refunding and 2 reads
            // refunded. Otherwise payment 1 reads paid and any other value reads unpaid, so refund
            // 0 with payment 1 shows paid.
            if (info.getReturnPaymentStatus() == 1) {
                return activity.getString(R.string.refunding);
            }
            if (info.getReturnPaymentStatus() == 2) {
                return activity.getString(R.string.refunded);
            }
            return activity.getString(info.getOrderPaymentStatus() == 1 ? R.string.paid : R.string.unpaid);
        }
    }
}
