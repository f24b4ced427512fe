/*
 * A caller starts the screen for a result, passing the address list and the position's id and
 * name. initParams reads those extras, initViews builds the address list and setListeners wires
 * the back and bottom buttons. A row's reserve button calls selectAddress, which stores the row
 * and asks the presenter for times; the presenter answers through the public on... methods.
 * onReserveDatasGetSuccess turns the times into a two-column day/hour picker and fills mTimeIdMap.
 * The static accessors at the end hand the presenter, id, label, map, list, selected row and
 * picker to outside code.
 */
package com.lx.bluecollar.page.position;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.position.PositionReserveRetInfo;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.bean.position.ReserveAddrInfo;
import com.lx.bluecollar.presenter.user.ReserveAddrPresenter;

import kotlin.jvm.internal.Ref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 选择面试地点: the job's interview addresses; picking one loads its interview times into the
 * date/time picker, and the chosen time is reserved. A reserved interview opens the success screen.
 */
public final class ReserveAddrListActivity extends BaseActivity {
    /**
     * Intent extra keys: startWithAddresses writes them and initParams reads them back, so both
     * sides must use the same names.
     */
    private static final String EXTRA_ADDRESSES = "addresses";
    private static final String EXTRA_POSITION_ID = "position_id";
    private static final String EXTRA_POSITION_NAME = "position_name";

    private ReserveAddrPresenter mPresenter;
    private String mPositionId;
    private String mEventLabel;
    /**
     * The addresses in row order; a row's adapter position indexes straight into this list.
     */
    private final ArrayList<ReserveAddrInfo> mDataList = new ArrayList<>();
    /**
     * Row of the address whose times were last requested; it stays 0 until a row is picked.
     */
    private int mSelectedAddressPosition;
    /**
     * Maps each offered "day hour" label to its epoch-ms time. The LinkedHashMap keeps labels in
     * the order the times arrived.
     */
    private final Map<String, Long> mTimeIdMap = new LinkedHashMap<>();
    /**
     * Null until the first non-empty times arrive; a new picker replaces it on each such answer.
     */
    private OptionsPickerView<String> mPickerOptions;

    /**
     * The list travels as a Serializable extra, so every ReserveAddrInfo in it must be
     * serializable for the intent to carry it. The result comes back to the caller under
     * requestCode.
     */
    public static void startWithAddresses(Activity activity, ArrayList<ReserveAddrInfo> addresses, String positionId,
                                          String positionName, int requestCode) {
        Intent intent = new Intent(activity, ReserveAddrListActivity.class);
        intent.putExtra(EXTRA_ADDRESSES, addresses);
        intent.putExtra(EXTRA_POSITION_ID, positionId);
        intent.putExtra(EXTRA_POSITION_NAME, positionName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_reserve_addr_list;
    }

    @Override
    public String setPageId() {
        return "chooseOrderAddress";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initParams() {
        // An unchecked cast of the extra. A missing extra leaves mDataList empty, so the list
        // shows no rows.
        ArrayList<ReserveAddrInfo> addresses = (ArrayList<ReserveAddrInfo>) getIntent().getSerializableExtra(EXTRA_ADDRESSES);
        if (addresses != null) {
            mDataList.addAll(addresses);
        }
        // Missing extras leave these fields null; the position id goes to the presenter as it is.
        mPositionId = getIntent().getStringExtra(EXTRA_POSITION_ID);
        mEventLabel = getIntent().getStringExtra(EXTRA_POSITION_NAME);
        mPresenter = new ReserveAddrPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.reserve_addr_list_title));
        RecyclerView list = findViewById(R.id.activity_reserve_addr_list_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        // An anonymous adapter over mDataList that reads the list live; each row is bound with its
        // own position, which the row's listeners capture.
        list.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(ReserveAddrListActivity.this,
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reserve_addr, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // This class fills mDataList only once, in initParams, so the position captured by
                // the row's listeners keeps pointing at the same address.
                holder.bind(mDataList.get(position), position);
            }

            @Override
            public int getItemCount() {
                return mDataList.size();
            }
        });
    }

    @Override
    public void setListeners() {
        findViewById(R.id.common_title_back).setOnClickListener(view -> finish());
        findViewById(R.id.activity_reserve_addr_list_phone_btn).setOnClickListener(new ReserveAddrAddClickListener(this));
    }

    /** The address at this row is chosen: its interview times are loaded. */
    void selectAddress(int position) {
        // The row is stored before the request, so getSelectedAddressPosition already reports it
        // when the answer comes back.
        mSelectedAddressPosition = position;
        mPresenter.loadAddresses(mPositionId, mDataList.get(position).getAddress());
    }

    /** The interview times (epoch ms) of the chosen address, offered as day and hour in the picker. */
    public void onReserveDatasGetSuccess(List<Long> times) {
        // With null or no times there is only a toast and a return. Any earlier picker and time
        // map stay as they were, because the clear comes later.
        if (times == null || times.isEmpty()) {
            showToast(getString(R.string.reserve_no_time));
            return;
        }
        // Both formatters are built per call. The day pattern has no year, so a day label is month
        // and day only; the hour uses the 24-hour clock.
        SimpleDateFormat day = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // days sits in a Ref holder because the same holder goes to AddressTimeSelectListener.
        // hours lines up with it: hours.get(i) holds the times of days.element.get(i).
        Ref.ObjectRef<ArrayList<String>> days = new Ref.ObjectRef<>();
        days.element = new ArrayList<>();
        ArrayList<List<String>> hours = new ArrayList<>();
        mTimeIdMap.clear();
        // Example: times at 09:00 and 14:30 on one day and 10:00 on the next give days [D1, D2],
        // hours [[09:00, 14:30], [10:00]] and map keys "D1 09:00", "D1 14:30" and "D2 10:00".
        // Input order is kept and nothing is sorted.
        for (Long time : times) {
            String d = day.format(new Date(time));
            String h = hour.format(new Date(time));
            // A new day gets its empty hour column at the same index, which keeps days and hours
            // the same length. A time given twice adds its hour twice but leaves one map entry.
            if (!days.element.contains(d)) {
                days.element.add(d);
                hours.add(new ArrayList<>());
            }
            hours.get(days.element.indexOf(d)).add(h);
            mTimeIdMap.put(d + " " + h, time);
        }
        // The select listener and setPicker receive the very same days holder and hours list, so
        // the listener's view of the columns matches what the picker shows.
        mPickerOptions = new OptionsPickerBuilder(this, new AddressTimeSelectListener(this, days, hours))
                .setLayoutRes(R.layout.pickerview_reserve_date, new DatePickerLayoutListener(this))
                .build();
        // Two linked columns: the first lists the days, the second the hours of whichever day is
        // chosen.
        mPickerOptions.setPicker(days.element, hours);
        mPickerOptions.show();
    }

    public void showErrorMessage(String msg) {
        showToast(msg);
    }

    /** Reserved: the success screen (with the order to pay, if any). */
    public void onReserveSuccess(PositionReserveRetInfo info) {
        // RESULT_OK is set before the success screen opens; this screen is not finished here.
        setResult(RESULT_OK);
        ReserveSuccessActivity.Companion.start(this, info.getOrderId(), 86);
    }

    /** "2": the job is already reserved: back to the list or close it; other refusals are a toast. */
    public void onReserveFailure(String msg, String code) {
        // The code goes on the right side of equals, so a null code simply falls to the toast.
        if ("2".equals(code)) {
            showCancelConfirmDialog(msg, null, getString(R.string.reserve_back), getString(R.string.reserve_close),
                    new ReserveAddrBackClickListener(this), new ReserveAddrCloseClickListener(this));
        } else {
            showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    /**
     * A static holder class, so it keeps the activity explicitly to reach selectAddress.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ReserveAddrListActivity activity;

        ViewHolder(ReserveAddrListActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
        }

        /**
         * This runs on every bind, so a recycled row view gets both listeners replaced with ones
         * for its new position.
         */
        void bind(ReserveAddrInfo info, int position) {
            ((TextView) itemView.findViewById(R.id.item_reserve_addr_name_tv)).setText(info.getName());
            ((TextView) itemView.findViewById(R.id.item_reserve_addr_address_tv)).setText(info.getAddress());
            ((TextView) itemView.findViewById(R.id.item_reserve_addr_distance_tv)).setText(info.getDistanceLabel());
            // The reserve button goes straight to selectAddress; a tap elsewhere on the row goes
            // to ReserveAddrItemClickListener with the same position.
            itemView.findViewById(R.id.item_reserve_addr_reserve_btn).setOnClickListener(view -> activity.selectAddress(position));
            itemView.setOnClickListener(new ReserveAddrItemClickListener(this, position));
        }
    }

    /**
     * These static accessors return the activity's fields themselves, not copies. getAddressList
     * and getDataList return the same list.
     */
    public static ReserveAddrPresenter getPresenter(ReserveAddrListActivity activity) {
        return activity.mPresenter;
    }

    public static String getPositionId(ReserveAddrListActivity activity) {
        return activity.mPositionId;
    }

    public static String getEventLabel(ReserveAddrListActivity activity) {
        return activity.mEventLabel;
    }

    public static Map<String, Long> getTimeIdMap(ReserveAddrListActivity activity) {
        return activity.mTimeIdMap;
    }

    public static ArrayList<ReserveAddrInfo> getAddressList(ReserveAddrListActivity activity) {
        return activity.mDataList;
    }

    public static ArrayList<ReserveAddrInfo> getDataList(ReserveAddrListActivity activity) {
        return activity.mDataList;
    }

    public static int getSelectedAddressPosition(ReserveAddrListActivity activity) {
        return activity.mSelectedAddressPosition;
    }

    /**
     * Returns null until the first non-empty times have arrived.
     */
    public static OptionsPickerView<String> getPickerOptions(ReserveAddrListActivity activity) {
        return activity.mPickerOptions;
    }
}
