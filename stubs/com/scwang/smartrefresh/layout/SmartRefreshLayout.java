// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
// a layout around one list (plus an optional ClassicsHeader / ClassicsFooter child). Pulling down at the top of
// the list calls onRefresh; reaching the end of the list (scrolling, or pulling up there) calls onLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View header, footer, content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, noMoreData, refreshing, loading;
    private int offset, dragging;
    private float downY;
    private final int touchSlop;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkListEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        setText(footer, noMore ? "没有更多数据了" : "上拉加载更多");
    }

    @Override
    public void finishRefresh() {
        finishRefresh(true);
    }

    @Override
    public void finishRefresh(boolean success) {
        refreshing = false;
        setText(header, success ? "刷新完成" : "刷新失败");
        setNoMoreData(false);
        if (offset > 0) moveTo(0);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(true);
    }

    @Override
    public void finishLoadMore(boolean success) {
        loading = false;
        if (!noMoreData) setText(footer, success ? "上拉加载更多" : "加载失败");
        if (offset < 0) moveTo(0);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
    }

    private void startRefresh() {
        refreshing = true;
        setText(header, "正在刷新...");
        moveTo(triggerHeight(header));
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        loading = true;
        setText(footer, "正在加载...");
        moveTo(-triggerHeight(footer));
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !noMoreData && !loading && !refreshing;
    }

    /** The list was scrolled: once it can scroll no further down, load the next page. */
    private void checkListEnd() {
        if (content != null && dragging == 0 && canLoadMore()
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) startLoadMore();
    }

    private int triggerHeight(View v) {
        int h = v == null ? 0 : v.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(int y) {
        offset = y;
        requestLayout();
    }

    private static void setText(View v, String text) {
        if (v instanceof TextView) ((TextView) v).setText(text);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) dragging = 1;
            else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) dragging = -1;
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) return true;
                float dy = (ev.getY() - downY) / 2;
                moveTo((int) (dragging > 0 ? Math.max(0, dy) : Math.min(0, dy)));
                if (dragging > 0) setText(header, offset >= triggerHeight(header) ? "释放立即刷新" : "下拉可以刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int d = dragging;
                dragging = 0;
                if (d > 0 && offset >= triggerHeight(header)) startRefresh();
                else if (d < 0 && -offset >= triggerHeight(footer)) startLoadMore();
                else moveTo(0);
                return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        header = footer = content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c instanceof ClassicsHeader) header = c;
            else if (c instanceof ClassicsFooter) footer = c;
            else if (content == null) content = c;
        }
        int w = MeasureSpec.getSize(widthSpec);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (header != null) header.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), free);
        if (footer != null) footer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), free);
        int cw = 0, ch = 0;
        if (content != null) {
            measureChild(content, widthSpec, heightSpec);
            cw = content.getMeasuredWidth();
            ch = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(cw, widthSpec), resolveSize(ch, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, offset, w, offset + h);
        if (header != null) header.layout(0, offset - header.getMeasuredHeight(), w, offset);
        if (footer != null) footer.layout(0, h + offset, w, h + offset + footer.getMeasuredHeight());
    }
}
