// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView with a refresh listener and a
// load-more listener that fires when the last row scrolls into view while load-more is enabled.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * Unlike the library, this stub shows no refresh header, pull gesture or load-more footer, and a
 * refresh starts only from refresh().
 */
public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loading;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                LayoutManager manager = getLayoutManager();
                if (loadMoreListener == null || !loadMoreEnabled || loading || !(manager instanceof LinearLayoutManager)
                        || getAdapter() == null || getAdapter().getItemCount() == 0) {
                    return;
                }
                if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1 && dy > 0) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** Pull to refresh by code, as the gesture does. */
    public void refresh() {
        if (pullRefreshEnabled && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** The page has arrived: ends the refresh or load-more state. */
    public void refreshComplete(int pageSize) {
        loading = false;
    }
}
