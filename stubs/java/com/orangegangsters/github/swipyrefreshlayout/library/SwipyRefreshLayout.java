// Stand-in for SwipyRefreshLayout of the SwipyRefreshLayout library (com.github.orangegangsters:swipy),
// which is not served here. Built on androidx SwipeRefreshLayout: its own gesture gives the pull from
// the top; a pull upwards once the list cannot scroll further down gives the pull from the bottom.
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipyRefreshLayout extends SwipeRefreshLayout {

    /** Called when a pull from an allowed edge starts a refresh. */
    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    private SwipyRefreshLayoutDirection direction = SwipyRefreshLayoutDirection.TOP;
    private OnRefreshListener listener;
    private int distanceToTrigger;
    // The spinner SwipeRefreshLayout adds in its constructor (and later brings to front); any other
    // child is the content.
    private final View spinner;

    // Bottom pull of the current gesture: the y where the list was found at its end, or NaN.
    private float bottomPullStartY = Float.NaN;
    private boolean bottomTriggered;

    public SwipyRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = getChildCount() > 0 ? getChildAt(0) : null;
        distanceToTrigger = (int) (64 * getResources().getDisplayMetrics().density);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(SwipyRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    /** Pull distance in pixels, for both edges. */
    @Override
    public void setDistanceToTriggerSync(int distance) {
        super.setDistanceToTriggerSync(distance);
        distanceToTrigger = distance;
    }

    /** With TOP not allowed, the top pull of SwipeRefreshLayout is kept from starting. */
    @Override
    public boolean canChildScrollUp() {
        if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            return true;
        }
        return super.canChildScrollUp();
    }

    /** Watches every touch (the list may forbid interception) for an upward pull at the list's end. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bottomPullStartY = Float.NaN;
                bottomTriggered = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkBottomPull(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                bottomPullStartY = Float.NaN;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void checkBottomPull(float y) {
        if (bottomTriggered || direction == SwipyRefreshLayoutDirection.TOP || !isEnabled()
                || isRefreshing() || listener == null) {
            return;
        }
        View list = findList();
        if (list == null || list.canScrollVertically(1)) {
            bottomPullStartY = Float.NaN;
            return;
        }
        if (Float.isNaN(bottomPullStartY)) {
            bottomPullStartY = y;
        } else if (bottomPullStartY - y > distanceToTrigger) {
            bottomTriggered = true;
            setRefreshing(true);
            listener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
        }
    }

    /** The content child, or the first RecyclerView / AbsListView inside it. */
    private View findList() {
        for (int i = 0; i < getChildCount(); i++) {
            View content = getChildAt(i);
            if (content != spinner) {
                View list = findListIn(content);
                return list != null ? list : content;
            }
        }
        return null;
    }

    private static View findListIn(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findListIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
