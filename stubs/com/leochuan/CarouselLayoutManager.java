// Stand-in for CarouselLayoutManager (com.leochuan, not served): a linear list whose items shrink away from the centre.
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewPagerLayoutManager whose centre item is full size; the others shrink towards minScale with
 * their distance from the centre. Items sit side by side; itemSpace (the real library's overlap) is not used.
 */
public class CarouselLayoutManager extends ViewPagerLayoutManager {
    private float minScale = 0.8f;

    public CarouselLayoutManager(Context context, int itemSpace, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        requestLayout();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float half = (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) / 2f;
        if (half <= 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float share = Math.min(1f, Math.abs(distanceFromCenter(child)) / half);
            float scale = 1f - (1f - minScale) * share;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
