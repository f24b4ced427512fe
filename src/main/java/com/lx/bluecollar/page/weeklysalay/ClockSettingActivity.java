package com.lx.bluecollar.page.weeklysalay;

import com.lx.bluecollar.R;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u000b\u0018\u00002\u00020\u00012\u00020\u0002B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u0013\u001a\u00020\u0014H\u0002J\u000e\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u0005J\b\u0010\u0017\u001a\u00020\u0014H\u0016J\b\u0010\u0018\u001a\u00020\u0005H\u0016J\b\u0010\u0019\u001a\u00020\u0014H\u0016J\b\u0010\u001a\u001a\u00020\u0014H\u0016J\u0006\u0010\u001b\u001a\u00020\u0014J\u0010\u0010\u001c\u001a\u00020\u00142\u0006\u0010\u001d\u001a\u00020\u001eH\u0016J\u0006\u0010\u001f\u001a\u00020\u0014J\u0006\u0010 \u001a\u00020\u0014J\u0006\u0010!\u001a\u00020\u0014J\u0018\u0010\"\u001a\u00020\u00142\u0006\u0010#\u001a\u00020\b2\u0006\u0010$\u001a\u00020\bH\u0002J\b\u0010%\u001a\u00020\u0014H\u0016J\n\u0010&\u001a\u0004\u0018\u00010\bH\u0016J\u0016\u0010'\u001a\u00020\u00142\u0006\u0010(\u001a\u00020\u001e2\u0006\u0010\u0016\u001a\u00020\u0005R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u000fX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\b0\u0012X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006)", d2 = {"Lcom/lx/bluecollar/page/weeklysalay/ClockSettingActivity;", "Lcom/lx/bluecollar/page/BaseActivity;", "Landroid/view/View$OnClickListener;", "()V", "DAKA_TYPE_OFFWORK", "", "DAKA_TYPE_ONWORK", "TITLE", "", "WORK_TYPE_DAYLIGHT", "WORK_TYPE_NIGHT", "mDaylightSetting", "Lcom/lx/bluecollar/bean/weeklysalary/DakaSettingInfo;", "mNightSetting", "mPresenter", "Lcom/lx/bluecollar/presenter/user/ClockSettingPresenter;", "mWorkType", "pvOptions", "Lcom/bigkoo/pickerview/view/OptionsPickerView;", "applySettings", "", "cleanNotice", "type", "initData", "initLayout", "initParams", "initViews", "invalidateView", "onClick", "v", "Landroid/view/View;", "onDaylightSelected", "onNightSelected", "requestCalendarPermission", "setClock", "msg", "date", "setListeners", "setPageId", "showTimePickView", "view", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
public final class ClockSettingActivity extends com.lx.bluecollar.page.BaseActivity implements android.view.View.OnClickListener {
    private static final int DAKA_TYPE_OFFWORK = 1;
    private static final int WORK_TYPE_NIGHT = 1;
    private static final java.lang.String TITLE = "设置提醒";
    private com.bigkoo.pickerview.view.OptionsPickerView<java.lang.String> pvOptions;
    private com.lx.bluecollar.bean.weeklysalary.DakaSettingInfo mDaylightSetting;
    private com.lx.bluecollar.bean.weeklysalary.DakaSettingInfo mNightSetting;
    private int mWorkType;
    private int DAKA_TYPE_ONWORK;
    private int WORK_TYPE_DAYLIGHT;
    private com.lx.bluecollar.presenter.ClockSettingPresenter mPresenter;
    private java.util.HashMap _$_findViewCache;

    public ClockSettingActivity() {
        this.mWorkType = this.WORK_TYPE_DAYLIGHT;
        this.mDaylightSetting = new com.lx.bluecollar.bean.weeklysalary.DakaSettingInfo("", "");
        this.mNightSetting = new com.lx.bluecollar.bean.weeklysalary.DakaSettingInfo("", "");
    }
    
    private final void applySettings() {
        if ((this.mDaylightSetting.hasOnWorkSetting())) {
            setClock("白班上班提醒", this.mDaylightSetting.getOnWork());
        }
        if ((this.mDaylightSetting.hasOffWorkSetting())) {
            setClock("白班下班提醒", this.mDaylightSetting.getOffWork());
        }
        if ((this.mNightSetting.hasOnWorkSetting())) {
            setClock("夜班上班提醒", this.mNightSetting.getOnWork());
        }
        if ((this.mNightSetting.hasOffWorkSetting())) {
            setClock("夜班下班提醒", this.mNightSetting.getOffWork());
        }
        if ((this.mDaylightSetting.hasOnWorkSetting()) || (this.mDaylightSetting.hasOffWorkSetting())) {
            com.lx.bluecollar.presenter.ClockSettingPresenter presenter = this.mPresenter;
            com.lx.bluecollar.util.Analytics analytics = com.lx.bluecollar.util.Analytics.INSTANCE;
            presenter.trackEvent(this, analytics.buildEvent(analytics.getEventCategory(), com.lx.bluecollar.util.Analytics.INSTANCE.getEventAction(), "weekmoney-signtips:dayWorkTips"));
        }
        if ((this.mNightSetting.hasOnWorkSetting()) || (this.mNightSetting.hasOffWorkSetting())) {
            com.lx.bluecollar.presenter.ClockSettingPresenter presenter = this.mPresenter;
            com.lx.bluecollar.util.Analytics analytics = com.lx.bluecollar.util.Analytics.INSTANCE;
            presenter.trackEvent(this, analytics.buildEvent(analytics.getEventCategory(), com.lx.bluecollar.util.Analytics.INSTANCE.getEventAction(), "weekmoney-signtips:nightWorkTips"));
        }
        showToast("提醒设置成功");
    }
    
    public final void onDaylightSelected() {
        this.mWorkType = this.WORK_TYPE_DAYLIGHT;
        android.support.v7.widget.AppCompatTextView activity_clock_setting_daylight_icon = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_daylight_icon);
        activity_clock_setting_daylight_icon.setBackgroundResource(R.mipmap.ic_clock_daylight_active);
        android.support.v7.widget.AppCompatTextView activity_clock_setting_daylight_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_daylight_tv);
        activity_clock_setting_daylight_tv.setTextColor(getResources().getColor(R.color.green_29AC3E));
        android.support.v7.widget.AppCompatTextView activity_clock_setting_night_icon = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_night_icon);
        activity_clock_setting_night_icon.setBackgroundResource(R.mipmap.ic_clock_night_inactive);
        android.support.v7.widget.AppCompatTextView activity_clock_setting_night_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_night_tv);
        activity_clock_setting_night_tv.setTextColor(getResources().getColor(R.color.black_333333));
        android.support.v7.widget.AppCompatTextView activity_clock_setting_daylight_line = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_daylight_line);
        activity_clock_setting_daylight_line.setVisibility(android.view.View.VISIBLE);
        android.support.v7.widget.AppCompatTextView activity_clock_setting_night_line = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_night_line);
        activity_clock_setting_night_line.setVisibility(android.view.View.INVISIBLE);
        invalidateView();
    }
    
    public final void onNightSelected() {
        this.mWorkType = this.WORK_TYPE_NIGHT;
        android.support.v7.widget.AppCompatTextView activity_clock_setting_daylight_icon = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_daylight_icon);
        activity_clock_setting_daylight_icon.setBackgroundResource(R.mipmap.ic_clock_daylight_inactive);
        android.support.v7.widget.AppCompatTextView activity_clock_setting_daylight_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_daylight_tv);
        activity_clock_setting_daylight_tv.setTextColor(getResources().getColor(R.color.black_333333));
        android.support.v7.widget.AppCompatTextView activity_clock_setting_night_icon = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_night_icon);
        activity_clock_setting_night_icon.setBackgroundResource(R.mipmap.ic_clock_night_active);
        android.support.v7.widget.AppCompatTextView activity_clock_setting_night_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_night_tv);
        activity_clock_setting_night_tv.setTextColor(getResources().getColor(R.color.green_29AC3E));
        android.support.v7.widget.AppCompatTextView activity_clock_setting_daylight_line = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_daylight_line);
        activity_clock_setting_daylight_line.setVisibility(android.view.View.INVISIBLE);
        android.support.v7.widget.AppCompatTextView activity_clock_setting_night_line = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_night_line);
        activity_clock_setting_night_line.setVisibility(android.view.View.VISIBLE);
        invalidateView();
    }
    
    public final void invalidateView() {
        if (this.mWorkType == this.WORK_TYPE_DAYLIGHT) {
            android.support.v7.widget.AppCompatTextView activity_clock_setting_dakaonwork_choose_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_dakaonwork_choose_tv);
            activity_clock_setting_dakaonwork_choose_tv.setText(this.mDaylightSetting.getOnWork());
            android.support.v7.widget.AppCompatTextView activity_clock_setting_dakaoffwork_choose_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_dakaoffwork_choose_tv);
            activity_clock_setting_dakaoffwork_choose_tv.setText(this.mDaylightSetting.getOffWork());
        }
        else {
            android.support.v7.widget.AppCompatTextView activity_clock_setting_dakaonwork_choose_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_dakaonwork_choose_tv);
            activity_clock_setting_dakaonwork_choose_tv.setText(this.mNightSetting.getOnWork());
            android.support.v7.widget.AppCompatTextView activity_clock_setting_dakaoffwork_choose_tv = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_dakaoffwork_choose_tv);
            activity_clock_setting_dakaoffwork_choose_tv.setText(this.mNightSetting.getOffWork());
        }
    }
    
    public final void cleanNotice(int type) {
        java.lang.String msg = "";
        java.lang.String sharePrefKey = "";
        if (type == this.DAKA_TYPE_ONWORK) {
            msg = "上班打卡提醒";
            if (this.mWorkType == this.WORK_TYPE_DAYLIGHT) {
                sharePrefKey = "daylight_onwork";
                this.mDaylightSetting.setOnWork("");
            }
            else {
                sharePrefKey = "night_onwork";
                this.mNightSetting.setOnWork("");
            }
        }
        else {
            msg = "下班打卡提醒";
            if (this.mWorkType == this.WORK_TYPE_DAYLIGHT) {
                sharePrefKey = "daylight_offwork";
                this.mDaylightSetting.setOffWork("");
            }
            else {
                sharePrefKey = "night_offwork";
                this.mNightSetting.setOffWork("");
            }
        }
        com.channey.utils.Prefs.INSTANCE.remove(this, sharePrefKey);
        com.lx.bluecollar.util.ReminderUtils.deleteReminder(this, msg);
        invalidateView();
    }
    
    public final void requestCalendarPermission() {
        java.lang.String[] permissions = new java.lang.String[] {android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR};
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, 1);
        }
    }
    
    public final void showTimePickView(@org.jetbrains.annotations.NotNull()
    android.view.View view, int type) {
        kotlin.jvm.internal.Ref.ObjectRef<java.util.ArrayList<java.lang.String>> hList = new kotlin.jvm.internal.Ref.ObjectRef<java.util.ArrayList<java.lang.String>>();
        hList.element = new java.util.ArrayList<java.lang.String>();
        kotlin.jvm.internal.Ref.ObjectRef<java.util.ArrayList<java.lang.String>> mList = new kotlin.jvm.internal.Ref.ObjectRef<java.util.ArrayList<java.lang.String>>();
        mList.element = new java.util.ArrayList<java.lang.String>();
        int i = 0;
        while (i <= 9)
        {
            hList.element.add("0" + java.lang.String.valueOf(i));
            mList.element.add("0" + java.lang.String.valueOf(i));
            i++;
        }
        int hour = 10;
        while (hour <= 23)
        {
            hList.element.add(java.lang.String.valueOf(hour));
            hour++;
        }
        int minute = 10;
        while (minute <= 59)
        {
            mList.element.add(java.lang.String.valueOf(minute));
            minute++;
        }
        this.pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.lx.bluecollar.page.weeklysalay.ClockTimeSelectListener(this, hList, mList, type)).setLayoutRes(R.layout.pickerview_custom_options, new com.lx.bluecollar.page.weeklysalay.TimePickerViewListener(this, type)).build();
        com.bigkoo.pickerview.view.OptionsPickerView<java.lang.String> optionsPickerView = this.pvOptions;
        optionsPickerView.setNPicker(hList.element, mList.element, null);
        java.util.List time = kotlin.text.StringsKt.split(com.channey.utils.DateUtils.INSTANCE.format(java.lang.System.currentTimeMillis(), "HH:mm"), new java.lang.String[] {":"}, false, 0);
        int hourIndex = hList.element.indexOf(time.get(0));
        int hourMinute = mList.element.indexOf(time.get(1));
        com.bigkoo.pickerview.view.OptionsPickerView<java.lang.String> selectionPicker = this.pvOptions;
        selectionPicker.setSelectOptions(hourIndex, hourMinute, 0);
        com.bigkoo.pickerview.view.OptionsPickerView<java.lang.String> displayPicker = this.pvOptions;
        displayPicker.show(view);
    }
    
    private final void setClock(java.lang.String msg, java.lang.String date) {
        java.util.List time = kotlin.text.StringsKt.split(date, new java.lang.String[] {":"}, false, 0);
        android.content.Intent intent = new android.content.Intent("android.intent.action.SET_ALARM");
        intent.putExtra("android.intent.extra.alarm.MESSAGE", msg);
        intent.putExtra("android.intent.extra.alarm.HOUR", java.lang.Integer.parseInt((java.lang.String)time.get(0)));
        intent.putExtra("android.intent.extra.alarm.MINUTES", java.lang.Integer.parseInt((java.lang.String)time.get(1)));
        intent.putExtra("android.intent.extra.alarm.SKIP_UI", true);
        intent.addFlags(268435456);
        startActivity(intent);
    }
    
    @java.lang.Override()
    public void initParams() {
        com.lx.bluecollar.presenter.ClockSettingPresenter clockSettingPresenter = new com.lx.bluecollar.presenter.ClockSettingPresenter(this);
        this.mPresenter = clockSettingPresenter;
    }
    
    @java.lang.Override()
    public void initViews() {
        setTitleText(TITLE);
        showTitleLine(false);
    }
    
    @java.lang.Override()
    public void setListeners() {
        _$_findCachedViewById(R.id.activity_clock_setting_daylight_tab).setOnClickListener(this);
        _$_findCachedViewById(R.id.activity_clock_setting_night_tab).setOnClickListener(this);
        _$_findCachedViewById(R.id.activity_clock_setting_dakaonwork_group).setOnClickListener(this);
        _$_findCachedViewById(R.id.activity_clock_setting_dakaoffwork_group).setOnClickListener(this);
        _$_findCachedViewById(R.id.activity_clock_setting_addnotice_btn).setOnClickListener(this);
    }
    
    @java.lang.Override()
    public void initData() {
        java.lang.String daylightDakaOnTime = com.channey.utils.Prefs.INSTANCE.getString(this, "daylight_onwork");
        this.mDaylightSetting.setOnWork(daylightDakaOnTime);
        java.lang.String daylightDakaOffTime = com.channey.utils.Prefs.INSTANCE.getString(this, "daylight_offwork");
        this.mDaylightSetting.setOffWork(daylightDakaOffTime);
        java.lang.String nightDakaOnTime = com.channey.utils.Prefs.INSTANCE.getString(this, "night_onwork");
        this.mNightSetting.setOnWork(nightDakaOnTime);
        java.lang.String nightDakaOffTime = com.channey.utils.Prefs.INSTANCE.getString(this, "night_offwork");
        this.mNightSetting.setOffWork(nightDakaOffTime);
        invalidateView();
        requestCalendarPermission();
    }
    
    @java.lang.Override()
    public void onClick(@org.jetbrains.annotations.NotNull()
    android.view.View v) {
        int i = v.getId();
        if (i == R.id.activity_clock_setting_daylight_tab) {
            this.onDaylightSelected();
        } else if (i == R.id.activity_clock_setting_night_tab) {
            this.onNightSelected();
        } else if (i == R.id.activity_clock_setting_dakaonwork_group) {
            android.support.constraint.ConstraintLayout activity_clock_setting_dakaonwork_group = (android.support.constraint.ConstraintLayout)_$_findCachedViewById(R.id.activity_clock_setting_dakaonwork_group);
            this.showTimePickView(activity_clock_setting_dakaonwork_group, this.DAKA_TYPE_ONWORK);
        } else if (i == R.id.activity_clock_setting_dakaoffwork_group) {
            android.support.constraint.ConstraintLayout activity_clock_setting_dakaoffwork_group = (android.support.constraint.ConstraintLayout)_$_findCachedViewById(R.id.activity_clock_setting_dakaoffwork_group);
            this.showTimePickView(activity_clock_setting_dakaoffwork_group, DAKA_TYPE_OFFWORK);
        } else if (i == R.id.activity_clock_setting_addnotice_btn) {
            com.channey.utils.ViewUtils viewUtils = com.channey.utils.ViewUtils.INSTANCE;
            android.support.v7.widget.AppCompatTextView activity_clock_setting_addnotice_btn = (android.support.v7.widget.AppCompatTextView)_$_findCachedViewById(R.id.activity_clock_setting_addnotice_btn);
            viewUtils.handleClick(activity_clock_setting_addnotice_btn);
            if ((android.os.Build.VERSION.SDK_INT >= 23) && (this.checkSelfPermission(android.Manifest.permission.WRITE_CALENDAR) != 0)) {
                this.showNoticeDialogWithContent("该功能需要日历相关权限,请确认开启（请允许或在设置中开启权限）", "", new com.lx.bluecollar.page.weeklysalay.ClockSettingClickListener(this));
            } else {
                this.applySettings();
            }
        }
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String setPageId() {
        return "clock-setting";
    }
    
    @java.lang.Override()
    public int initLayout() {
        return R.layout.activity_clock_setting;
    }
    
    // Accessors used by the picker's listeners
    public static com.bigkoo.pickerview.view.OptionsPickerView<java.lang.String> getPickerView(ClockSettingActivity activity) {
        return activity.pvOptions;
    }

    public static int getOnWorkType(ClockSettingActivity activity) {
        return activity.DAKA_TYPE_ONWORK;
    }

    public static int getWorkType(ClockSettingActivity activity) {
        return activity.mWorkType;
    }

    public static int getDaylightWorkType(ClockSettingActivity activity) {
        return activity.WORK_TYPE_DAYLIGHT;
    }

    public static com.lx.bluecollar.bean.weeklysalary.DakaSettingInfo getDaylightSetting(ClockSettingActivity activity) {
        return activity.mDaylightSetting;
    }

    public static com.lx.bluecollar.bean.weeklysalary.DakaSettingInfo getNightSetting(ClockSettingActivity activity) {
        return activity.mNightSetting;
    }

    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        android.view.View v = (android.view.View)_$_findViewCache.get(viewId);
        if (v == null) {
            v = findViewById(viewId);
            _$_findViewCache.put(viewId, v);
        }
        return v;
    }
    
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) _$_findViewCache.clear();
    }
}
