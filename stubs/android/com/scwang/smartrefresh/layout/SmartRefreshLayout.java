// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a container whose XML
// children are the content view and, optionally, a ClassicsFooter kept under it. Pulling down at
// the top refreshes; pulling up at the end, or scrolling the content to its end, loads more.
// Written from MyLightCubeActivity, LightCompareRecordActivity and MatterAnalyseRecordFragment.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pulling down leaves only an empty gap above the content, because this stub draws no refresh
 * header, unlike SmartRefreshLayout, which supplies its default header when the XML gives none.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private ClassicsFooter mFooter;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mFooterFollow;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    /** Drag (after halving) that triggers refresh or load more when released. */
    private final int mThreshold;
    private float mDownY;
    /** 1 = pulling down to refresh, -1 = pulling up to load more, 0 = not dragging. */
    private int mDragMode;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent != null) {
            // A RecyclerView reports its scrolls here too, so reaching the end of the list loads more.
            mContent.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && !v.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        updateFooter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int footerHeight = 0;
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST));
            footerHeight = mFooter.getMeasuredHeight();
        }
        if (mContent != null) {
            mContent.measure(exactWidth, heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, height - footerHeight), MeasureSpec.EXACTLY));
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = footerHeight + (mContent == null ? 0 : mContent.getMeasuredHeight());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int bottom = 0;
        if (mContent != null) {
            bottom = mContent.getMeasuredHeight();
            mContent.layout(0, 0, r - l, bottom);
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.layout(0, bottom, r - l, bottom + mFooter.getMeasuredHeight());
        }
    }

    /**
     * Drags are caught here only by intercepting touches, whereas the library also takes part in
     * nested scrolling, which this stub does not do.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragMode == 0) {
            mDragMode = dragModeFor(ev.getY() - mDownY);
        }
        return mDragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == 0) {
                    mDragMode = dragModeFor(dy);
                }
                if (mDragMode != 0) {
                    // The content follows half the finger's travel, only in the drag's direction.
                    setOffset(mDragMode * Math.max(0f, mDragMode * dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean past = ev.getActionMasked() == MotionEvent.ACTION_UP && mDragMode * dy / 2 >= mThreshold;
                int mode = mDragMode;
                mDragMode = 0;
                if (past && mode == 1) {
                    startRefresh();
                } else {
                    if (past && mode == -1) {
                        startLoadMore();
                    }
                    settle();
                }
                return true;
        }
        return false;
    }

    private int dragModeFor(float dy) {
        if (mContent == null || Math.abs(dy) <= mTouchSlop) {
            return 0;
        }
        if (dy > 0 && mEnableRefresh && !mRefreshing && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && canLoadMore() && !mContent.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    private void setOffset(float offset) {
        mContent.setTranslationY(offset);
        if (mFooter != null) {
            mFooter.setTranslationY(offset);
        }
    }

    /** Slides the content back into place, or to the refresh gap while refreshing. */
    private void settle() {
        if (mContent == null) {
            return;
        }
        float target = mRefreshing ? mThreshold : 0;
        mContent.animate().translationY(target).setDuration(200).start();
        if (mFooter != null) {
            mFooter.animate().translationY(target).setDuration(200).start();
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mLoading && !mNoMoreData && !mRefreshing;
    }

    private void startRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            settle();
            return;
        }
        mRefreshing = true;
        settle();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!canLoadMore() || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        updateFooter();
        mLoadMoreListener.onLoadMore(this);
    }

    /** Footer text follows the state; it shows while load more applies (and, with follow on, when all is loaded). */
    private void updateFooter() {
        if (mFooter == null) {
            return;
        }
        mFooter.showState(mLoading, mNoMoreData);
        mFooter.setVisibility(mEnableLoadMore && (!mNoMoreData || mFooterFollow) ? VISIBLE : GONE);
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        updateFooter();
        return this;
    }

    /** true keeps the footer with its all-loaded text shown under the content after the last page. */
    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        mFooterFollow = enabled;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /** Ends the refresh; a refreshed list starts paging again, so the no-more-data state clears. */
    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
        updateFooter();
        settle();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                updateFooter();
            }
        };
        if (delayed > 0) {
            postDelayed(finish, delayed);
        } else {
            finish.run();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        updateFooter();
        return this;
    }
}
