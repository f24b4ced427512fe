package com.lx.bluecollar.page.position;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.channey.utils.text.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.bean.position.PositionListBannerResp;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.common.BaseListActivity;
import com.lx.bluecollar.presenter.PositionListPresenter;
import com.lx.bluecollar.viewholder.CommonPositionHolder;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000Z\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\u0000 '2\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003:\u0001'B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\n\u001a\u00020\u000bH\u0016J\b\u0010\f\u001a\u00020\rH\u0016J\u001a\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\b\u0010\u0014\u001a\u00020\rH\u0016J\u0018\u0010\u0015\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016J\u000e\u0010\u0016\u001a\u00020\r2\u0006\u0010\u0017\u001a\u00020\u0006J\u0010\u0010\u0018\u001a\u00020\r2\b\u0010\u0019\u001a\u0004\u0018\u00010\u001aJ\u0018\u0010\u001b\u001a\u00020\r2\u0006\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0013H\u0016J\u0010\u0010\u001f\u001a\u00020\r2\u0006\u0010 \u001a\u00020\u0013H\u0016J\u0010\u0010!\u001a\u00020\r2\u0006\u0010 \u001a\u00020\u0013H\u0002J\b\u0010\"\u001a\u00020#H\u0016J\b\u0010$\u001a\u00020\u0013H\u0016J\b\u0010%\u001a\u00020\u0006H\u0016J\b\u0010&\u001a\u00020\u0006H\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0007\u001a\u00020\bX\u0082.\u00a2\u0006\u0002\n\u0000R\u000e\u0010\t\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\u0000\u00a8\u0006("},
   d2 = {"Lcom/lx/bluecollar/page/position/PositionListActivity;", "Lcom/lx/bluecollar/page/common/BaseListActivity;", "Lcom/lx/bluecollar/bean/position/JobDetailInfo;", "Lcom/lx/bluecollar/listener/RecyclerViewItemClickListener;", "()V", "mCurrentType", "", "mPresenter", "Lcom/lx/bluecollar/presenter/user/PositionListPresenter;", "mTitle", "hasHeader", "", "initData", "", "initHeaderViewHolder", "Lcom/lx/bluecollar/adapter/BaseListAdapter$BaseViewHolder;", "parent", "Landroid/view/ViewGroup;", "viewType", "", "initParams", "initViewHolder", "onBannerGetFailure", "msg", "onBannerGetSuccess", "resp", "Lcom/lx/bluecollar/bean/position/PositionListBannerResp;", "onClick", "view", "Landroid/view/View;", "position", "onRefreshList", "page", "refreshList", "setEmptyContent", "Lcom/lx/bluecollar/page/common/BaseListActivity$EmptyContent;", "setListViewBackgroundColor", "setPageId", "setTitle", "Companion", "xzj-v1.5.8.36-20190517114321-pro_release"},
   k = 1,
   mv = {1, 1, 13}
)
public final class PositionListActivity extends BaseListActivity<JobDetailInfo> implements ItemClickListener {
   private String mTitle = "职位列表";
   private String mCurrentType = "filter";
   private PositionListPresenter mPresenter;
   public static final PositionListActivity.Companion Companion = new PositionListActivity.Companion((DefaultConstructorMarker)null);
   private HashMap _$_findViewCache;
   private static String POSITION_TITLE = "position_title";

   @NotNull
   public static final String getPOSITION_TITLE() {
      return POSITION_TITLE;
   }

   private final void refreshList(int page) {
      PositionListPresenter presenter = this.mPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
      }

      presenter.loadPositions(page, this.mCurrentType);
      presenter = this.mPresenter;
      if (presenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
      }

      presenter.loadBanner(this.mCurrentType);
   }

   @Override
   @NotNull
   public String setPageId() {
      return "job-list:" + this.mCurrentType;
   }

   public final void onBannerGetFailure(@NotNull String msg) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      this.showToast(msg);
      this.hideBanner();
   }

   @Override
   @NotNull
   public BaseListActivity.EmptyContent setEmptyContent() {
      String emptyTitle = this.getString(R.string.empty_notice_title_job_list);
      Intrinsics.checkExpressionValueIsNotNull(emptyTitle, "getString(R.string.empty_notice_title_job_list)");
      String emptyContent = this.getString(R.string.empty_notice_content_job_list);
      return new BaseListActivity.EmptyContent(R.mipmap.ic_empty_nojob, emptyTitle, emptyContent, (String)null, (View.OnClickListener)null, 24, (DefaultConstructorMarker)null);
   }

   @Override
   @NotNull
   public String setTitle() {
      String title = this.getIntent().getStringExtra(POSITION_TITLE);
      Intrinsics.checkExpressionValueIsNotNull(title, "intent.getStringExtra(POSITION_TITLE)");
      this.mTitle = title;
      return this.mTitle;
   }

   @Override
   public void onItemClick(@NotNull View view, int position) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      PositionDetailActivity.Companion.start2(this, ((JobDetailInfo)this.getMDataList().get(position)).getId(), (String)null, "job-list");
   }

   @Override
   @NotNull
   public BaseListAdapter.BaseViewHolder initViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(this).inflate(R.layout.item_job_list, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      CommonPositionHolder holder = new CommonPositionHolder(this, view);
      holder.setDataList(this.getMDataList());
      holder.setListener(this);
      return holder;
   }

   @Override
   public void onRefreshList(int page) {
      this.refreshList(page);
   }

   @Override
   public void initData() {
      this.pullToRefresh();
   }

   @Override
   public void initParams() {
      this.mPresenter = new PositionListPresenter(this);
      String type = this.getIntent().getStringExtra("job_type");
      Intrinsics.checkExpressionValueIsNotNull(type, "intent.getStringExtra(ParamsKey.jobType)");
      this.mCurrentType = type;
   }

   public final void onBannerGetSuccess(@Nullable PositionListBannerResp resp) {
      if (resp != null && !StringUtils.isEmpty(resp.getBanner())) {
         this.showBanner(resp.getBanner(), new PositionBannerClickListener(this, resp));
      } else {
         this.hideBanner();
      }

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
   public BaseListAdapter.BaseViewHolder initHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      return null;
   }

   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(id);
      View view = cached;
      if (cached == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }

   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   public static final class Companion {
      public final void start(@NotNull Context context, @NotNull String title, @NotNull String type) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(title, "title");
         Intrinsics.checkParameterIsNotNull(type, "type");
         Intent intent = new Intent(context, PositionListActivity.class);
         intent.putExtra("job_type", type);
         intent.putExtra(PositionListActivity.getPOSITION_TITLE(), title);
         context.startActivity(intent);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
