// Stand-in for ViewPagerLayoutManager (com.leochuan, not served): a linear list that reports the item at its centre as the page.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in a row (or a column) like LinearLayoutManager. When a scroll comes to rest, the
 * item nearest the centre is the current page, and the listener hears of a new one.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener onPageChangeListener;
    private int currentPage = RecyclerView.NO_POSITION;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onPageChangeListener == null) return;
        onPageChangeListener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View center = centerChild();
            int page = center == null ? RecyclerView.NO_POSITION : getPosition(center);
            if (page != RecyclerView.NO_POSITION && page != currentPage) {
                currentPage = page;
                onPageChangeListener.onPageSelected(page);
            }
        }
    }

    /** The child whose centre is nearest the list's centre, or null without children. */
    View centerChild() {
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(distanceFromCenter(child));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    /** How far the child's centre lies from the list's centre, in pixels along the orientation. */
    float distanceFromCenter(View child) {
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - getWidth() / 2f;
        }
        return (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f - getHeight() / 2f;
    }
}
