package com.lx.bluecollar.page.position;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.bean.job.ApplyDetailInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.page.common.BaseListActivity;
import com.lx.bluecollar.presenter.BasePresenter;
import com.lx.bluecollar.presenter.CompanySelectPresenter;
import com.lx.bluecollar.util.Analytics;

import java.util.ArrayList;
import java.util.HashMap;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0R\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0  2\b\u0012\u0004\u0012\u00020\u00020\u00012\u00020\u0003:\u0002 !B\u0005\u00a2\u0006\u0002\u0010\u0004J\b\u0010\t\u001a\u00020\nH\u0002J\b\u0010\u000b\u001a\u00020\fH\u0016J\b\u0010\r\u001a\u00020\nH\u0016J\b\u0010\u000e\u001a\u00020\nH\u0016J\u0018\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u0014H\u0016J\u0018\u0010\u0015\u001a\u00020\n2\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0014H\u0016J\u0010\u0010\u0019\u001a\u00020\n2\u0006\u0010\u001a\u001a\u00020\u0014H\u0016J\n\u0010\u001b\u001a\u0004\u0018\u00010\u001cH\u0016J\b\u0010\u001d\u001a\u00020\u0014H\u0016J\n\u0010\u001e\u001a\u0004\u0018\u00010\bH\u0016J\b\u0010\u001f\u001a\u00020\bH\u0016R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\"", d2 = {"Lcom/lx/bluecollar/page/position/CompanySelectActivity;", "Lcom/lx/bluecollar/page/common/BaseListActivity;", "Lcom/lx/bluecollar/bean/position/ApplyDetailInfo;", "Lcom/lx/bluecollar/listener/RecyclerViewItemClickListener;", "()V", "mPresenter", "Lcom/lx/bluecollar/presenter/user/CompanySelectPresenter;", "mSelected", "", "getCompanies", "", "hasHeader", "", "initData", "initParams", "initViewHolder", "Lcom/lx/bluecollar/adapter/BaseListAdapter$BaseViewHolder;", "parent", "Landroid/view/ViewGroup;", "viewType", "", "onClick", "view", "Landroid/view/View;", "position", "onRefreshList", "page", "setEmptyContent", "Lcom/lx/bluecollar/page/common/BaseListActivity$EmptyContent;", "setListViewBackgroundColor", "setPageId", "setTitle", "Companion", "Holder", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
public final class CompanySelectActivity extends BaseListActivity<ApplyDetailInfo> implements ItemClickListener {
   public static final int DEFAULT_REQUEST_CODE = 1;
   @org.jetbrains.annotations.NotNull
   public static final String SELECTED_EXTRA = "selected";
   @org.jetbrains.annotations.NotNull
   public static final String POSITION_NAME_EXTRA = "position_name";
   @org.jetbrains.annotations.NotNull
   public static final String APPLY_ID_EXTRA = "apply_id";
   public static final CompanySelectActivity.Companion COMPANION = new CompanySelectActivity.Companion((kotlin.jvm.internal.DefaultConstructorMarker)null);
   private CompanySelectPresenter mPresenter;
   private String mSelected;
   private HashMap mViewCache;

   private final void getCompanies() {
      CompanySelectPresenter presenter = this.mPresenter;
      if(presenter != null) {
         presenter.loadCompanyList();
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
         throw null;
      }
   }

   @Override
   @org.jetbrains.annotations.Nullable
   public String setPageId() {
      this.getMDataList();
      return "company-select";
   }

   @Override
   @org.jetbrains.annotations.Nullable
   public BaseListActivity.EmptyContent setEmptyContent() {
      return new BaseListActivity.EmptyContent(R.mipmap.ic_empty_compaines, "您没有待入职的企业", (String)null, (String)null, (View.OnClickListener)null, 28, (kotlin.jvm.internal.DefaultConstructorMarker)null);
   }

   @Override
   public void onItemClick(@org.jetbrains.annotations.NotNull View view, int position) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
      Object item = this.getMDataList().get(position);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(item, "mDataList[position]");
      ApplyDetailInfo info = (ApplyDetailInfo)item;
      BasePresenter presenter = this.mPresenter;
      if(presenter != null) {
         presenter.trackEvent(this, Analytics.ConfigKeys.buildEvent(this.getPageId() + ":" + info.getId() + ":" + info.getPosition().getId()));
         Intent intent = new Intent();
         intent.putExtra("position_name", info.getPosition().getPositionName());
         intent.putExtra("apply_id", info.getId());
         this.setResult(-1, intent);
         this.finish();
      } else {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
         throw null;
      }
   }

   @Override
   @org.jetbrains.annotations.NotNull
   public BaseListAdapter.BaseViewHolder initViewHolder(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(this).inflate(R.layout.item_companyselect, parent, false);
      kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "view");
      Holder holder = new Holder(view);
      holder.setOnItemClickListener(this);
      holder.setDataList(this.getMDataList());
      holder.setDefaultSelect(this.mSelected);
      return holder;
   }

   @Override
   public void onRefreshList(int page) {
      this.getCompanies();
   }

   @Override
   public boolean hasHeader() {
      return false;
   }

   @Override
   @org.jetbrains.annotations.NotNull
   public String setTitle() {
      return "选择入职企业";
   }

   @Override
   public int setListViewBackgroundColor() {
      return R.color.commonBackground;
   }

   @Override
   public void initData() {
      this.pullToRefresh();
   }

   @Override
   public void initParams() {
      this.mPresenter = new CompanySelectPresenter(this);
      this.mSelected = this.getIntent().getStringExtra("selected");
   }

   @Override
   public View getCachedView(int id) {
      if(this.mViewCache == null) {
         this.mViewCache = new HashMap();
      }

      View cached = (View)this.mViewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.mViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public void clearViewCache() {
      if(this.mViewCache != null) {
         this.mViewCache.clear();
      }

   }

   @kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u001fH\u0016J\u0018\u0010 \u001a\u00020\u001d2\u0006\u0010!\u001a\u00020\u00032\u0006\u0010\u001e\u001a\u00020\u001fH\u0016J\u001e\u0010\"\u001a\u00020\u001d2\u0016\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\r0\fj\b\u0012\u0004\u0012\u00020\r`\u000eJ\u0010\u0010#\u001a\u00020\u001d2\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015J\u000e\u0010$\u001a\u00020\u001d2\u0006\u0010\u000f\u001a\u00020\u0010R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\r0\fj\b\u0012\u0004\u0012\u00020\r`\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0011\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\b\"\u0004\b\u0013\u0010\nR\u0010\u0010\u0014\u001a\u0004\u0018\u00010\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001a\u0010\u0016\u001a\u00020\u0017X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001b\u00a8\u0006%", d2 = {"Lcom/lx/bluecollar/page/position/CompanySelectActivity$Holder;", "Lcom/lx/bluecollar/adapter/BaseListAdapter$BaseViewHolder;", "itemView", "Landroid/view/View;", "(Landroid/view/View;)V", "line", "Landroid/support/v7/widget/AppCompatTextView;", "getLine", "()Landroid/support/v7/widget/AppCompatTextView;", "setLine", "(Landroid/support/v7/widget/AppCompatTextView;)V", "list", "Ljava/util/ArrayList;", "Lcom/lx/bluecollar/bean/position/ApplyDetailInfo;", "Lkotlin/collections/ArrayList;", "listener", "Lcom/lx/bluecollar/listener/RecyclerViewItemClickListener;", "nameTv", "getNameTv", "setNameTv", "selected", "", "tickTv", "Landroid/support/v7/widget/AppCompatImageView;", "getTickTv", "()Landroid/support/v7/widget/AppCompatImageView;", "setTickTv", "(Landroid/support/v7/widget/AppCompatImageView;)V", "onBindViewHolder", "", "position", "", "onItemClick", "view", "setDataList", "setDefaultSelect", "setOnItemClickListener", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
   public static final class Holder extends BaseListAdapter.BaseViewHolder {
      private ItemClickListener listener;
      private ArrayList<ApplyDetailInfo> list = new ArrayList<>();
      @org.jetbrains.annotations.NotNull
      private AppCompatTextView nameTv;
      @org.jetbrains.annotations.NotNull
      private AppCompatImageView tickTv;
      @org.jetbrains.annotations.NotNull
      private AppCompatTextView line;
      private String selected;

      @org.jetbrains.annotations.NotNull
      public final AppCompatTextView getNameTv() {
         return this.nameTv;
      }

      public final void setNameTv(@org.jetbrains.annotations.NotNull AppCompatTextView nameTv) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(nameTv, "<set-?>");
         this.nameTv = nameTv;
      }

      @org.jetbrains.annotations.NotNull
      public final AppCompatImageView getTickTv() {
         return this.tickTv;
      }

      public final void setTickTv(@org.jetbrains.annotations.NotNull AppCompatImageView tickTv) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(tickTv, "<set-?>");
         this.tickTv = tickTv;
      }

      @org.jetbrains.annotations.NotNull
      public final AppCompatTextView getLine() {
         return this.line;
      }

      public final void setLine(@org.jetbrains.annotations.NotNull AppCompatTextView line) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(line, "<set-?>");
         this.line = line;
      }

      @Override
      public void onItemClick(@org.jetbrains.annotations.NotNull View view, int position) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
         ItemClickListener listener = this.listener;
         if(listener != null) {
            if(listener != null) {
               listener.onItemClick(view, position);
            } else {
               kotlin.jvm.internal.Intrinsics.throwNpe();
               throw null;
            }
         }

      }

      @Override
      public void onBindViewHolder(int position) {
         Object item = this.list.get(position);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(item, "list[position]");
         ApplyDetailInfo info = (ApplyDetailInfo)item;
         this.nameTv.setText((CharSequence)info.getPosition().getPositionName());
         String selected = this.selected;
         if(selected != null && kotlin.jvm.internal.Intrinsics.areEqual((Object)selected, (Object)info.getId())) {
            this.tickTv.setVisibility(0);
         } else {
            this.tickTv.setVisibility(8);
         }

         // The last item has no divider line
         if(position == this.list.size() - 1) {
            this.line.setVisibility(8);
         } else {
            this.line.setVisibility(0);
         }
      }

      public final void setOnItemClickListener(@org.jetbrains.annotations.NotNull ItemClickListener listener) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(listener, "listener");
         this.listener = listener;
      }

      public final void setDataList(@org.jetbrains.annotations.NotNull ArrayList<ApplyDetailInfo> list) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "list");
         this.list = list;
      }

      public final void setDefaultSelect(@org.jetbrains.annotations.Nullable String selected) {
         this.selected = selected;
      }

      public Holder(@org.jetbrains.annotations.NotNull View itemView) {
         super(itemView);
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(itemView, "itemView");
         View view = itemView.findViewById(R.id.item_companylist_name_tv);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026item_companylist_name_tv)");
         this.nameTv = (AppCompatTextView)view;
         view = itemView.findViewById(R.id.item_companylist_tick_tv);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026item_companylist_tick_tv)");
         this.tickTv = (AppCompatImageView)view;
         view = itemView.findViewById(R.id.item_companylist_line_tv);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026item_companylist_line_tv)");
         this.line = (AppCompatTextView)view;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      // Uses the default request code when bit 4 of the mask is set
      public static void start$default(CompanySelectActivity.Companion companion, BaseActivity activity, String selected, int requestCode, int mask, Object marker) {
         if((mask & 4) != 0) {
            requestCode = 1;
         }

         companion.start(activity, selected, requestCode);
      }

      public final void start(@org.jetbrains.annotations.NotNull BaseActivity activity, @org.jetbrains.annotations.Nullable String selected, int requestCode) {
         kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
         Intent intent = new Intent(activity, CompanySelectActivity.class);
         if(StringUtils.INSTANCE.isNotEmpty(selected)) {
            intent.putExtra("selected", selected);
         }

         activity.startActivityForResult(intent, requestCode);
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
