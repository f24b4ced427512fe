package com.lx.bluecollar.page.account;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.channey.utils.string.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.common.WhiteIOUPaymentMethodAdapter;
import com.lx.bluecollar.bean.account.BaitiaoOrderInfo;
import com.lx.bluecollar.bean.account.PaymentRetInfo;
import com.lx.bluecollar.bean.common.PaymentMethodInfo;
import com.lx.bluecollar.bean.event.WxPaymentSuccessfulEvent;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.BaitiaoPresenter;
import com.lx.bluecollar.util.PaymentUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv={1, 0, 3}, d1={"\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\t\u0018\0 /2\u00020\u00012\u00020\u0002:\u0001/B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\u000f\u001a\u00020\u0010H\u0016J\b\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\u0010H\u0016J\b\u0010\u0014\u001a\u00020\u0010H\u0002J\b\u0010\u0015\u001a\u00020\u0010H\u0002J\b\u0010\u0016\u001a\u00020\u0010H\u0016J\u0010\u0010\u0017\u001a\u00020\u00102\u0006\u0010\u0018\u001a\u00020\u0019H\u0016J\b\u0010\u001a\u001a\u00020\u0010H\u0014J\u0010\u0010\u001b\u001a\u00020\u00102\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dJ\u000e\u0010\u001e\u001a\u00020\u00102\u0006\u0010\u001f\u001a\u00020 J\u0010\u0010!\u001a\u00020\u00102\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dJ\u000e\u0010\"\u001a\u00020\u00102\u0006\u0010\u001f\u001a\u00020\fJ\u0010\u0010#\u001a\u00020\u00102\b\u0010\u001c\u001a\u0004\u0018\u00010\u001dJ\u000e\u0010$\u001a\u00020\u00102\u0006\u0010\u001f\u001a\u00020\fJ\u0010\u0010%\u001a\u00020\u00102\u0006\u0010&\u001a\u00020'H\u0007J\u0010\u0010(\u001a\u00020\u00102\u0006\u0010)\u001a\u00020 H\u0002J\b\u0010*\u001a\u00020\u0010H\u0016J\n\u0010+\u001a\u0004\u0018\u00010\u001dH\u0016J\u0010\u0010,\u001a\u00020\u00102\u0006\u0010-\u001a\u00020\fH\u0002J\b\u0010.\u001a\u00020\u0010H\u0002R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0007X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\b\u001a\u0012\u0012\u0004\u0012\u00020\u00070\tj\b\u0012\u0004\u0012\u00020\u0007`\nX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082.\u00a2\u0006\u0002\n\0\u00a8\u00060"}, d2={"Lcom/lx/bluecollar/page/account/BaitiaoActivity;", "Lcom/lx/bluecollar/page/BaseActivity;", "Landroid/view/View$OnClickListener;", "()V", "mAdapter", "Lcom/lx/bluecollar/adapter/common/WhiteIOUPaymentMethodAdapter;", "mCurrentPaymentMethod", "Lcom/lx/bluecollar/bean/common/PaymentMethodInfo;", "mMethods", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "mOrderInfo", "Lcom/lx/bluecollar/bean/account/BaitiaoOrderInfo;", "mPresenter", "Lcom/lx/bluecollar/presenter/user/BaitiaoPresenter;", "initData", "", "initLayout", "", "initParams", "initPaymentMethodData", "initRecyclerView", "initViews", "onClick", "v", "Landroid/view/View;", "onDestroy", "onRepayFailure", "errorMsg", "", "onRepaySuccess", "content", "Lcom/lx/bluecollar/bean/account/PaymentRetInfo;", "onUnpaidOrderGetAgainFailure", "onUnpaidOrderGetAgainSuccess", "onUnpaidOrderGetFailure", "onUnpaidOrderGetSuccess", "onWxPaymentSuccessful", "event", "Lcom/lx/bluecollar/bean/event/WxPaymentSuccessfulEvent;", "payByWechat", "paramsInfo", "setListeners", "setPageId", "showBaitiaoEnabledViews", "info", "showSuccessfulPaymentDialog", "Companion", "xzj-v1.5.8.36-20190517114321-pro_release"}, k=1, mv={1, 1, 13})
public final class BaitiaoActivity
  extends BaseActivity
  implements View.OnClickListener
{
  public static final int FLAG_OFF = 0;
  public static final int FLAG_ON = 1;
  public static final Companion Companion = new Companion(null);
  private HashMap _$_findViewCache;
  private WhiteIOUPaymentMethodAdapter mAdapter;
  private PaymentMethodInfo mCurrentPaymentMethod;
  private BaitiaoOrderInfo mOrderInfo;
  private BaitiaoPresenter mPresenter;
  private ArrayList<PaymentMethodInfo> mMethods = new ArrayList<>();
  
  @Nullable
  public static final PaymentMethodInfo access$getMCurrentPaymentMethod$p(BaitiaoActivity paramBaitiaoActivity)
  {
    return paramBaitiaoActivity.mCurrentPaymentMethod;
  }
  
  @NotNull
  public static final ArrayList access$getMMethods$p(BaitiaoActivity paramBaitiaoActivity)
  {
    return paramBaitiaoActivity.mMethods;
  }
  
  @Nullable
  public static final BaitiaoOrderInfo access$getMOrderInfo$p(BaitiaoActivity paramBaitiaoActivity)
  {
    return paramBaitiaoActivity.mOrderInfo;
  }
  
  @NotNull
  public static final BaitiaoPresenter access$getMPresenter$p(BaitiaoActivity paramBaitiaoActivity)
  {
    BaitiaoPresenter localBaitiaoPresenter = paramBaitiaoActivity.mPresenter;
    if (localBaitiaoPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    return localBaitiaoPresenter;
  }
  
  public static final void access$setMCurrentPaymentMethod$p(BaitiaoActivity paramBaitiaoActivity, @Nullable PaymentMethodInfo paramPaymentMethodInfo)
  {
    paramBaitiaoActivity.mCurrentPaymentMethod = paramPaymentMethodInfo;
  }
  
  public static final void access$setMMethods$p(BaitiaoActivity paramBaitiaoActivity, @NotNull ArrayList paramArrayList)
  {
    paramBaitiaoActivity.mMethods = paramArrayList;
  }
  
  public static final void access$setMOrderInfo$p(BaitiaoActivity paramBaitiaoActivity, @Nullable BaitiaoOrderInfo paramBaitiaoOrderInfo)
  {
    paramBaitiaoActivity.mOrderInfo = paramBaitiaoOrderInfo;
  }
  
  public static final void access$setMPresenter$p(BaitiaoActivity paramBaitiaoActivity, @NotNull BaitiaoPresenter paramBaitiaoPresenter)
  {
    paramBaitiaoActivity.mPresenter = paramBaitiaoPresenter;
  }
  
  private final void initPaymentMethodData()
  {
    ArrayList localArrayList = mMethods;
    // the rows are built again each time the order shows: one WeChat row
    localArrayList.clear();
    String str = getResources().getString(R.string.payment_method_wx);
    Intrinsics.checkExpressionValueIsNotNull(str, "resources.getString(R.string.payment_method_wx)");
    localArrayList.add(new PaymentMethodInfo(R.mipmap.ic_payment_method_wx, str, "WECHAT", null, null, 24, null));
  }
  
  private final void initRecyclerView()
  {
    mAdapter = new WhiteIOUPaymentMethodAdapter(this, mMethods);
    Object localObject = mAdapter;
    if (localObject == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    ((WhiteIOUPaymentMethodAdapter)localObject).setOnItemClickListener(new PaymentMethodListener(this));
    localObject = new LinearLayoutManager(this);
    RecyclerView localRecyclerView = (RecyclerView)_$_findCachedViewById(R.id.activity_white_iou_method_list);
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "activity_white_iou_method_list");
    localRecyclerView.setLayoutManager((RecyclerView.LayoutManager)localObject);
    localRecyclerView = (RecyclerView)_$_findCachedViewById(R.id.activity_white_iou_method_list);
    Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "activity_white_iou_method_list");
    localObject = mAdapter;
    if (localObject == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    localRecyclerView.setAdapter((RecyclerView.Adapter)localObject);
  }
  
  private final void payByWechat(PaymentRetInfo paramPaymentRetInfo)
  {
    PaymentUtils.INSTANCE.startWechatPay(this, paramPaymentRetInfo);
  }
  
  private final void showBaitiaoEnabledViews(BaitiaoOrderInfo paramBaitiaoOrderInfo)
  {
    if (StringUtils.isNotEmpty(paramBaitiaoOrderInfo.getId()))
    {
      ((AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_amount_tv)).setText((CharSequence)paramBaitiaoOrderInfo.getAmount());
      ((RelativeLayout)_$_findCachedViewById(R.id.activity_white_iou_header_ll)).setBackgroundResource(R.color.green_29AC3E);
      ((AppCompatImageView)_$_findCachedViewById(R.id.title_arrow)).setImageResource(R.mipmap.ic_back_arrow_white);
      ((AppCompatTextView)_$_findCachedViewById(R.id.title_label)).setTextColor(getResources().getColor(R.color.white));
      AppCompatTextView localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_amount_tv);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_amount_tv");
      localTextView.setVisibility(0);
      localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_amount_desc_tv);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_amount_desc_tv");
      localTextView.setVisibility(0);
      RecyclerView localRecyclerView = (RecyclerView)_$_findCachedViewById(R.id.activity_white_iou_method_list);
      Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "activity_white_iou_method_list");
      localRecyclerView.setVisibility(0);
      AppCompatImageView localImageView = (AppCompatImageView)_$_findCachedViewById(R.id.activity_white_iou_empty_icon);
      Intrinsics.checkExpressionValueIsNotNull(localImageView, "activity_white_iou_empty_icon");
      localImageView.setVisibility(8);
      localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_empty_notice);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_empty_notice");
      localTextView.setVisibility(8);
      initRecyclerView();
      initPaymentMethodData();
      RecyclerView.Adapter localAdapter = (RecyclerView.Adapter)mAdapter;
      if (localAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      }
      localAdapter.notifyDataSetChanged();
    }
    else
    {
      AppCompatTextView localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_amount_tv);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_amount_tv");
      localTextView.setVisibility(8);
      localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_amount_desc_tv);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_amount_desc_tv");
      localTextView.setVisibility(8);
      RecyclerView localRecyclerView = (RecyclerView)_$_findCachedViewById(R.id.activity_white_iou_method_list);
      Intrinsics.checkExpressionValueIsNotNull(localRecyclerView, "activity_white_iou_method_list");
      localRecyclerView.setVisibility(8);
      AppCompatImageView localImageView = (AppCompatImageView)_$_findCachedViewById(R.id.activity_white_iou_empty_icon);
      Intrinsics.checkExpressionValueIsNotNull(localImageView, "activity_white_iou_empty_icon");
      localImageView.setVisibility(0);
      localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_empty_notice);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_empty_notice");
      localTextView.setVisibility(0);
      Integer localInteger = paramBaitiaoOrderInfo.getStatus();
      if (localInteger != null)
      {
        int i = localInteger.intValue();
        if (i == FLAG_ON)
        {
          localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_empty_notice);
          Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_empty_notice");
          localTextView.setText((CharSequence)getResources().getString(R.string.baitiao_service_unused));
          return;
        }
      }
      localTextView = (AppCompatTextView)_$_findCachedViewById(R.id.activity_white_iou_empty_notice);
      Intrinsics.checkExpressionValueIsNotNull(localTextView, "activity_white_iou_empty_notice");
      localTextView.setText((CharSequence)getResources().getString(R.string.baitiao_service_not_open));
    }
  }
  
  private final void showSuccessfulPaymentDialog()
  {
    showNoticeDialogWithCancelConfirm("付款成功", "请准时参加面试，有问题请联系你的专属小职姐", (View.OnClickListener)new CloseClickListener(this));
  }
  
  public final void onRepayFailure(@Nullable String errorMsg)
  {
    showToast(errorMsg);
  }
  
  public View _$_findCachedViewById(int id)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View localView = (View)_$_findViewCache.get(Integer.valueOf(id));
    if (localView == null)
    {
      localView = findViewById(id);
      _$_findViewCache.put(Integer.valueOf(id), localView);
    }
    return localView;
  }
  
  public void _$_clearFindViewByIdCache()
  {
    if (_$_findViewCache != null) {
      _$_findViewCache.clear();
    }
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.activity_white_iou;
  }
  
  @Override
  public void initParams()
  {
    EventBus.getDefault().register(this);
    mPresenter = new BaitiaoPresenter(this);
  }
  
  @Override
  public void onClick(@NotNull View v)
  {
    Intrinsics.checkParameterIsNotNull(v, "v");
    if (v.getId() == R.id.title_arrow) {
      finish();
    }
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    BaitiaoPresenter localBaitiaoPresenter = mPresenter;
    if (localBaitiaoPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    localBaitiaoPresenter.detach();
    EventBus.getDefault().unregister(this);
  }
  
  @Subscribe(threadMode=ThreadMode.MAIN)
  public final void onWxPaymentSuccessful(@NotNull WxPaymentSuccessfulEvent paramWxPaymentSuccessfulEvent)
  {
    Intrinsics.checkParameterIsNotNull(paramWxPaymentSuccessfulEvent, "event");
    BaitiaoPresenter localBaitiaoPresenter = mPresenter;
    if (localBaitiaoPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    localBaitiaoPresenter.loadBaitiaoRecord();
  }
  
  @Override
  @Nullable
  public String setPageId()
  {
    return "white-IOU";
  }
  
  @Override
  public void setListeners()
  {
    super.setListeners();
    ((AppCompatImageView)_$_findCachedViewById(R.id.title_arrow)).setOnClickListener((View.OnClickListener)this);
  }
  
  @Override
  public void initData()
  {
    BaitiaoPresenter localBaitiaoPresenter = mPresenter;
    if (localBaitiaoPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    localBaitiaoPresenter.loadBaitiaoOrder();
  }
  
  @Override
  public void initViews()
  {
    ((AppCompatTextView)_$_findCachedViewById(R.id.title_label)).setText((CharSequence)"小职姐白条");
  }
  
  public final void onRepaySuccess(@NotNull PaymentRetInfo paramPaymentRetInfo)
  {
    Intrinsics.checkParameterIsNotNull(paramPaymentRetInfo, "content");
    int i = paramPaymentRetInfo.getPaymentStatus();
    if ((i != PaymentRetInfo.PAYMENT_STATUS_UNPAID) && (i != PaymentRetInfo.PAYMENT_STATUS_PAYING))
    {
      if (i == PaymentRetInfo.PAYMENT_STATUS_PAID) {
        showSuccessfulPaymentDialog();
      }
    }
    else if (mCurrentPaymentMethod != null)
    {
      PaymentMethodInfo localPaymentMethodInfo = mCurrentPaymentMethod;
      if (localPaymentMethodInfo == null) {
        Intrinsics.throwNpe();
      }
      String str = localPaymentMethodInfo.getType();
      int j = str.hashCode();
      if (j != -1738440922)
      {
        if (j == 88726) {
          str.equals("ZFB");
        }
      }
      else if (str.equals("WECHAT")) {
        payByWechat(paramPaymentRetInfo);
      }
    }
  }
  
  public final void onUnpaidOrderGetFailure(@Nullable String errorMsg)
  {
    showToast(errorMsg);
  }
  
  public final void onUnpaidOrderGetSuccess(@NotNull BaitiaoOrderInfo paramBaitiaoOrderInfo)
  {
    Intrinsics.checkParameterIsNotNull(paramBaitiaoOrderInfo, "content");
    mOrderInfo = paramBaitiaoOrderInfo;
    showBaitiaoEnabledViews(paramBaitiaoOrderInfo);
  }
  
  public final void onUnpaidOrderGetAgainSuccess(@NotNull BaitiaoOrderInfo paramBaitiaoOrderInfo)
  {
    Intrinsics.checkParameterIsNotNull(paramBaitiaoOrderInfo, "content");
    mOrderInfo = paramBaitiaoOrderInfo;
    showBaitiaoEnabledViews(paramBaitiaoOrderInfo);
    if (StringUtils.isNotEmpty(paramBaitiaoOrderInfo.getId()))
    {
      showNoticeDialogWithTitle("还款处理中，请稍后查看。");
    }
    else
    {
      Integer localInteger = paramBaitiaoOrderInfo.getStatus();
      if ((localInteger != null) && (localInteger.intValue() == FLAG_ON) && (StringUtils.isEmpty(paramBaitiaoOrderInfo.getId()))) {
        showNoticeDialogWithCancelConfirm("还款成功", "您已还清小职姐白条，欢迎再次使用", (View.OnClickListener)new SubmitClickListener(this));
      }
    }
  }
  
  public final void onUnpaidOrderGetAgainFailure(@Nullable String errorMsg)
  {
    showToast(errorMsg);
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker paramDefaultConstructorMarker)
    {
      this();
    }
  }
}
