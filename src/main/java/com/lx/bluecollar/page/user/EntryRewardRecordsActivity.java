package com.lx.bluecollar.page.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.channey.utils.ShapeUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.bean.user.EntryRewardRecordInfo;
import com.lx.bluecollar.listener.RecyclerViewItemClickListener;
import com.lx.bluecollar.page.common.BaseListActivity;
import com.lx.bluecollar.presenter.BasePresenter;
import com.lx.bluecollar.presenter.EntryRewardRecordsPresenter;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.ImageUtil;
import com.lx.bluecollar.widget.CountDownView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u0000 !2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0002!\"B\u0005\u00a2\u0006\u0002\u0010\u0003J\b\u0010\b\u001a\u00020\tH\u0002J\b\u0010\n\u001a\u00020\u000bH\u0016J\b\u0010\f\u001a\u00020\tH\u0016J\u001a\u0010\r\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\b\u0010\u0013\u001a\u00020\tH\u0016J\u0018\u0010\u0014\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0012H\u0016J\"\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u00122\u0006\u0010\u0017\u001a\u00020\u00122\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0014J\u0010\u0010\u001a\u001a\u00020\t2\u0006\u0010\u001b\u001a\u00020\u0012H\u0016J\b\u0010\u001c\u001a\u00020\u001dH\u0016J\b\u0010\u001e\u001a\u00020\u0012H\u0016J\n\u0010\u001f\u001a\u0004\u0018\u00010\u0005H\u0016J\b\u0010 \u001a\u00020\u0005H\u0016R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082D\u00a2\u0006\u0002\n\u0000R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\u0000\u00a8\u0006#"}, d2 = {"Lcom/lx/bluecollar/page/user/EntryRewardRecordsActivity;", "Lcom/lx/bluecollar/page/common/BaseListActivity;", "Lcom/lx/bluecollar/bean/user/EntryRewardRecordInfo;", "()V", "TITLE", "", "mPresenter", "Lcom/lx/bluecollar/presenter/user/RewardListPresenter;", "gotoDaka", "", "hasHeader", "", "initData", "initHeaderViewHolder", "Lcom/lx/bluecollar/adapter/BaseListAdapter$BaseViewHolder;", "parent", "Landroid/view/ViewGroup;", "viewType", "", "initParams", "initViewHolder", "onActivityResult", "requestCode", "resultCode", "data", "Landroid/content/Intent;", "onRefreshList", "page", "setEmptyContent", "Lcom/lx/bluecollar/page/common/BaseListActivity$EmptyContent;", "setListViewBackgroundColor", "setPageId", "setTitle", "Companion", "ViewHolder", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
public final class EntryRewardRecordsActivity extends BaseListActivity<EntryRewardRecordInfo> {
    public static final Companion Companion = new Companion(null);
    private final String TITLE;
    private EntryRewardRecordsPresenter mPresenter;
    private HashMap findViewCache;

    private final void gotoDaka() {
        BasePresenter presenter = this.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter.reportEvent(this, Analytics.INSTANCE.createEvent("award-list:clock"));
        gotoMainPage(Integer.valueOf(2));
    }

    // Accessors used by the item click listeners of this page
    @NotNull
    public static final ArrayList access$getMDataList$p(EntryRewardRecordsActivity activity) {
        return activity.getMDataList();
    }

    @NotNull
    public static final EntryRewardRecordsPresenter access$getMPresenter$p(EntryRewardRecordsActivity activity) {
        EntryRewardRecordsPresenter presenter = activity.mPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return presenter;
    }

    public static final void access$gotoDaka(EntryRewardRecordsActivity activity) {
        activity.gotoDaka();
    }

    public static final void access$setMDataList$p(EntryRewardRecordsActivity activity, @NotNull ArrayList list) {
        activity.setMDataList(list);
    }

    public static final void access$setMPresenter$p(EntryRewardRecordsActivity activity, @NotNull EntryRewardRecordsPresenter presenter) {
        activity.mPresenter = presenter;
    }

    @Override
    @NotNull
    public String setTitle() {
        return this.TITLE;
    }

    @Override
    @NotNull
    public BaseListActivity.EmptyContent setEmptyContent() {
        String title = getString(R.string.empty_notice_title_reward);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.empty_notice_title_reward)");
        return new BaseListActivity.EmptyContent(R.mipmap.ic_empty_entry_reward, title, getString(R.string.empty_notice_content_reward), getString(R.string.btn_goto_findjob), new GotoFindJobClickListener(this));
    }

    @Override
    public void initData() {
        pullToRefresh();
    }

    @Override
    public void initParams() {
        mPresenter = new EntryRewardRecordsPresenter(this);
    }

    @Override
    public void onRefreshList(int page) {
        EntryRewardRecordsPresenter mPresenter;
        mPresenter = this.mPresenter;
        if (mPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        mPresenter.loadRecords(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 39) {
            pullToRefresh();
        }
    }

    @Override
    @NotNull
    public BaseListAdapter.BaseViewHolder initViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(this).inflate(R.layout.item_entry_reward, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        ViewHolder holder = new ViewHolder(view);
        holder.setProofClickListener(new ProofItemClickListener(this));
        return holder;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    @Nullable
    public BaseListAdapter.BaseViewHolder initHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return null;
    }

    @Override
    @Nullable
    public String setPageId() {
        return "award-list";
    }

    @Override
    public int setListViewBackgroundColor() {
        return R.color.commonBackground;
    }

    public EntryRewardRecordsActivity() {
        super();
        String title = "我的入职奖励";
        this.TITLE = title;
    }

    @Override
    public View getCachedView(int i) {
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }
        View view;
        view = (View) findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000@\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0014\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0004\b\u0086\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010/\u001a\u0002002\u0006\u00101\u001a\u000202H\u0016J\u0018\u00103\u001a\u0002002\u0006\u00104\u001a\u00020\u00032\u0006\u00101\u001a\u000202H\u0016J\u000e\u00105\u001a\u0002002\u0006\u0010\u001a\u001a\u00020\u001bR\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u001a\u0010\u0017\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u0018\u0010\u000e\"\u0004\b\u0019\u0010\u0010R\u001c\u0010\u001a\u001a\u0004\u0018\u00010\u001bX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\u001c\u0010\u001d\"\u0004\b\u001e\u0010\u001fR\u001a\u0010 \u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b!\u0010\u000e\"\u0004\b\"\u0010\u0010R\u001a\u0010#\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b$\u0010\u000e\"\u0004\b%\u0010\u0010R\u001a\u0010&\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b\'\u0010\u000e\"\u0004\b(\u0010\u0010R\u001a\u0010)\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b*\u0010\u000e\"\u0004\b+\u0010\u0010R\u001a\u0010,\u001a\u00020\fX\u0086\u000e\u00a2\u0006\u000e\n\u0000\u001a\u0004\b-\u0010\u000e\"\u0004\b.\u0010\u0010\u00a8\u00066"}, d2 = {"Lcom/lx/bluecollar/page/user/EntryRewardRecordsActivity$ViewHolder;", "Lcom/lx/bluecollar/adapter/BaseListAdapter$BaseViewHolder;", "itemView", "Landroid/view/View;", "(Lcom/lx/bluecollar/page/user/EntryRewardRecordsActivity;Landroid/view/View;)V", "assureImg", "Landroid/support/v7/widget/AppCompatImageView;", "getAssureImg", "()Landroid/support/v7/widget/AppCompatImageView;", "setAssureImg", "(Landroid/support/v7/widget/AppCompatImageView;)V", "condition", "Landroid/support/v7/widget/AppCompatTextView;", "getCondition", "()Landroid/support/v7/widget/AppCompatTextView;", "setCondition", "(Landroid/support/v7/widget/AppCompatTextView;)V", "countDownView", "Lcom/lx/bluecollar/widget/CountDownView;", "getCountDownView", "()Lcom/lx/bluecollar/widget/CountDownView;", "setCountDownView", "(Lcom/lx/bluecollar/widget/CountDownView;)V", "dakaBtn", "getDakaBtn", "setDakaBtn", "listener", "Lcom/lx/bluecollar/listener/RecyclerViewItemClickListener;", "getListener", "()Lcom/lx/bluecollar/listener/RecyclerViewItemClickListener;", "setListener", "(Lcom/lx/bluecollar/listener/RecyclerViewItemClickListener;)V", "name", "getName", "setName", "notice", "getNotice", "setNotice", "proofBtn", "getProofBtn", "setProofBtn", "reward", "getReward", "setReward", "status", "getStatus", "setStatus", "onBindViewHolder", "", "position", "", "onItemClick", "view", "setProofClickListener", "xzj-v1.5.8.36-20190517114321-pro_release"}, k = 1, mv = {1, 1, 13})
    public final class ViewHolder extends BaseListAdapter.BaseViewHolder {
        @NotNull
        private AppCompatImageView assureImg;
        @NotNull
        private CountDownView countDownView;
        @NotNull
        private AppCompatTextView name;
        @NotNull
        private AppCompatTextView reward;
        @NotNull
        private AppCompatTextView condition;
        @NotNull
        private AppCompatTextView status;
        @NotNull
        private AppCompatTextView notice;
        @NotNull
        private AppCompatTextView dakaBtn;
        @NotNull
        private AppCompatTextView proofBtn;
        @Nullable
        private RecyclerViewItemClickListener listener;

        @NotNull
        public final AppCompatImageView getAssureImg() {
            return this.assureImg;
        }

        @NotNull
        public final CountDownView getCountDownView() {
            return this.countDownView;
        }

        @NotNull
        public final AppCompatTextView getName() {
            return this.name;
        }

        @NotNull
        public final AppCompatTextView getReward() {
            return this.reward;
        }

        @NotNull
        public final AppCompatTextView getCondition() {
            return this.condition;
        }

        @NotNull
        public final AppCompatTextView getStatus() {
            return this.status;
        }

        @NotNull
        public final AppCompatTextView getNotice() {
            return this.notice;
        }

        @NotNull
        public final AppCompatTextView getDakaBtn() {
            return this.dakaBtn;
        }

        @NotNull
        public final AppCompatTextView getProofBtn() {
            return this.proofBtn;
        }

        @Nullable
        public final RecyclerViewItemClickListener getListener() {
            return this.listener;
        }

        public final void setName(@NotNull AppCompatTextView name) {
            Intrinsics.checkParameterIsNotNull(name, "<set-?>");
            this.name = name;
        }

        public final void setCountDownView(@NotNull CountDownView countDownView) {
            Intrinsics.checkParameterIsNotNull(countDownView, "<set-?>");
            this.countDownView = countDownView;
        }

        public final void setAssureImg(@NotNull AppCompatImageView assureImg) {
            Intrinsics.checkParameterIsNotNull(assureImg, "<set-?>");
            this.assureImg = assureImg;
        }

        public final void setReward(@NotNull AppCompatTextView reward) {
            Intrinsics.checkParameterIsNotNull(reward, "<set-?>");
            this.reward = reward;
        }

        public final void setCondition(@NotNull AppCompatTextView condition) {
            Intrinsics.checkParameterIsNotNull(condition, "<set-?>");
            this.condition = condition;
        }

        public final void setStatus(@NotNull AppCompatTextView status) {
            Intrinsics.checkParameterIsNotNull(status, "<set-?>");
            this.status = status;
        }

        public final void setNotice(@NotNull AppCompatTextView notice) {
            Intrinsics.checkParameterIsNotNull(notice, "<set-?>");
            this.notice = notice;
        }

        public final void setDakaBtn(@NotNull AppCompatTextView dakaBtn) {
            Intrinsics.checkParameterIsNotNull(dakaBtn, "<set-?>");
            this.dakaBtn = dakaBtn;
        }

        public final void setProofBtn(@NotNull AppCompatTextView proofBtn) {
            Intrinsics.checkParameterIsNotNull(proofBtn, "<set-?>");
            this.proofBtn = proofBtn;
        }

        public final void setProofClickListener(@NotNull RecyclerViewItemClickListener listener) {
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.listener = listener;
        }

        public final void setListener(@Nullable RecyclerViewItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(@NotNull View view, int position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
        }

        @Override
        public void onBindViewHolder(int position) {
            Ref.ObjectRef entryRewardRecordInfo;
            Object item;
            int textRes;
            int colorRes;
            long currentTimeMillis;
            long time;
            entryRewardRecordInfo = new Ref.ObjectRef();
            item = access$getMDataList$p(EntryRewardRecordsActivity.this).get(position);
            Intrinsics.checkExpressionValueIsNotNull(item, "mDataList[position]");
            entryRewardRecordInfo.element = (EntryRewardRecordInfo) item;
            if (((EntryRewardRecordInfo) entryRewardRecordInfo.element).getAssureValid()) {
                this.countDownView.setVisibility(View.VISIBLE);
                currentTimeMillis = System.currentTimeMillis();
                if (((EntryRewardRecordInfo) entryRewardRecordInfo.element).getStatus() == 0) {
                    time = ((EntryRewardRecordInfo) entryRewardRecordInfo.element).getEnd() - ((EntryRewardRecordInfo) entryRewardRecordInfo.element).getBegin();
                } else {
                    time = ((EntryRewardRecordInfo) entryRewardRecordInfo.element).getEnd() - currentTimeMillis;
                }
                this.countDownView.setTime(time);
                if (((EntryRewardRecordInfo) entryRewardRecordInfo.element).getStatus() != 0) {
                    this.countDownView.countDownStart();
                }
            } else {
                this.countDownView.setVisibility(View.GONE);
            }
            this.name.setText(((EntryRewardRecordInfo) entryRewardRecordInfo.element).getPositionName());
            if (((EntryRewardRecordInfo) entryRewardRecordInfo.element).getAssure()) {
                this.assureImg.setVisibility(View.VISIBLE);
                ImageUtil.loadProductTypeImage(EntryRewardRecordsActivity.this, this.assureImg, "kfb-small.png");
            } else {
                this.assureImg.setVisibility(View.GONE);
            }
            this.reward.setText("入职奖励" + ((EntryRewardRecordInfo) entryRewardRecordInfo.element).getUserFee() + "元");
            this.condition.setText(((EntryRewardRecordInfo) entryRewardRecordInfo.element).getReturnConditions());
            if (((EntryRewardRecordInfo) entryRewardRecordInfo.element).getClock()) {
                this.dakaBtn.setVisibility(View.VISIBLE);
                this.status.setVisibility(View.GONE);
                ShapeUtils.setShape$default(ShapeUtils.INSTANCE, this.dakaBtn, EntryRewardRecordsActivity.this.getResources().getColor(R.color.yellow_FF6200), null, null, 0, 0, EntryRewardRecordsActivity.this.getResources().getDimension(R.dimen.dp_18), 0.0F, 0.0F, 0.0F, 0.0F, 1980, null);
                this.dakaBtn.setOnClickListener(new RewardRecordClickListener(this));
            } else {
                this.dakaBtn.setVisibility(View.GONE);
                this.status.setVisibility(View.VISIBLE);
                textRes = R.string.reward_status_discard;
                colorRes = R.color.black_999999;
                switch (((EntryRewardRecordInfo) entryRewardRecordInfo.element).getStatus()) {
                    case 0:
                    default:
                        textRes = R.string.reward_status_process;
                        colorRes = R.color.blue_3480FB;
                        break;
                    case 1:
                        textRes = R.string.reward_status_auditing;
                        colorRes = R.color.yellow_FF6200;
                        break;
                    case 2:
                    case 3:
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
                }
                this.status.setText(EntryRewardRecordsActivity.this.getString(textRes));
                this.status.setTextColor(EntryRewardRecordsActivity.this.getResources().getColor(colorRes));
                this.status.setOnClickListener(new WithdrawClickListener(this, entryRewardRecordInfo));
            }
            this.notice.setText(((EntryRewardRecordInfo) entryRewardRecordInfo.element).getReason());
            this.proofBtn.setOnClickListener(new RecordClickListener(this, position));
        }

        public ViewHolder(@NotNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.item_entryreward_name_tv);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026item_entryreward_name_tv)");
            this.name = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.item_entryreward_countdown_group);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026ryreward_countdown_group)");
            this.countDownView = (CountDownView) view;
            view = itemView.findViewById(R.id.item_entryreward_assure_img);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026m_entryreward_assure_img)");
            this.assureImg = (AppCompatImageView) view;
            view = itemView.findViewById(R.id.item_entryreward_reward_tv);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026em_entryreward_reward_tv)");
            this.reward = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.item_entryreward_requirement_tv);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026tryreward_requirement_tv)");
            this.condition = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.item_entryreward_status_tv);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026em_entryreward_status_tv)");
            this.status = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.item_entryreward_notice_tv);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026em_entryreward_notice_tv)");
            this.notice = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.item_entryreward_check_btn);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026em_entryreward_check_btn)");
            this.proofBtn = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.item_entryreward_daka_btn);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.findViewById(R.\u2026tem_entryreward_daka_btn)");
            this.dakaBtn = (AppCompatTextView) view;
        }
    }

    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(@NotNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, EntryRewardRecordsActivity.class));
        }
    }
}
