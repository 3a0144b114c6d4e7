// Stand-in for the pull-to-refresh container com.andview.refreshview.XRefreshView: wraps one
// list (its child in layout XML), calls onRefresh on a downward pull at the top, calls onLoadMore
// when the list reaches its end, and swaps the list for an empty view when asked.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class XRefreshView extends FrameLayout {

    /**
     * 刷新和加载更多的回调
     */
    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    /**
     * 空实现，按需覆盖
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private static final float DRAG_RATE = 0.5f;

    private TextView headerView;
    private TextView footerView;
    private View emptyView;
    private View contentView;
    private RecyclerView scrollWatched;

    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private boolean emptyEnabled;
    private int loadMoreItemCount = -1;

    private final int touchSlop;
    private final int headerHeight;
    private float downY;
    private float pullDistance;
    private boolean dragging;
    private boolean pullUpHandled;

    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            if (!loadingMore && footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }
    };

    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.canScrollVertically(1)) {
                loadMoreItemCount = -1;
            } else if (dy > 0) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int count = adapter == null ? 0 : adapter.getItemCount();
                // 停在底部时同一数量只自动请求一次
                if (count != loadMoreItemCount) {
                    tryLoadMore();
                }
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(56);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureDecor();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureDecor();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideFooter);
        super.onDetachedFromWindow();
    }

    private void ensureDecor() {
        if (headerView == null) {
            headerView = makeBar();
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
            footerView = makeBar();
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
        }
        View content = getContentView();
        if (content instanceof RecyclerView && content != scrollWatched) {
            if (scrollWatched != null) {
                scrollWatched.removeOnScrollListener(endWatcher);
            }
            scrollWatched = (RecyclerView) content;
            scrollWatched.addOnScrollListener(endWatcher);
        }
    }

    private TextView makeBar() {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.setTextColor(Color.DKGRAY);
        bar.setBackgroundColor(Color.parseColor("#EEEEEE"));
        bar.setVisibility(View.GONE);
        return bar;
    }

    /**
     * 布局里包着的那个列表（不是头、尾或空视图的第一个子 View）
     */
    private View getContentView() {
        if (contentView != null && contentView.getParent() == this) {
            return contentView;
        }
        contentView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child != emptyView) {
                contentView = child;
                break;
            }
        }
        return contentView;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable && !refreshing) {
            resetHeader();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            loadingMore = false;
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 进入刷新状态并回调 onRefresh
     */
    private void startRefresh() {
        if (refreshing || listener == null) {
            return;
        }
        ensureDecor();
        refreshing = true;
        loadMoreItemCount = -1;
        headerView.setText("正在刷新...");
        headerView.setVisibility(View.VISIBLE);
        headerView.setTranslationY(0);
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(headerHeight);
        }
        if (emptyView != null) {
            emptyView.setTranslationY(headerHeight);
        }
        headerView.bringToFront();
        listener.onRefresh();
    }

    public void stopRefresh() {
        refreshing = false;
        resetHeader();
    }

    public void stopLoadMore() {
        loadingMore = false;
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * true：已是最后一页，不再加载更多；false：重新允许加载更多
     */
    public void setLoadComplete(boolean hasComplete) {
        loadComplete = hasComplete;
        loadingMore = false;
        if (!hasComplete) {
            loadMoreItemCount = -1;
        }
        if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void setEmptyView(View view) {
        if (emptyView != null && emptyView.getParent() == this) {
            removeView(emptyView);
        }
        // 先确定内容 View，免得空视图被当成列表
        getContentView();
        emptyView = view;
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showEmpty(emptyEnabled);
    }

    /**
     * true：显示空视图并隐藏列表；false：显示列表
     */
    public void enableEmptyView(boolean enable) {
        emptyEnabled = enable;
        showEmpty(enable);
    }

    private void showEmpty(boolean empty) {
        if (emptyView == null) {
            return;
        }
        View content = getContentView();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (content != null) {
            content.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (empty) {
            stopLoadMore();
        }
        if (headerView != null) {
            headerView.bringToFront();
        }
    }

    private void tryLoadMore() {
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing || emptyEnabled || listener == null) {
            return;
        }
        ensureDecor();
        View content = getContentView();
        if (content instanceof RecyclerView && ((RecyclerView) content).getAdapter() != null) {
            loadMoreItemCount = ((RecyclerView) content).getAdapter().getItemCount();
        }
        loadingMore = true;
        removeCallbacks(hideFooter);
        footerView.setText("正在加载...");
        footerView.setVisibility(View.VISIBLE);
        footerView.bringToFront();
        listener.onLoadMore(false);
    }

    private void showNoMore() {
        ensureDecor();
        footerView.setText("没有更多数据了");
        footerView.setVisibility(View.VISIBLE);
        footerView.bringToFront();
        removeCallbacks(hideFooter);
        postDelayed(hideFooter, 1000);
    }

    private boolean canContentScrollUp() {
        View content = getContentView();
        return content != null && content.getVisibility() == View.VISIBLE && content.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        View content = getContentView();
        return content != null && content.getVisibility() == View.VISIBLE && content.canScrollVertically(1);
    }

    private boolean canPull() {
        return pullRefreshEnable && !refreshing && listener != null && isEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                pullUpHandled = false;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && canPull() && !canContentScrollUp()) {
                    dragging = true;
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop) {
                    checkPullUp();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    /**
     * 在列表底部继续上拉：请求下一页，或提示已无更多
     */
    private void checkPullUp() {
        if (pullUpHandled || !pullLoadEnable || canContentScrollDown()) {
            return;
        }
        pullUpHandled = true;
        if (loadComplete && !emptyEnabled) {
            showNoMore();
        } else {
            tryLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullUpHandled = false;
                pullDistance = 0;
                // 列表为空或没有消费事件时，也要能下拉/上拉
                return canPull() || pullLoadEnable;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    if (dy > touchSlop && canPull() && !canContentScrollUp()) {
                        dragging = true;
                        downY = ev.getY();
                    } else if (dy < -touchSlop) {
                        checkPullUp();
                    }
                    return true;
                }
                movePull(Math.max(0, dy * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= headerHeight) {
                        startRefresh();
                    } else {
                        resetHeader();
                    }
                    pullDistance = 0;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void movePull(float distance) {
        ensureDecor();
        pullDistance = distance;
        headerView.setText(distance >= headerHeight ? "松开刷新" : "下拉刷新");
        headerView.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
        headerView.setTranslationY(Math.min(0, distance - headerHeight));
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(distance);
        }
        if (emptyView != null) {
            emptyView.setTranslationY(distance);
        }
    }

    private void resetHeader() {
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
            headerView.setTranslationY(0);
        }
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(0);
        }
        if (emptyView != null) {
            emptyView.setTranslationY(0);
        }
    }
}
