package com.lx.bluecollar.viewholder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.channey.utils.ShapeUtils;
import com.channey.utils.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.bean.common.TagInfo;
import com.lx.bluecollar.bean.job.JobDetailInfo;
import com.lx.bluecollar.listener.RecyclerViewItemClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ImageUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class CommonPositionHolder extends BaseListAdapter.BaseViewHolder {

    private BaseActivity context;
    @NotNull
    private AppCompatTextView titleTv;
    @NotNull
    private AppCompatImageView assureImg;
    @NotNull
    private AppCompatImageView dailySalaryImg;
    @NotNull
    private AppCompatImageView dailyReturnImg;
    @NotNull
    private AppCompatTextView salary;
    @NotNull
    private AppCompatTextView address;
    @NotNull
    private AppCompatTextView count;
    @NotNull
    private TagFlowLayout tagList;
    @NotNull
    private AppCompatTextView line;
    @NotNull
    private AppCompatImageView zxImg;
    @NotNull
    private ArrayList<JobDetailInfo> list = new ArrayList<>();
    @Nullable
    private RecyclerViewItemClickListener listener;
    @NotNull
    private AppCompatTextView yuzhiTv;
    @NotNull
    private LinearLayout rewardLL;
    @NotNull
    private AppCompatTextView rewardTv;
    @NotNull
    private AppCompatTextView rewardTitleTv;
    @NotNull
    private AppCompatTextView wageTv;
    @NotNull
    private ConstraintLayout contentGroup;
    @NotNull
    private AppCompatTextView slogenTv;
    @NotNull
    private AppCompatTextView bottomGrayBg;
    @NotNull
    private AppCompatImageView vipFlagImg;

    /**
     * Every child view is looked up once, here, and checked against null. A layout that is missing
     * any of these ids fails at construction rather than during binding.
     */
    public CommonPositionHolder(@NotNull BaseActivity context, @NotNull View itemVIew) {

        super(itemVIew);
        this.context = context;
        View findViewById = this.itemView.findViewById(R.id.item_job_title_tv);

        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.item_job_title_tv)");
        this.titleTv = (AppCompatTextView) findViewById;
        AppCompatImageView findViewById2 = itemView.findViewById(R.id.item_job_assure_img);

        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.item_job_assure_img)");
        this.assureImg = (AppCompatImageView) findViewById2;
        AppCompatImageView findViewById3 = itemView.findViewById(R.id.item_job_dailySalary_img);

        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "itemView.findViewById(R.…item_job_dailySalary_img)");
        this.dailySalaryImg = (AppCompatImageView) findViewById3;
        AppCompatImageView findViewById4 = itemView.findViewById(R.id.item_job_dailyRetrun_img);

        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "itemView.findViewById(R.…item_job_dailyRetrun_img)");
        this.dailyReturnImg = (AppCompatImageView) findViewById4;
        AppCompatTextView findViewById5 = itemView.findViewById(R.id.item_job_salary_tv);

        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "itemView.findViewById(R.id.item_job_salary_tv)");
        this.salary = (AppCompatTextView) findViewById5;
        AppCompatTextView findViewById6 = itemView.findViewById(R.id.item_job_address_tv);

        Intrinsics.checkExpressionValueIsNotNull(findViewById6, "itemView.findViewById(R.id.item_job_address_tv)");
        this.address = (AppCompatTextView) findViewById6;
        AppCompatTextView findViewById7 = itemView.findViewById(R.id.item_job_count_tv);

        Intrinsics.checkExpressionValueIsNotNull(findViewById7, "itemView.findViewById(R.id.item_job_count_tv)");
        this.count = (AppCompatTextView) findViewById7;
        TagFlowLayout findViewById8 = itemView.findViewById(R.id.item_job_tag_list);

        Intrinsics.checkExpressionValueIsNotNull(findViewById8, "itemView.findViewById(R.id.item_job_tag_list)");
        this.tagList = (TagFlowLayout) findViewById8;
        AppCompatTextView findViewById9 = itemView.findViewById(R.id.item_job_line_tv);

        Intrinsics.checkExpressionValueIsNotNull(findViewById9, "itemView.findViewById(R.id.item_job_line_tv)");
        this.line = (AppCompatTextView) findViewById9;
        AppCompatImageView findViewById10 = this.itemView.findViewById(R.id.item_job_zx_img);

        Intrinsics.checkExpressionValueIsNotNull(findViewById10, "itemView.findViewById(R.id.item_job_zx_img)");
        this.zxImg = (AppCompatImageView) findViewById10;
        View findViewById11 = itemView.findViewById(R.id.item_position_yuzhi_tv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById11, "itemView.findViewById(R.id.item_position_yuzhi_tv)");
        this.yuzhiTv = (AppCompatTextView) findViewById11;
        LinearLayout findViewById12 = itemView.findViewById(R.id.item_position_reward_ll);
        Intrinsics.checkExpressionValueIsNotNull(findViewById12, "itemView.findViewById(R.….item_position_reward_ll)");
        this.rewardLL = (LinearLayout) findViewById12;
        AppCompatTextView findViewById13 = itemView.findViewById(R.id.item_position_reward_tv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById13, "itemView.findViewById(R.….item_position_reward_tv)");
        this.rewardTv = (AppCompatTextView) findViewById13;
        AppCompatTextView findViewById14 = itemView.findViewById(R.id.item_position_rewardTitle_tv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById14, "itemView.findViewById(R.…_position_rewardTitle_tv)");
        this.rewardTitleTv = (AppCompatTextView) findViewById14;
        AppCompatTextView findViewById15 = itemView.findViewById(R.id.item_position_wage_tv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById15, "itemView.findViewById(R.id.item_position_wage_tv)");
        this.wageTv = (AppCompatTextView) findViewById15;
        ConstraintLayout findViewById16 = itemView.findViewById(R.id.item_job_content_group);
        Intrinsics.checkExpressionValueIsNotNull(findViewById16, "itemView.findViewById(R.id.item_job_content_group)");
        this.contentGroup = (ConstraintLayout) findViewById16;
        AppCompatTextView findViewById17 = itemView.findViewById(R.id.item_position_slogen_tv);
        Intrinsics.checkExpressionValueIsNotNull(findViewById17, "itemView.findViewById(R.….item_position_slogen_tv)");
        this.slogenTv = (AppCompatTextView) findViewById17;
        AppCompatTextView findViewById18 = itemView.findViewById(R.id.item_job_bottom_gray_bg);
        Intrinsics.checkExpressionValueIsNotNull(findViewById18, "itemView.findViewById(R.….item_job_bottom_gray_bg)");
        this.bottomGrayBg = (AppCompatTextView) findViewById18;
        AppCompatImageView findViewById19 = itemView.findViewById(R.id.item_job_vipflag_img);
        Intrinsics.checkExpressionValueIsNotNull(findViewById19, "itemView.findViewById(R.id.item_job_vipflag_img)");
        this.vipFlagImg = (AppCompatImageView) findViewById19;
    }

    @NotNull
    public BaseActivity getContext() {
        return context;
    }

    public void setContext(@NotNull BaseActivity context) {
        this.context = context;
    }

    @NotNull
    public AppCompatTextView getTitleTv() {
        return titleTv;
    }

    public void setTitleTv(@NotNull AppCompatTextView titleTv) {
        this.titleTv = titleTv;
    }

    @NotNull
    public AppCompatImageView getAssureImg() {
        return assureImg;
    }

    public void setAssureImg(@NotNull AppCompatImageView assureImg) {
        this.assureImg = assureImg;
    }

    @NotNull
    public AppCompatImageView getDailySalaryImg() {
        return dailySalaryImg;
    }

    public void setDailySalaryImg(@NotNull AppCompatImageView dailySalaryImg) {
        this.dailySalaryImg = dailySalaryImg;
    }

    @NotNull
    public AppCompatImageView getDailyReturnImg() {
        return dailyReturnImg;
    }

    public void setDailyReturnImg(@NotNull AppCompatImageView dailyReturnImg) {
        this.dailyReturnImg = dailyReturnImg;
    }

    @NotNull
    public AppCompatTextView getSalary() {
        return salary;
    }

    public void setSalary(@NotNull AppCompatTextView salary) {
        this.salary = salary;
    }

    @NotNull
    public AppCompatTextView getAddress() {
        return address;
    }

    public void setAddress(@NotNull AppCompatTextView address) {
        this.address = address;
    }

    @NotNull
    public AppCompatTextView getCount() {
        return count;
    }

    public void setCount(@NotNull AppCompatTextView count) {
        this.count = count;
    }

    @NotNull
    public TagFlowLayout getTagList() {
        return tagList;
    }

    public void setTagList(@NotNull TagFlowLayout tagList) {
        this.tagList = tagList;
    }

    @NotNull
    public AppCompatTextView getLine() {
        return line;
    }

    public void setLine(@NotNull AppCompatTextView line) {
        this.line = line;
    }

    @NotNull
    public AppCompatImageView getZxImg() {
        return zxImg;
    }

    public void setZxImg(@NotNull AppCompatImageView zxImg) {
        this.zxImg = zxImg;
    }

    @NotNull
    public ArrayList<JobDetailInfo> getList() {
        return list;
    }

    public void setList(@NotNull ArrayList<JobDetailInfo> list) {
        this.list = list;
    }

    @Nullable
    public RecyclerViewItemClickListener getListener() {
        return listener;
    }

    public void setListener(@Nullable RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @NotNull
    public AppCompatTextView getYuzhiTv() {
        return yuzhiTv;
    }

    public void setYuzhiTv(@NotNull AppCompatTextView yuzhiTv) {
        this.yuzhiTv = yuzhiTv;
    }

    @NotNull
    public LinearLayout getRewardLL() {
        return rewardLL;
    }

    public void setRewardLL(@NotNull LinearLayout rewardLL) {
        this.rewardLL = rewardLL;
    }

    @NotNull
    public AppCompatTextView getRewardTv() {
        return rewardTv;
    }

    public void setRewardTv(@NotNull AppCompatTextView rewardTv) {
        this.rewardTv = rewardTv;
    }

    @NotNull
    public AppCompatTextView getRewardTitleTv() {
        return rewardTitleTv;
    }

    public void setRewardTitleTv(@NotNull AppCompatTextView rewardTitleTv) {
        this.rewardTitleTv = rewardTitleTv;
    }

    @NotNull
    public AppCompatTextView getWageTv() {
        return wageTv;
    }

    public void setWageTv(@NotNull AppCompatTextView wageTv) {
        this.wageTv = wageTv;
    }

    @NotNull
    public ConstraintLayout getContentGroup() {
        return contentGroup;
    }

    public void setContentGroup(@NotNull ConstraintLayout contentGroup) {
        this.contentGroup = contentGroup;
    }

    @NotNull
    public AppCompatTextView getSlogenTv() {
        return slogenTv;
    }

    public void setSlogenTv(@NotNull AppCompatTextView slogenTv) {
        this.slogenTv = slogenTv;
    }

    @NotNull
    public AppCompatTextView getBottomGrayBg() {
        return bottomGrayBg;
    }

    public void setBottomGrayBg(@NotNull AppCompatTextView bottomGrayBg) {
        this.bottomGrayBg = bottomGrayBg;
    }

    @NotNull
    public AppCompatImageView getVipFlagImg() {
        return vipFlagImg;
    }

    public void setVipFlagImg(@NotNull AppCompatImageView vipFlagImg) {
        this.vipFlagImg = vipFlagImg;
    }

    // Number of leading tags whose joined text stays within 16 characters
    private int getSuitableTagIndex(ArrayList<TagInfo> tags) {

        // The loop keeps appending tag values and stops at the first tag that pushes the total
        // past 16 characters. That tag's index is returned, so it and every tag after it are left
        // out. For example, with values of length 6, 8 and 4, the running lengths are 6, 14 and
        // 18, so 2 is returned and two tags are shown. An empty list skips the loop and returns 0.
        // If all the tags fit, the full size is returned.
        int index = tags.size() - 1;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= index; i++) {
            builder.append(tags.get(i).getValue());
            if (builder.length() > 16) {
                return i;
            }
        }
        return tags.size();
    }

    @Override
    public void onBindViewHolder(int position) {

        // list must have been supplied through setDataList before binding, and position must be
        // within its range. The list starts out empty, so binding earlier would throw.
        JobDetailInfo info = list.get(position);

        // The rounded background is reapplied on every bind because recycled rows may have had
        // their drawable replaced.
        ShapeUtils.applyShape$default(ShapeUtils.INSTANCE, contentGroup, 0, null, null, 0, 0, context.getResources().getDimension(R.dimen.dp_10), 0, 0, 0, 0, 1982, null);

        //vip标志
        if (info.getCheckInRedPacket()) {
            vipFlagImg.setVisibility(View.VISIBLE);
        } else {
            vipFlagImg.setVisibility(View.GONE);
        }
        //职位名称

        titleTv.setText(info.getPositionName());

        //地址
        address.setText(info.getArea());
        // The hire count is only shown when it is positive. Its text starts with a separator so it
        // can sit right after the address.
        if (info.getApplyCount() > 0) {
            count.setText(" | 入职" + info.getApplyCount());
            count.setVisibility(View.VISIBLE);
        } else {
            count.setVisibility(View.GONE);
        }

        // The badge image is only loaded when the flag is set. A hidden badge keeps the previously
        // loaded image until it is shown again.
        if (info.isRx()) {
            dailySalaryImg.setVisibility(View.VISIBLE);
            ImageUtil.loadProductTypeImage(context, dailySalaryImg, "rx-small.png");
        } else {
            dailySalaryImg.setVisibility(View.GONE);
        }
        if (info.getAssure()) {
            assureImg.setVisibility(View.VISIBLE);
            ImageUtil.loadProductTypeImage(context, assureImg, "kfb-small.png");
        } else {
            assureImg.setVisibility(View.GONE);
        }

        //先看预支
        String prepaidSalary;
        // The rxl prepaid value wins over the zx one. Null, empty and the exact text "0" all count
        // as absent. Other zero spellings, such as "0.0", are still shown.
        if (StringUtils.INSTANCE.isNotEmpty(info.getRxlPrepaidSalary()) &&
                !Intrinsics.areEqual("0", info.getRxlPrepaidSalary())) {
            prepaidSalary = info.getRxlPrepaidSalary();
        } else if (!StringUtils.INSTANCE.isEmpty(info.getZxPrepaidSalary()) &&
                !Intrinsics.areEqual("0", info.getZxPrepaidSalary())) {
            prepaidSalary = info.getZxPrepaidSalary();
        } else {
            prepaidSalary = null;
        }

        // If neither source qualifies, prepaidSalary stays null and the badge is hidden.
        if (StringUtils.INSTANCE.isNotEmpty(prepaidSalary)) {
            yuzhiTv.setVisibility(View.VISIBLE);
            yuzhiTv.setText("预支:" + prepaidSalary);
            ShapeUtils.applyShape$default(ShapeUtils.INSTANCE,
                    yuzhiTv, context.getResources().getColor(R.color.yellow_FF6200), null, null, 0, 0, context.getResources().getDimension(R.dimen.dp_3), 0, 0, 0, 0, 1980, null);
        } else {
            yuzhiTv.setVisibility(View.GONE);
        }
        //招工返
        boolean hasMaleFee = false;
        if (StringUtils.INSTANCE.isNotEmpty(info.getUserMaleFee()) && !Intrinsics.areEqual("0", info.getUserMaleFee())) {
            hasMaleFee = true;
        }
        boolean hasFemaleFee = false;
        if (StringUtils.INSTANCE.isNotEmpty(info.getUserFemaleFee()) && !Intrinsics.areEqual("0", info.getUserFemaleFee())) {
            hasFemaleFee = true;
        }
        boolean hasReward = hasMaleFee || hasFemaleFee;
        if (!hasReward) {
            rewardLL.setVisibility(View.GONE);
        } else {
            rewardLL.setVisibility(View.VISIBLE);
            float radius = context.getResources().getDimension(R.dimen.dp_3);
            // The title and the value pieces get complementary corner radii from the same radius,
            // so together they read as one rounded pill. The title is filled with the yellow
            // color, while the value only uses it as its second color argument.
            ShapeUtils.applyShape$default(ShapeUtils.INSTANCE,
                    rewardTitleTv, context.getResources().getColor(R.color.yellow_FF6200), null, null, 0, context.getResources().getColor(R.color.yellow_FF6200), 0.0f, radius, 0.0f, radius, 0.0f, 1372, null);
            ShapeUtils.applyShape$default(ShapeUtils.INSTANCE,
                    rewardTv, 0, null, null, 0, context.getResources().getColor(R.color.yellow_FF6200), 0.0f, 0.0f, radius, 0.0f, radius, 734, null);
            if (hasMaleFee && hasFemaleFee) {
                // The fees are compared as strings. Equal text shows the plain "返" label with the
                // raw text. Text that differs but is numerically equal, such as "300" and "300.0",
                // still goes to the parsing branch.
                if (Intrinsics.areEqual(info.getUserMaleFee(), info.getUserFemaleFee())) {
                    rewardTitleTv.setText("返");
                    rewardTv.setText(info.getUserMaleFee() + "元");
                } else {
                    // Both fees are parsed here. Text that is not a number throws
                    // NumberFormatException and the bind fails. When both fees are set but differ,
                    // the larger one is shown after formatDouble, with the "最高返" label.
                    double maleReward = Double.parseDouble(info.getUserMaleFee());
                    double femaleReward = Double.parseDouble(info.getUserFemaleFee());
                    double max = Math.max(maleReward, femaleReward);
                    String result = StringUtils.INSTANCE.formatDouble(max);
                    rewardTitleTv.setText("最高返");
                    rewardTv.setText(result + "元");
                }
            } else if (hasMaleFee) {
                rewardTitleTv.setText("最高返");
                rewardTv.setText(info.getUserMaleFee() + "元");
            } else if (hasFemaleFee) {
                rewardTitleTv.setText("最高返");
                rewardTv.setText(info.getUserFemaleFee() + "元");
            }
        }
        //工时
        if (!StringUtils.INSTANCE.isEmpty(info.getHourlyWage()) &&
                !Intrinsics.areEqual("0", info.getHourlyWage())) {
            wageTv.setVisibility(View.VISIBLE);
            wageTv.setText("工时费:" + info.getHourlyWage());
        } else if (!StringUtils.INSTANCE.isEmpty(info.getRxlWage()) &&
                !Intrinsics.areEqual("0", info.getRxlWage())) {
            wageTv.setVisibility(View.VISIBLE);
            wageTv.setText("工时费:" + info.getRxlWage());
        } else if ((!StringUtils.INSTANCE.isEmpty(info.getMaleToll()) &&
                !Intrinsics.areEqual("0", info.getMaleToll()))
                || (!StringUtils.INSTANCE.isEmpty(info.getFemaleToll()) &&
                !Intrinsics.areEqual("0", info.getFemaleToll()))) {
            wageTv.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // Each toll is parsed again here, and only positive values are appended. A value that
            // passed the "0" check above but is not numeric throws NumberFormatException. A
            // negative toll can pass the check above yet contribute nothing, which leaves only the
            // "收费:" prefix.
            if (!StringUtils.INSTANCE.isEmpty(info.getMaleToll()) && Double.parseDouble(info.getMaleToll()) > 0) {
                // The male part ends with a space so that the female part can follow it on the
                // same line.
                builder.append("男:")
                        .append(info.getMaleToll())
                        .append("元 ");
            }
            if (!StringUtils.INSTANCE.isEmpty(info.getFemaleToll()) && Double.parseDouble(info.getFemaleToll()) > 0) {
                builder.append("女:")
                        .append(info.getFemaleToll())
                        .append("元");
            }
            wageTv.setText("收费:" + builder);
        } else {
            wageTv.setVisibility(View.GONE);
        }
        // Both ends of the range are always printed as integers, for example "3000-5000元". Nothing
        // special is done when min equals max or either one is 0.
        int minSalaryDaily = info.getMinSalary();
        int maxSalaryDaily = info.getMaxSalary();
        StringBuilder builder = new StringBuilder();
        //薪资
        builder.append(minSalaryDaily)
                .append('-')
                .append(maxSalaryDaily)
                .append("元");
        salary.setText(builder);

        // The slogan and the tag row exclusively share the same spot: exactly one of the two is
        // visible for each item.
        if (StringUtils.INSTANCE.isEmpty(info.getSlogan())) {

            slogenTv.setVisibility(View.GONE);
            tagList.setVisibility(View.VISIBLE);
            int index = getSuitableTagIndex(info.getTags());
            // The index is never larger than tags.size(), so subList stays in range. The sublist
            // is a view over info.getTags(), not a copy.
            List<TagInfo> fromTags = info.getTags().subList(0, index);
            Intrinsics.checkExpressionValueIsNotNull(fromTags, "info.tags.subList(0,index)");
            loadTags(context, fromTags, tagList);
        } else {
            slogenTv.setVisibility(View.VISIBLE);
            tagList.setVisibility(View.GONE);
            slogenTv.setText(info.getSlogan());
            ShapeUtils.applyShape$default(ShapeUtils.INSTANCE,
                    slogenTv, context.getResources().getColor(R.color.red_FFE6EE), null, null, 0, 0, context.getResources().getDimension(R.dimen.dp_2), 0, 0, 0, 0, 1980, null);
        }

        // A new listener carrying this position is attached on every bind, so a recycled row never
        // reports the position it was first bound with.
        this.itemView.setOnClickListener(new PositionClickListener(this, position));



        //专属标识
        if (info.getZx()) {
            zxImg.setVisibility(View.VISIBLE);
            ImageUtil.loadProductTypeImage(context, zxImg, "zx-small.png");
        } else {
            zxImg.setVisibility(View.GONE);
        }

        //日日返标识
        if (info.getRrf()) {
            dailyReturnImg.setVisibility(View.VISIBLE);
            ImageUtil.loadProductTypeImage(context, dailyReturnImg, "rrf-small.png");
        } else {
            dailyReturnImg.setVisibility(View.GONE);
        }

        // Only the last row of a list of six or fewer items draws the gray filler. It is sized to
        // cover the empty rows below it. For example, with 4 items the last one (position 3) gets
        // a filler of (6 - 4) = 2 item heights. If the list has exactly 6 items, the height is 0.
        // itemView.getHeight() is 0 until the row has been laid out, so a row bound before layout
        // gets no visible filler.
        if (position == list.size() - 1 && list.size() <= 6) {
            int height = (6 - list.size()) * itemView.getHeight();
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            bottomGrayBg.setLayoutParams(lp);
            bottomGrayBg.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so every other row must hide the filler explicitly. Otherwise a
            // filler left over from an earlier last-row binding would show through.
            bottomGrayBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(@NotNull View view, int position) {

        // The listener is optional. Clicks are silently ignored until setItemOnClickListener has
        // been called.
        if (listener != null) {
            listener.onClick(view, position);
        }
    }

    /**
     * The list is stored by reference, not copied. Changes made by the caller are seen on the next
     * bind.
     */
    public void setDataList(@NotNull ArrayList<JobDetailInfo> list) {

        this.list = list;
    }



    public void setItemOnClickListener(@NotNull RecyclerViewItemClickListener listener) {

        this.listener = listener;
    }

    /**
     * The tag texts are collected in the same order as the tags, so position i in checkStateValues
     * matches tags.get(i).
     */
    private void loadTags(BaseActivity activity, List<TagInfo> tags, TagFlowLayout tagList) {

            ArrayList<String> checkStateValues;

            checkStateValues = new ArrayList<>();

            for (TagInfo info : tags) {
                checkStateValues.add(info.getValue());
            }

            tagList.setAdapter(new TagListAdapter(this, activity, tagList, tags,checkStateValues));
        }
}
