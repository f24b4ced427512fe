/*
 * Builds and shows three kinds of PopupWindow anchored below a view: a filter panel with three tag
 * flow layouts (welfare, character, area), a sort-type list in a RecyclerView, and a full-screen
 * image. Each window is kept in a static field and reused; calling a show method while that window
 * is showing dismisses it instead of rebuilding it. Each window's dismiss listener clears its
 * static field, and the adapters tied to it, so the next show builds a fresh window from the
 * context then given. In the filter panel, previously selected tags are turned into positions by
 * listToSet before they reach the flow adapters. The static methods taking a mask and an unused
 * Object null out chosen arguments and forward to the instance methods, while the static accessors
 * ignore their DialogUtil argument and read or write the shared fields.
 */
package com.lx.bluecollar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.channey.utils.text.StringUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.position.SortTypeAdapter;
import com.lx.bluecollar.bean.position.FilterConditionInfo;
import com.lx.bluecollar.callback.ItemClickListener;
import com.lx.bluecollar.page.BaseActivity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * PopupWindow工具类
 */
public final class DialogUtil {


    /**
     * Passed to the click listener of the filter panel's submit button, which builds the three
     * sets; all three are declared non-null.
     */
    public interface FilterConditionSelectFinishedListener {
        void onSelected(@NotNull Set<Integer> welfareIds,
                        @NotNull Set<Integer> characterIds, @NotNull Set<Integer> areaIds);
    }

    /**
     * Sort-type window; set on the first showSortTypePop and reset to null by its own dismiss
     * listener.
     */
    private static PopupWindow mSortTypePop;
    /**
     * Adapter of the sort list; created anew on each show and cleared together with mSortTypePop
     * on dismiss.
     */
    private static SortTypeAdapter mSortTypeAdapter;

    /**
     * Filter panel window; same lifecycle as mSortTypePop.
     */
    private static PopupWindow mFilterConditionPop;
    /**
     * Flow adapters of the filter panel, assigned by the load methods and set back to null when
     * the filter window is dismissed; the get and set accessors expose them to other code.
     */
    private static TagAdapter<String> mWelfareTagAdapter;
    private static TagAdapter<String> mCharacterAdapter;
    private static TagAdapter<String> mAreaAdapter;
    /**
     * Full-screen image window; cleared by its dismiss listener.
     */
    private static PopupWindow mFullScreenImgPop;

    /**
     * Shared instance for calling the instance methods; there are no instance fields, so every
     * caller works on the same static windows.
     */
    public static final DialogUtil INSTANCE = new DialogUtil();

    private DialogUtil() {
    }

    /**
     * 地区适配器
     */
    @Nullable
    public static final TagAdapter getAreaAdapter(DialogUtil dialogUtil) {
        // The DialogUtil argument is ignored; the value is null before the first filter panel is
        // shown and again after it is dismissed.
        return mAreaAdapter;
    }

    /**
     * 人物特征适配器
     */
    @Nullable
    public static final TagAdapter getCharacterAdapter(DialogUtil dialogUtil) {
        return mCharacterAdapter;
    }

    @Nullable
    public static final PopupWindow getFullScreenImgPop(DialogUtil dialogUtil) {
        return mFullScreenImgPop;
    }

    /**
     * 福利标签适配器
     */
    @Nullable
    public static final TagAdapter getWelfareAdapter(DialogUtil dialogUtil) {
        return mWelfareTagAdapter;
    }

    /**
     * Replaces the shared adapter without rebinding any flow layout; the next dismiss of the
     * filter window still resets it to null.
     */
    public static final void setAreaAdapter(DialogUtil dialogUtil, @Nullable TagAdapter tagAdapter) {
        mAreaAdapter = tagAdapter;
    }

    public static final void setCharacterAdapter(DialogUtil dialogUtil, @Nullable TagAdapter tagAdapter) {
        mCharacterAdapter = tagAdapter;
    }

    public static final void setWelfareAdapter(DialogUtil dialogUtil, @Nullable TagAdapter tagAdapter) {
        mWelfareTagAdapter = tagAdapter;
    }

    public static final void setFullScreenImgPop(DialogUtil dialogUtil, @Nullable PopupWindow popupWindow) {
        mFullScreenImgPop = popupWindow;
    }

    /**
     * 设置流式布局（福利）
     */
    private final void loadWelfare(BaseActivity activity, ArrayList<FilterConditionInfo.TagInfo> datas, TagFlowLayout flowLayout, ArrayList<FilterConditionInfo.TagInfo> selectedDatas) {

        // Names are collected in datas order, so position i in the flow layout stands for
        // datas.get(i); the list is handed to the adapter both wrapped and bare.
        Ref.ObjectRef<ArrayList<String>> name = new Ref.ObjectRef<>();
        name.element = new ArrayList<>();
        for (FilterConditionInfo.TagInfo tagInfo : datas) {
            name.element.add(tagInfo.getName());
        }

        TagAdapter<String> tagAdapter =
                new FilterConditionTagAdapter(activity, flowLayout, datas, name, name.element);
        // Kept statically so getWelfareAdapter can reach it while the panel is open.
        mWelfareTagAdapter = tagAdapter;
        flowLayout.setAdapter(tagAdapter);

        // The adapter selects by position, not by code, so the selected tags are translated into
        // indices of datas.
        Set<Integer> ids = listToSet(selectedDatas, datas);
        TagAdapter<String> welfareTagAdapter = mWelfareTagAdapter;
        if (welfareTagAdapter == null) {
            Intrinsics.throwNpe();
        }
        // Selection is applied after setAdapter so it refers to the tags just bound.
        welfareTagAdapter.setSelectedList(ids);

        flowLayout.setOnSelectListener(new NoopTagSelectListener());


    }


    /**
     * 设置流式布局 （地区）
     */
    private final void loadArea(BaseActivity activity, ArrayList<FilterConditionInfo.TagInfo> datas, TagFlowLayout flowLayout, ArrayList<FilterConditionInfo.TagInfo> selectedDatas) {

        Ref.ObjectRef<ArrayList<String>> name = new Ref.ObjectRef<>();
        name.element = new ArrayList<>();
        for (FilterConditionInfo.TagInfo tagInfo : datas) {
            name.element.add(tagInfo.getName());
        }

        // Same steps as loadWelfare; only the adapter class and the field it is stored in
        // (mAreaAdapter) differ.
        TagAdapter<String> tagAdapter = new FilterConditionAreaTagAdapter(activity, flowLayout, datas, name, name.element);
        mAreaAdapter = tagAdapter;
        flowLayout.setAdapter(tagAdapter);

        Set<Integer> ids = listToSet(selectedDatas, datas);
        TagAdapter<String> areaTagAdapter = DialogUtil.mAreaAdapter;
        if (areaTagAdapter == null) {
            Intrinsics.throwNpe();
        }
        areaTagAdapter.setSelectedList(ids);

        flowLayout.setOnSelectListener(new NoopTagSelectListener());


    }

    /**
     * 设置流式布局（人物特征）
     */
    private final void loadCharacter(BaseActivity activity, ArrayList<FilterConditionInfo.TagInfo> datas, TagFlowLayout flowLayout, ArrayList<FilterConditionInfo.TagInfo> selectedDatas) {

        Ref.ObjectRef<ArrayList<String>> name = new Ref.ObjectRef<>();
        name.element = new ArrayList<>();
        for (FilterConditionInfo.TagInfo tagInfo : datas) {
            name.element.add(tagInfo.getName());
        }

        // Same steps as loadWelfare, with the adapter stored in mCharacterAdapter.
        TagAdapter<String> tagAdapter = new FilterConditionCharacterTagAdapter(activity, flowLayout, datas, name, name.element);
        mCharacterAdapter = tagAdapter;
        flowLayout.setAdapter(tagAdapter);

        Set<Integer> ids = listToSet(selectedDatas, datas);
        TagAdapter<String> characterAdapter = DialogUtil.mCharacterAdapter;
        if (characterAdapter == null) {
            Intrinsics.throwNpe();
        }
        characterAdapter.setSelectedList(ids);

        flowLayout.setOnSelectListener(new NoopTagSelectListener());


    }

    /**
     * 设置流式布局（通用）
     */
    private final void flowListLoadData(BaseActivity activity, ArrayList<FilterConditionInfo.TagInfo> datas, TagFlowLayout flowLayout, ArrayList<FilterConditionInfo.TagInfo> selectedDatas) {

        // Same steps as the other loaders, except that the adapter stays local, so no static
        // getter can return it.
        Ref.ObjectRef<ArrayList<String>> name = new Ref.ObjectRef<>();
        name.element = new ArrayList<>();
        for (FilterConditionInfo.TagInfo tagInfo : datas) {
            name.element.add(tagInfo.getName());
        }

        TagAdapter<String> tagAdapter = new FilterConditionFlowTagAdapter(activity, flowLayout, datas, name, name.element);
        flowLayout.setAdapter(tagAdapter);
        tagAdapter.setSelectedList(listToSet(selectedDatas, datas));

        flowLayout.setOnSelectListener(new NoopTagSelectListener());


    }

    /**
     * Returns the indices in superSet whose code equals the code of some tag in list; e.g.
     * superSet codes x, y, z and list holding z and x give {2, 0}.
     */
    private final Set<Integer> listToSet(ArrayList<FilterConditionInfo.TagInfo> list, ArrayList<FilterConditionInfo.TagInfo> superSet) {
        Set<Integer> set = new HashSet<>();
        // A null selection list yields an empty set, so no tag starts selected.
        if (list != null) {
            for (FilterConditionInfo.TagInfo tagInfo : list) {
                int count = superSet.size();
                for (int index = 0; index < count; index++) {
                    // Null-safe equality on codes; a code that appears several times in superSet
                    // adds each of its indices, and a selected tag whose code is absent adds
                    // nothing.
                    if (Intrinsics.areEqual(tagInfo.getCode(), superSet.get(index).getCode())) {
                        set.add(index);
                    }
                }
            }
        }
        return set;
    }

    /**
     * Turns positions back into names; order follows the set's iteration order, and a position
     * outside nameList throws IndexOutOfBoundsException.
     */
    private final ArrayList<String> setToList(Set<Integer> set, ArrayList<String> nameList) {

        ArrayList<String> result = new ArrayList<>();

        for (Integer position : set) {
            result.add(nameList.get(position));
        }

        return result;
    }

    /**
     * No-op when no filter window exists; dismissing fires the listener set in
     * showFilterConditionPop, which clears the window and the three adapters.
     */
    public final void dismissFilterConditionPop() {
        if (mFilterConditionPop != null) {
            PopupWindow popupWindow;
            popupWindow = mFilterConditionPop;
            if (popupWindow == null) Intrinsics.throwNpe();
            popupWindow.dismiss();
        }
    }

    /**
     * 显示筛选条件PopupWindow，按 mask 填入默认参数
     */

    public static void showFilterConditionPop(DialogUtil dialogUtil, BaseActivity activity, FilterConditionInfo conditions, FilterConditionInfo selectedFilterConditions, View locView, PopupWindow.OnDismissListener dismissListener, FilterConditionSelectFinishedListener selectFinishedListener, int mask, Object unused) {
        // Bit 16 marks dismissListener as omitted and bit 32 the finish listener; mask 48 forwards
        // both as null, mask 0 forwards them as given. The last parameter is never read.
        if ((mask & 16) != 0) {
            dismissListener = null;
        }

        if ((mask & 32) != 0) {
            selectFinishedListener = null;
        }
        dialogUtil.showFilterConditionPop( activity,conditions,  selectedFilterConditions,  locView, dismissListener,selectFinishedListener);
    }


    /**
     * 显示筛选条件PopupWindow
     */
    public final void showFilterConditionPop(@NotNull BaseActivity activity,
                                             @NotNull FilterConditionInfo conditions,
                                             @Nullable FilterConditionInfo selectedFilterConditions,
                                             @NotNull View locView,
                                             @Nullable PopupWindow.OnDismissListener dismissListener,
                                             @Nullable FilterConditionSelectFinishedListener selectFinishedListener) {

        // One PopupWindow is kept in a static field while it is open; it is created with the
        // activity passed in and released on dismiss, so the next opening uses the current activity.
        if (mFilterConditionPop == null) {

            mFilterConditionPop = new PopupWindow(activity);

        }

        PopupWindow popupWindow = mFilterConditionPop;
        if (popupWindow == null) {
            Intrinsics.throwNpe();
        }
        // A call while the panel is open closes it and returns, so the same trigger toggles the
        // panel.
        if (popupWindow.isShowing()) {
            mFilterConditionPop.dismiss();
            return;
        }

        // A new content view is inflated on every show, so earlier tag state carries over only
        // through selectedFilterConditions.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_filter_condition, null);

        PopupWindow popupWindow2 = mFilterConditionPop;
        if (popupWindow2 == null) {
            Intrinsics.throwNpe();
        }
        popupWindow2.setContentView(contentView);

        TextView welfareTitle = (AppCompatTextView) contentView.findViewById(R.id.pop_filterCondition_welfareList_title);
        TagFlowLayout welfareRecyclerView = (TagFlowLayout) contentView.findViewById(R.id.pop_filterCondition_welfare_list);
        TextView characterTitle = (AppCompatTextView) contentView.findViewById(R.id.pop_filterCondition_characterList_title);
        TagFlowLayout characterRecyclerView = (TagFlowLayout) contentView.findViewById(R.id.pop_filterCondition_character_list);
        TextView areaTitle = (AppCompatTextView) contentView.findViewById(R.id.pop_filterCondition_areaList_title);
        TagFlowLayout areaRecyclerView = (TagFlowLayout) contentView.findViewById(R.id.pop_filterCondition_area_list);
        View bg = contentView.findViewById(R.id.pop_filterCondition_bg);
        TextView resetBtn = (AppCompatTextView) contentView.findViewById(R.id.pop_filterCondition_reset_btn);
        TextView submitBtn = (AppCompatTextView) contentView.findViewById(R.id.pop_filterCondition_submit_btn);

        // The reset and submit listeners receive all three flow layouts, even those hidden below
        // because their list is empty.
        bg.setOnClickListener(FilterResetClickListener.INSTANCE);
        resetBtn.setOnClickListener(new ResetFiltersClickListener(welfareRecyclerView, characterRecyclerView, areaRecyclerView));
        submitBtn.setOnClickListener(new SearchConfirmClickListener(selectFinishedListener, welfareRecyclerView, characterRecyclerView, areaRecyclerView));

        // A null or empty list hides both the title and the layout of the section; otherwise it is
        // filled and shown. A null selectedFilterConditions passes null on to listToSet, so
        // nothing is preselected.
        if (conditions.getWelfares() == null || conditions.getWelfares().isEmpty()) {

            welfareTitle.setVisibility(View.GONE);
            welfareRecyclerView.setVisibility(View.GONE);

        } else {

            ArrayList selectedWelfares = selectedFilterConditions == null ? null : selectedFilterConditions.getWelfares();
            ArrayList datas = conditions.getWelfares();
            loadWelfare(activity, datas, welfareRecyclerView, selectedWelfares);


            welfareTitle.setVisibility(View.VISIBLE);
            welfareRecyclerView.setVisibility(View.VISIBLE);
        }


        // The features list feeds the character section, with the same hide-or-fill rule.
        if (conditions.getFeatures() == null || conditions.getFeatures().isEmpty()) {

            characterTitle.setVisibility(View.GONE);
            characterRecyclerView.setVisibility(View.GONE);

        } else {

            ArrayList elements = selectedFilterConditions == null ? null : selectedFilterConditions.getFeatures();
            ArrayList datas = conditions.getFeatures();
            loadCharacter(activity, datas, characterRecyclerView, elements);


            characterTitle.setVisibility(View.VISIBLE);
            characterRecyclerView.setVisibility(View.VISIBLE);

        }


        // The area list follows the same hide-or-fill rule.
        if (conditions.getArea() == null || conditions.getArea().isEmpty()) {

            areaTitle.setVisibility(View.GONE);
            areaRecyclerView.setVisibility(View.GONE);

        } else {

            ArrayList selectedAreas = selectedFilterConditions == null ? null : selectedFilterConditions.getArea();
            ArrayList datas = conditions.getArea();
            loadArea(activity, datas, areaRecyclerView, selectedAreas);


            areaTitle.setVisibility(View.VISIBLE);
            areaRecyclerView.setVisibility(View.VISIBLE);
        }


        // Full width, height fitted to the content.
        popupWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow2.setBackgroundDrawable(new ColorDrawable());
        popupWindow2.setOutsideTouchable(false);
        popupWindow2.setTouchable(true);
        popupWindow2.setAnimationStyle(R.style.popWindowAnim);
        // With no caller listener, PopupDismissListener.INSTANCE is used, so the wrapper below
        // never calls through a null.
        final PopupWindow.OnDismissListener innerDismissListener = dismissListener != null ? dismissListener : PopupDismissListener.INSTANCE;
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the statics before notifying the caller means the next show starts from
                // scratch and the adapter getters return null once the panel is gone.
                mFilterConditionPop = null;
                mWelfareTagAdapter = null;
                mCharacterAdapter = null;
                mAreaAdapter = null;
                innerDismissListener.onDismiss();
            }
        });

        // Placed below locView, aligned with its left edge.
        popupWindow2.showAsDropDown(locView);

    }


    /**
     * Dismiss排序方式PopWindow
     */
    public final void dismissSortTypePop() {

        // No-op when no sort window exists; the dismiss listener installed at show time clears the
        // window and its adapter.
        if (mSortTypePop != null) {
            PopupWindow popupWindow;
            popupWindow = mSortTypePop;
            if (popupWindow == null) Intrinsics.throwNpe();
            popupWindow.dismiss();
        }

    }

    /**
     * 显示排序方式PopupWindow，按 mask 填入默认参数
     */
    public static void showSortTypePop(DialogUtil dialogUtil, BaseActivity activity, ArrayList types, FilterConditionInfo.TagInfo selectedType, ItemClickListener listener, View locView, PopupWindow.OnDismissListener dismissListener, int mask, Object unused) {
        // Bit 32 marks dismissListener as omitted; with mask 32 it is forwarded as null and
        // PopupDismissListener.INSTANCE is used in its place.
        if ((mask & 32) != 0) {
            dismissListener = null;
        }

        dialogUtil.showSortTypePop(activity, types, selectedType, listener, locView, dismissListener);
    }

    public final void showSortTypePop(@NotNull BaseActivity activity, @NotNull ArrayList<FilterConditionInfo.TagInfo> types, @Nullable FilterConditionInfo.TagInfo selectedType, @NotNull ItemClickListener listener, @NotNull View locView, @Nullable PopupWindow.OnDismissListener dismissListener) {

        // Same reuse and toggle rules as the filter panel: created with this activity on first
        // use, closed instead of rebuilt if already showing.
        if (mSortTypePop == null) {

            mSortTypePop = new PopupWindow(activity);

        }

        PopupWindow popupWindow = mSortTypePop;
        if (popupWindow == null) {
            Intrinsics.throwNpe();
        }
        if (popupWindow.isShowing()) {
            mSortTypePop.dismiss();
            return;
        }

        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_sorttype, null);

        mSortTypePop.setContentView(contentView);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.pop_sorttype_list);
        View bg = contentView.findViewById(R.id.pop_sorttype_bg);


        // A fresh adapter per show; the preselected type is given to it before the list is
        // attached.
        mSortTypeAdapter = new SortTypeAdapter(activity, types);
        SortTypeAdapter sortTypeAdapter = DialogUtil.mSortTypeAdapter;
        if (sortTypeAdapter == null) {
            Intrinsics.throwNpe();
        }
        sortTypeAdapter.setSelectedType(selectedType);

        bg.setOnClickListener(FilterClickListener.INSTANCE);
        // Item clicks reach the caller's listener through DelegatingItemClickListener.
        sortTypeAdapter.setOnItemClickListener(new DelegatingItemClickListener(listener));

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter adapter = mSortTypeAdapter;
        recyclerView.setAdapter(adapter);

        mSortTypePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSortTypePop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSortTypePop.setBackgroundDrawable(new ColorDrawable());
        mSortTypePop.setOutsideTouchable(false);
        mSortTypePop.setTouchable(true);
        mSortTypePop.setAnimationStyle(R.style.popWindowAnim);

        final PopupWindow.OnDismissListener innerDismissListener = dismissListener != null ? dismissListener : PopupDismissListener.INSTANCE;
        mSortTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Both statics are cleared so the next show creates a new window and adapter with
                // the current activity.
                mSortTypePop = null;
                mSortTypeAdapter = null;
                innerDismissListener.onDismiss();
            }
        });

        mSortTypePop.showAsDropDown(locView);


        RecyclerView.Adapter adapter2 = mSortTypeAdapter;
        if (adapter2 == null) {
            Intrinsics.throwNpe();
        }
        // Forces the list to rebind once the window is on screen.
        adapter2.notifyDataSetChanged();

    }


    /**
     * Dismiss全屏图片PopWindow
     */
    public final void dismissFullScreenImgPop() {

        // No-op when no image window exists; dismissing clears only the window field, since this
        // window keeps no adapter.
        if (mFullScreenImgPop != null) {
            PopupWindow popupWindow;
            popupWindow = mFullScreenImgPop;
            if (popupWindow == null) Intrinsics.throwNpe();
            popupWindow.dismiss();
        }

    }

    public final void showFullScreenImgPop(@NotNull Context activity, @NotNull View locView, @Nullable Bitmap img, @Nullable String imgUrl) {

        // exactly one of bitmap or url must be given
        if (img == null && StringUtils.isEmpty(imgUrl)) {
            return;
        }

        // Together with the check above, a bitmap plus a non-empty URL, or null plus an empty URL,
        // returns here, so exactly one source reaches the ImageView.
        if (img != null && StringUtils.isNotEmpty(imgUrl)) {
            return;
        }


        if (mFullScreenImgPop == null) {

            mFullScreenImgPop = new PopupWindow(activity);

        }

        PopupWindow popupWindow = mFullScreenImgPop;
        if (popupWindow == null) {
            Intrinsics.throwNpe();
        }
        // Same toggle rule: a call while the image is shown closes it.
        if (popupWindow.isShowing()) {
            mFullScreenImgPop.dismiss();
            return;
        }


        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_fullscreen_img, null);

        mFullScreenImgPop.setContentView(contentView);


        // A click anywhere on the content view goes to DismissWindowClickListener.
        contentView.setOnClickListener(DismissWindowClickListener.INSTANCE);

        ImageView imageView = (ImageView) contentView.findViewById(R.id.pop_fullscreen_img);
        if (img != null) {
            imageView.setImageBitmap(img);
        }

        if (StringUtils.isNotEmpty(imgUrl)) {
            // A URL source is loaded into the view through ImageUtil.loadImage with the given
            // context.
            ImageUtil.loadImage(activity, imgUrl, imageView);
        }



        mFullScreenImgPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the other two windows, the height also fills the parent, giving the full-screen
        // layout.
        mFullScreenImgPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mFullScreenImgPop.setBackgroundDrawable(new ColorDrawable());
        mFullScreenImgPop.setOutsideTouchable(false);
        mFullScreenImgPop.setTouchable(true);
        mFullScreenImgPop.setAnimationStyle(R.style.popWindowAnim);


        mFullScreenImgPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the window field is cleared; the next show creates a new PopupWindow with
                // the context then given.
                mFullScreenImgPop = null;
            }
        });
        mFullScreenImgPop.showAsDropDown(locView);
    }

    /**
     * 显示全屏图片PopupWindow，按 mask 填入默认参数
     */
    public static void showFullScreenImgPop(DialogUtil dialogUtil, Context activity, View locView, Bitmap img, String imgUrl, int mask, Object unused) {
        // Bit 4 drops the bitmap and bit 8 the URL; mask 12 nulls both, so the instance method
        // returns without showing anything.
        if ((mask & 4) != 0) {
            img = null;
        }

        if ((mask & 8) != 0) {
            imgUrl = null;
        }

        dialogUtil.showFullScreenImgPop(activity, locView, img, imgUrl);
    }
}
