/*
 * Shows the device's contacts in a list grouped by first character, with sticky section headers,
 * an index bar of A–Z plus "#", and a submit button whose outcome comes back through
 * onRecommendSuccess or onRecommendFailure. The base activity's hooks split the setup: initParams
 * creates the presenter, initViews styles the button and builds the index bar, setListeners wires
 * the button, and initData checks READ_CONTACTS. Contacts load at once if the permission is held,
 * or after the permission result. The listener, callback and provider classes get this activity
 * passed in and use its public static methods to read or replace its lists and maps and to run
 * initContactList and dataProcess.
 */
package com.lx.bluecollar.page.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.channey.utils.ShapeUtils;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.common.RecommendFriendAdapter;
import com.lx.bluecollar.adapter.common.SlideBarAdapter;
import com.lx.bluecollar.bean.common.ContactInfo;
import com.lx.bluecollar.bean.user.InviteFriendsResp;
import com.lx.bluecollar.decoration.LineSplitDecoration;
import com.lx.bluecollar.decoration.StickySectionDecoration;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.presenter.RecommendFriendsPresenter;
import com.lx.bluecollar.util.ContactUtils;
import com.lx.bluecollar.util.PermissionUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class RecommendFriendsActivity extends BaseActivity {

    /**
     * Single holder for the startPage launch helpers, built once when the class loads.
     */
    public static final Companion Companion = new Companion(null);

    private RecommendFriendsPresenter presenter;
    private RecommendFriendAdapter recommendAdapter;
    private SlideBarAdapter charactersAdapter;
    private HashMap viewCache;
    private ArrayList<ContactInfo> dataList = new ArrayList<>();
    /**
     * Index bar labels, 27 entries after initSlideBar: "A" through "Z" then "#".
     */
    ArrayList<String> characters = new ArrayList<>();
    /**
     * First character to the number of contacts that share it, filled by dataProcess.
     */
    private HashMap<String,Integer> groupCounts = new HashMap<>();
    /**
     * First character to the dataList index of the first contact with that character, filled by
     * dataProcess.
     */
    HashMap<String,Integer> groupFirstPositions = new HashMap<>();

    /**
     * 统计每个首字母分组的人数，并记录每个联系人在分组中的位置及每组第一个联系人的位置
     */
    private void dataProcess() {
        int size = dataList.size();
        // Worked example: contacts [Ann, Amy, Bob] with first characters A, A, B give groupCounts
        // {A=2, B=1}, positions in group 0, 1, 0, and groupFirstPositions {A=0, B=2}.
        for (int i = 0; i < size; i++) {
            ContactInfo info = dataList.get(i);
            Integer count = groupCounts.get(info.getFirstCharacter());
            // No count yet means this is the first contact seen for its character, so it is at
            // position 0 and its index starts the group.
            if (count == null) {
                groupCounts.put(info.getFirstCharacter(), 1);
                info.setPositionInGroup(0);
                groupFirstPositions.put(info.getFirstCharacter(), i);
            } else {
                groupCounts.put(info.getFirstCharacter(), count.intValue() + 1);
                // The old count equals the number of earlier contacts with this character, which
                // is this contact's zero-based position in its group.
                info.setPositionInGroup(count);
            }
        }
        // Uses charactersAdapter, so initSlideBar must have run before this method, or the call
        // fails on a null adapter.
        charactersAdapter.notifyDataSetChanged();
    }

    private void initContactList() {

        // The adapter is built over the current dataList, and selection changes go to
        // RecommendSelectionListener.
        recommendAdapter = new RecommendFriendAdapter(this, dataList);

        recommendAdapter.setSelectionListener(new RecommendSelectionListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        RecyclerView contactList = (RecyclerView) _$_findCachedViewById(R.id.activity_recommendfriend_contact_rl);
        contactList.setAdapter(recommendAdapter);
        contactList.setLayoutManager(linearLayoutManager);

        StickySectionDecoration stickySectionDecoration;
        // The provider takes this activity so the sticky header decoration can read group data for
        // each row.
        RecommendGroupInfoProvider groupInfoProvider = new RecommendGroupInfoProvider(this);

        stickySectionDecoration = new StickySectionDecoration(this,groupInfoProvider);

        ((RecyclerView) _$_findCachedViewById(R.id.activity_recommendfriend_contact_rl)).addItemDecoration(stickySectionDecoration);

    }

    /**
     * 初始化触摸列表
     */
    private void initSlideBar() {
        // Codes 65 to 90 are the characters 'A' to 'Z', so this adds 26 letters before the "#"
        // entry.
        for (int i = 65; i < 91; i++) {
            characters.add(String.valueOf((char) i));
        }
        characters.add("#");
        charactersAdapter = new SlideBarAdapter(this, characters);
        // Taps on an index letter go to RecommendFriendsItemClickListener along with this
        // activity.
        charactersAdapter.setOnItemClickListener(new RecommendFriendsItemClickListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        RecyclerView slideBar = (RecyclerView) _$_findCachedViewById(R.id.activity_recommendfriend_slidebar);
        slideBar.setAdapter(charactersAdapter);
        slideBar.setLayoutManager(linearLayoutManager);

        // getDimension returns pixels as a float, which is truncated to an int for the divider
        // decoration.
        float w = getResources().getDimension(R.dimen.dp_2);
        ((RecyclerView) _$_findCachedViewById(R.id.activity_recommendfriend_slidebar))
                .addItemDecoration(new LineSplitDecoration(this, (int) w, 0, 4, null));
    }

    /**
     * 如果允许，则获取通讯录信息
     */
    private void checkContactPermission() {
        // Holds at most the single READ_CONTACTS entry; PermissionUtils turns it into the array
        // that requestPermissions needs.
        ArrayList<String> permissionsNeed = new ArrayList<>();

        // If the permission is already granted, contacts are read at once and no request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            permissionsNeed.add(Manifest.permission.READ_CONTACTS);
            String[] permissions = PermissionUtils.listToArray(permissionsNeed);
            // Runtime requests exist only from API 23, so below that level this branch asks for
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 1 is the only code that onRequestPermissionsResult acts on.
                requestPermissions(permissions, 1);
            }
        }
    }

    /**
     * 从系统通信录中读取通信录的信息
     */
    private void readContacts() {
        // The loaded contacts go to RecommendContactsCallback, which is given this activity to
        // work on.
        ContactUtils.loadContacts(this, new RecommendContactsCallback(this));
    }

    /**
     * This method and the static methods after it give outside classes access to private state.
     * They take the activity as an explicit argument and return or assign the field as it is.
     */
    public static final void triggerUpdateGroups(RecommendFriendsActivity activity) {
        activity.dataProcess();
    }

    @Nullable
    public static final RecommendFriendAdapter getRecommendAdapter(RecommendFriendsActivity activity) {
        return activity.recommendAdapter;
    }

    @NotNull
    public static final ArrayList access$getCharacters$p(RecommendFriendsActivity activity) {
        return activity.characters;
    }

    @NotNull
    public static final ArrayList getDataList(RecommendFriendsActivity activity) {
        return activity.dataList;
    }

    @NotNull
    public static final HashMap getGroupCounts(RecommendFriendsActivity activity) {
        return activity.groupCounts;
    }

    @NotNull
    public static final HashMap access$getGroupFirstPositions$p(RecommendFriendsActivity activity) {
        return activity.groupFirstPositions;
    }

    @Nullable
    public static final RecommendFriendsPresenter getPresenter(RecommendFriendsActivity activity) {
        return activity.presenter;
    }

    public static final void triggerInitContactList(RecommendFriendsActivity activity) {
        activity.initContactList();
    }

    public static final void access$setRecommendAdapter$p(RecommendFriendsActivity activity, @Nullable RecommendFriendAdapter adapter) {
        activity.recommendAdapter = adapter;
    }

    public static final void access$setDataList$p(RecommendFriendsActivity activity, @NotNull ArrayList dataList) {
        activity.dataList = dataList;
    }

    public static final void access$setCharacters$p(RecommendFriendsActivity activity, @NotNull ArrayList characters) {
        activity.characters = characters;
    }

    public static final void access$setGroupFirstPositions$p(RecommendFriendsActivity activity, @NotNull HashMap groupFirstPositions) {
        activity.groupFirstPositions = groupFirstPositions;
    }

    public static final void access$setGroupCounts$p(RecommendFriendsActivity activity, @NotNull HashMap groupCounts) {
        activity.groupCounts = groupCounts;
    }

    public static final void access$setPresenter$p(RecommendFriendsActivity activity, @Nullable RecommendFriendsPresenter presenter) {
        activity.presenter = presenter;
    }

    public static final void setButtonClickable(RecommendFriendsActivity activity, boolean z) {
        activity.setSubmitBtnClickable(z);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter can be null, for example if it was set to null through
        // access$setPresenter$p, so detach runs only when one exists.
        RecommendFriendsPresenter recommendFriendsPresenter = presenter;
        if (recommendFriendsPresenter != null) {
            recommendFriendsPresenter.detach();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NotNull String[] strArr, @NotNull int[] iArr) {
        Intrinsics.checkParameterIsNotNull(strArr, "permissions");
        Intrinsics.checkParameterIsNotNull(iArr, "grantResults");
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only results for request code 1, the READ_CONTACTS request, are handled.
        if (i == 1) {
            int length = strArr.length;
            for (int i2 = 0; i2 < length; i2++) {
                // Result 0 is PackageManager.PERMISSION_GRANTED. Any other permission or a denial
                // shows the toast. If the request was interrupted, the arrays are empty and
                // neither happens.
                if (Intrinsics.areEqual((Object) strArr[i2], (Object) "android.permission.READ_CONTACTS") && iArr[i2] == 0) {
                    readContacts();
                } else {
                    showToast("请允许读取通讯录");
                }
            }
        }
    }

    @Override
    @Nullable
    public String setPageId() {
        return "recommendfriends";
    }

    @Override
    public int initLayout() {
        return R.layout.activity_recommendfriends;
    }

    @Override
    public void initData() {
        checkContactPermission();
    }

    @Override
    public void initParams() {
        presenter = new RecommendFriendsPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleText("推荐好友");

        int i = getResources().getColor(R.color.green_29AC3E);
        float dimension = getResources().getDimension(R.dimen.dp_3);
        AppCompatTextView submitButton = (AppCompatTextView) _$_findCachedViewById(R.id.activity_recommendfriend_btn);
        // Paints the submit button background from the green colour and the dp_3 dimension,
        // leaving the other arguments to the helper's defaults.
        ShapeUtils.setShapeBackground$default(ShapeUtils.INSTANCE, submitButton, i, null, null, 0, 0, dimension, 0.0f, 0.0f, 0.0f, 0.0f, 1980, null);
        // Building the index bar here creates charactersAdapter, which dataProcess needs later.
        initSlideBar();

    }

    @Override
    public void setListeners() {
        ((AppCompatTextView) _$_findCachedViewById(R.id.activity_recommendfriend_btn)).setOnClickListener(new RecommendInviteClickListener(this));
    }

    private void setSubmitBtnClickable(boolean z) {
        TextView submitButton = (AppCompatTextView) _$_findCachedViewById(R.id.activity_recommendfriend_btn);
        // Both flags are set so a disabled button neither takes clicks nor looks enabled. The
        // cached lookup returns the same view both times.
        submitButton.setClickable(z);
        TextView submitButtonAgain = (AppCompatTextView) _$_findCachedViewById(R.id.activity_recommendfriend_btn);
        submitButtonAgain.setEnabled(z);
    }

    public final void onRecommendSuccess(@NotNull InviteFriendsResp inviteFriendsResp) {
        Intrinsics.checkParameterIsNotNull(inviteFriendsResp, "content");

        // The server message is the dialog title and the body reports how many friends were
        // invited. The buttons read "Cancel" and "Continue inviting", each with its own listener.
        showCancelConfirmDialog(inviteFriendsResp.getMessage(), "成功邀请 " + inviteFriendsResp.getSuccess() + " 位好友",
                "取消", "继续邀请", new RecommendFriendsFirstClickListener(this), new RecommendFriendsSecondClickListener(this));

    }

    public final void onRecommendFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
    }

    /** Either button of the invite result dialog closes it. */
    public final void onButtonClick() {
        dismissCancelConfirmDialog();
    }

    /**
     * Memoises findViewById by id for the life of the activity, so repeated lookups of the same
     * view skip the hierarchy search.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        // A missing view is stored as null, so the next call for that id searches again.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * After clearing, every lookup goes back to findViewById until the cache refills.
     */
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /* 未传入 requestCode 时默认使用 96 */
        public static void startPage$default(Companion companion, BaseActivity activity, int i, int mask, Object o) {
            companion.startPage(activity, (mask & 2) != 0 ? 96 : i);
        }

        /**
         * The calling activity receives this page's outcome in onActivityResult under request code
         * i.
         */
        public final void startPage(@NotNull BaseActivity activity, int i) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");

            activity.startActivityForResult(new Intent(activity, RecommendFriendsActivity.class), i);
        }
    }
}
