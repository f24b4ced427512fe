/*
 * A generic base screen shows a paged list in a pull-to-refresh LRecyclerView, with an optional
 * banner, action button and empty view. Subclasses supply the title, the row view holders and
 * whether there is a header, and they load data in onRefreshList(page). They report each result
 * through onDataListGetSuccess or onDataListGetFailure. Those calls update mDataList and
 * mCurrentPage and then redraw the list, show or hide the empty view, end the refresh state and
 * hide the loading view. The inner ListAdapter reads its item count from mDataList, so the list
 * and the adapter share that state.
 */
package com.lx.bluecollar.page.common;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.channey.utils.string.StringUtils;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lx.bluecollar.R;
import com.lx.bluecollar.adapter.BaseListAdapter;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.ImageUtil;
import com.lx.bluecollar.widget.FloatActionButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * T is the item type held in mDataList; the class itself never inspects the items, it only counts,
 * clears and appends them.
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    /**
     * Inner ListAdapter that creates rows through the subclass hooks; it is wrapped by mAdapter,
     * which is the adapter actually set on the view.
     */
    private BaseListAdapter mDataAdapter;
    private LRecyclerViewAdapter mAdapter;
    /**
     * Backing data for the adapter's count; page 1 results replace its contents and later pages
     * are appended.
     */
    private @NotNull
    ArrayList<T> mDataList = new ArrayList<>();
    private OnRefreshListener mOnRefreshListener;
    /**
     * Lazily created view lookup cache keyed by view id; filled only through findCachedViewById.
     */
    private HashMap<Integer, View> findViewCache;

    /**
     * One-based page number; 1 means the next successful result replaces the list instead of
     * extending it.
     */
    private int mCurrentPage = 1;

    @Override
    public int initLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initViews() {
        // Created before initRecyclerView because that method registers mOnRefreshListener on the
        // list; in the other order a null listener would be registered.
        mOnRefreshListener = new RefreshListener(this);
        initRecyclerView();
        setTitleText(setTitle());
    }

    private void initRecyclerView() {
        this.mDataAdapter = new ListAdapter();
        // The header flag is fixed here, once, from hasHeader(); a later change in hasHeader's
        // answer does not reach the adapter.
        this.mDataAdapter.setHasHeader(hasHeader());

        // The wrapping adapter is the one notified in invalidateListView, so notifyDataSetChanged
        // must go to mAdapter and not mDataAdapter.
        this.mAdapter = new LRecyclerViewAdapter(mDataAdapter);
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).setAdapter(this.mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).setLayoutManager(layoutManager);

        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).setPullRefreshEnabled(true);
        // The hook returns a color resource id, not a color value, and it is resolved through
        // getResources().getColor before being applied.
        int listViewBackgroundColor = setListViewBackgroundColor();
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView))
                .setBackgroundColor(getResources().getColor(listViewBackgroundColor));
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).setOnRefreshListener(mOnRefreshListener);
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView))
                .setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @NotNull
    protected final ArrayList<T> getMDataList() {
        return this.mDataList;
    }

    /**
     * Replaces the list object itself; the adapter count follows because getListCount reads it
     * through getMDataList on each call.
     */
    protected final void setMDataList(@NotNull ArrayList<T> list) {
        this.mDataList = list;
    }

    /**
     * Both sources may be given: the resource is set first, then the URL image is loaded onto the
     * same view, which must be a FloatActionButton for the cast to hold. The button is shown even
     * when both are null.
     */
    protected final void initActionBtn(@Nullable Integer backgroundResource,
                                       @Nullable String backgroundResourceUrl,
                                       @NotNull View.OnClickListener clickListener) {
        findCachedViewById(R.id.activity_base_list_actionBtn).setVisibility(View.VISIBLE);
        if (null != backgroundResource) {
            findCachedViewById(R.id.activity_base_list_actionBtn).setBackgroundResource(backgroundResource);
        }
        findCachedViewById(R.id.activity_base_list_actionBtn).setOnClickListener(clickListener);
        if (null != backgroundResourceUrl) {
            ImageUtil.loadImage(this, backgroundResourceUrl,
                    (FloatActionButton) findCachedViewById(R.id.activity_base_list_actionBtn));
        }
    }

    protected final void hideActionBtn() {
        findCachedViewById(R.id.activity_base_list_actionBtn).setVisibility(View.GONE);
    }

    // Applies the default arguments selected by the mask bits
    public static void initActionBtn$default(BaseListActivity baseListActivity, Integer resource, String resourceUrl,
                                             View.OnClickListener listener, int mask, Object o) {
        if (o != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initActionBtn");
        }
        // Bit 1 drops the resource and bit 2 drops the URL, so mask 3 calls initActionBtn(null,
        // null, listener) and only shows the button and sets its listener.
        Integer backgroundResource = (mask & 1) != 0 ? null : resource;
        String backgroundResourceUrl = (mask & 2) != 0 ? null : resourceUrl;
        baseListActivity.initActionBtn(backgroundResource, backgroundResourceUrl, listener);
    }

    /**
     * An empty or null url throws before any view changes, so the banner keeps its previous
     * visibility. The checked exception escapes undeclared through sneakyThrow.
     */
    public final void showBanner(@Nullable String url, @Nullable View.OnClickListener listener) {
        try {
            if (StringUtils.isEmpty(url)) {
                throw new Exception("url is empty.");
            }
            findCachedViewById(R.id.activity_base_list_banner).setVisibility(View.VISIBLE);
            findCachedViewById(R.id.activity_base_list_banner_split).setVisibility(View.VISIBLE);
            // The placeholder resource shows in the banner until the image at url has loaded.
            ImageUtil.loadImageWithPlaceholder(BaseListActivity.this, url,
                    (AppCompatImageView) findCachedViewById(R.id.activity_base_list_banner), R.mipmap.ic_default_banner);
            if (null != listener) {
                findCachedViewById(R.id.activity_base_list_banner).setOnClickListener(listener);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Applies the default arguments selected by the mask bits
    public static void showBanner$default(BaseListActivity baseListActivity,
                                          String url,
                                          View.OnClickListener listener, int mask, Object o) {
        if (o != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showBanner");
        }
        // Bit 1 drops the url and bit 2 drops the listener; mask 1 therefore always reaches the
        // empty-url exception in showBanner.
        String baseImgResource = (mask & 1) != 0 ? null : url;
        View.OnClickListener baseLinkUrl = (mask & 2) != 0 ? null : listener;
        baseListActivity.showBanner(baseImgResource, baseLinkUrl);
    }

    public final void hideBanner() {
        findCachedViewById(R.id.activity_base_list_banner).setVisibility(View.GONE);
        findCachedViewById(R.id.activity_base_list_banner_split).setVisibility(View.GONE);
    }

    /**
     * This is a no-op until initViews has created the listener.
     */
    protected final void pullToRefresh() {
        if (null != this.mOnRefreshListener) {
            this.mOnRefreshListener.onRefresh();
        }
    }

    protected final void setPullToRefreshEnabled(boolean enabled) {
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).setPullRefreshEnabled(enabled);
    }

    /**
     * Called with the page number to load; the implementation is expected to answer with
     * onDataListGetSuccess or onDataListGetFailure, which both rely on mCurrentPage.
     */
    public abstract void onRefreshList(int page);

    public int setListViewBackgroundColor() {
        return R.color.white;
    }

    public abstract @NotNull
    String setTitle();

    /**
     * The default returns null, so a subclass whose hasHeader() is true must override this or
     * ListAdapter throws when it creates the header.
     */
    public @Nullable
    BaseListAdapter.BaseViewHolder initHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        return null;
    }

    public abstract @NotNull
    BaseListAdapter.BaseViewHolder initViewHolder(@NotNull ViewGroup parent, int viewType);

    public abstract boolean hasHeader();

    /**
     * A null result shows the empty view without filling it and leaves the list visibility
     * unchanged.
     */
    public @Nullable
    EmptyContent setEmptyContent() {
        return null;
    }

    /**
     * The list is hidden only when setEmptyContent() gives content, and the false branch always
     * restores it to visible.
     */
    private void showEmptyView(boolean shown) {
        if (shown) {
            findCachedViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            EmptyContent emptyContent = setEmptyContent();
            if (null != emptyContent) {
                initEmptyView(emptyContent.getImg(), emptyContent.getTitle(),
                        emptyContent.getContent(), emptyContent.getBtnText(), emptyContent.getBtnClickListener());
                findCachedViewById(R.id.activity_base_list_recyclerView).setVisibility(View.GONE);
            }
        } else {
            findCachedViewById(R.id.empty_view).setVisibility(View.GONE);
            findCachedViewById(R.id.activity_base_list_recyclerView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Emptiness is judged on the whole mDataList, while the load-more decision uses only the
     * latest page in list.
     */
    private void invalidateListView(ArrayList<T> list) {
        showEmptyView(this.mDataList.isEmpty());
        mAdapter.notifyDataSetChanged();
        refreshComplete(list);
    }

    /**
     * Load-more stays on only when the latest page had at least 20 items: a page of 20 keeps it
     * on, a page of 7 marks the end. It also ends the current refresh state and hides the loading
     * view.
     */
    private void refreshComplete(ArrayList<T> list) {
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).refreshComplete(20);
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).setLoadMoreEnabled(list.size() >= 20);
        findCachedViewById(R.id.activity_loading).setVisibility(View.GONE);
    }

    public final void onDataListGetSuccess(@NotNull ArrayList<T> list) {
        // On page 1 the old items are dropped, so a pull-to-refresh replaces the list rather than
        // adding duplicates.
        if (1 == mCurrentPage) {
            mDataList.clear();
        }
        mDataList.addAll(list);
        invalidateListView(list);
    }

    /**
     * Steps a failed load-more back to the page before it, shows a toast, ends the refresh or
     * load-more state and hides the loading view.
     */
    public final void onDataListGetFailure(@NotNull String msg) {
        // For example, a failed load of page 3 steps back to 2 so the next load-more asks for 3
        // again, and page 1 never drops below 1. The list contents are left as they were.
        if (mCurrentPage > 1) mCurrentPage--;
        showToast(msg);
        ((LRecyclerView) findCachedViewById(R.id.activity_base_list_recyclerView)).refreshComplete(20);
        findCachedViewById(R.id.activity_loading).setVisibility(View.GONE);
    }

    /**
     * Static accessors reach the private page counter through an explicit instance parameter.
     */
    public static int getCurrentPage(BaseListActivity activity) {
        return activity.mCurrentPage;
    }

    public static void setCurrentPage(BaseListActivity activity, int i) {
        activity.mCurrentPage = i;
    }

    /**
     * A missing view is stored as null, so get returns null again and the next call repeats
     * findViewById.
     */
    @Override
    public View findCachedViewById(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap<>();
        }
        View view = findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Only empties the cache; the next lookups call findViewById again.
     */
    @Override
    public void clearFindViewByIdCache() {
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * 列表 Adapter
     */
    public final class ListAdapter extends BaseListAdapter {
        /**
         * Throws when a header is declared but none is supplied, which turns a missing header
         * override into an immediate failure when the view is built.
         */
        @Nullable
        @Override
        public BaseViewHolder onCreateHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
            try {
                BaseViewHolder headerViewHolder = BaseListActivity.this.initHeaderViewHolder(parent, viewType);
                if (BaseListActivity.this.hasHeader() && null == headerViewHolder) {
                    throw new Exception("you should add a header.");
                }
                return headerViewHolder;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        @NotNull
        @Override
        public BaseViewHolder onCreateNormalViewHolder(@NotNull ViewGroup parent, int viewType) {
            return BaseListActivity.this.initViewHolder(parent, viewType);
        }

        /**
         * The count comes straight from the activity's current list, so the adapter keeps no copy
         * of the data.
         */
        @Override
        public int getListCount() {
            return BaseListActivity.this.getMDataList().size();
        }

        // Rethrows any throwable without declaring it
        private <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }
    }

    /**
     * Describes the empty view: an image resource, a required title, and an optional text, button
     * label and button listener, all passed to initEmptyView by showEmptyView.
     */
    public static final class EmptyContent {
        private int img;
        private @NotNull
        String title;
        private @Nullable
        String content;
        private @Nullable
        String btnText;
        private @Nullable
        View.OnClickListener btnClickListener;

        public EmptyContent(int img, @NotNull String title, @Nullable String content,
                            @Nullable String btnText, @Nullable View.OnClickListener btnClickListener) {
            super();
            this.img = img;
            this.title = title;
            this.content = content;
            this.btnText = btnText;
            this.btnClickListener = btnClickListener;
        }

        // Applies the default arguments selected by the mask bits
        public EmptyContent(int img, String title, String content, String btnText,
                            View.OnClickListener btnClickListener, int mask, DefaultConstructorMarker marker) {
            // Bits 4, 8 and 0x10 null out content, btnText and the listener; img and title are
            // always taken as given, so bits 1 and 2 have no effect here.
            this(img, title, (mask & 4) != 0 ? null : content, (mask & 8) != 0 ? null : btnText,
                    (mask & 0x10) != 0 ? null : btnClickListener);
        }

        public final int component1() {
            return this.img;
        }

        public final @NotNull
        String component2() {
            return this.title;
        }

        public final @Nullable
        String component3() {
            return this.content;
        }

        public final @Nullable
        String component4() {
            return this.btnText;
        }

        public final @Nullable
        View.OnClickListener component5() {
            return this.btnClickListener;
        }

        // Applies the default arguments selected by the mask bits
        @NotNull
        public static EmptyContent copy$default(EmptyContent listc, int resId, String title,
                                                String content, String btnText, View.OnClickListener btnListener,
                                                int mask, Object obj)
        {
            // Each set bit keeps the existing field of listc instead of the argument; mask 10 (2 |
            // 8) keeps the title and button text and takes the other three values from the
            // arguments.
            int imgResId = (mask & 1) != 0 ? listc.img : resId;
            String imgTitle = (mask & 2) != 0 ? listc.title : title;
            String imgContent = (mask & 4) != 0 ? listc.content : content;
            String imgBtnText = (mask & 8) != 0 ? listc.btnText : btnText;
            View.OnClickListener listener = (mask & 16) != 0 ? listc.btnClickListener : btnListener;
            return listc.copy(imgResId, imgTitle, imgContent, imgBtnText, listener);
        }

        public final void setImg(int img) {
            this.img = img;
        }

        public final void setTitle(@NotNull String title) {
            this.title = title;
        }

        public final void setContent(@Nullable String content) {
            this.content = content;
        }

        public final void setBtnText(@Nullable String btnText) {
            this.btnText = btnText;
        }


        public final void setBtnClickListener(@Nullable View.OnClickListener onClickListener) {
            this.btnClickListener = onClickListener;
        }


        public final int getImg() {
            return this.img;
        }

        public final @NotNull
        String getTitle() {
            return this.title;
        }

        public final @Nullable
        String getContent() {
            return this.content;
        }

        public final @Nullable
        String getBtnText() {
            return this.btnText;
        }

        public final @Nullable
        View.OnClickListener getBtnClickListener() {
            return this.btnClickListener;
        }

        /**
         * Builds a new instance; the receiver's fields are not read, so every value must be passed
         * in.
         */
        @NotNull
        public final EmptyContent copy(int img, @NotNull String title,
                                       @Nullable String content, @Nullable String btnText,
                                       @Nullable View.OnClickListener btnClickListener)
        {
            return new EmptyContent(img, title, content, btnText, btnClickListener);
        }

        @Override
        public String toString() {
            return "EmptyContent(img=" + this.img + ", title=" + this.title + ", content=" + this.content +
                    ", btnText=" + this.btnText + ", btnClickListener=" + this.btnClickListener + ")";
        }

        /**
         * Combines the five fields as result * 31 + next hash in declaration order, with 0 for a
         * null field, so it agrees with equals.
         */
        @Override
        public int hashCode() {
            int result = this.img;
            result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
            result = result * 31 + (this.content != null ? this.content.hashCode() : 0);
            result = result * 31 + (this.btnText != null ? this.btnText.hashCode() : 0);
            result = result * 31 + (this.btnClickListener != null ? this.btnClickListener.hashCode() : 0);
            return result;
        }

        /**
         * Two instances are equal when img matches and the other four fields compare equal, where
         * two nulls count as equal; the listener is compared with its own equals.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof EmptyContent) {
                    EmptyContent emptyContent = (EmptyContent) o;
                    if ((this.img == emptyContent.img)
                            && Intrinsics.areEqual(this.title, emptyContent.title)
                            && Intrinsics.areEqual(this.content, emptyContent.content)
                            && Intrinsics.areEqual(this.btnText, emptyContent.btnText))
                    {
                        return Intrinsics.areEqual(this.btnClickListener, emptyContent.btnClickListener);
                    }
                }
                return false;
            }
            return true;
        }
    }

}
