// Stand-in for CenterSnapHelper (com.leochuan, not served): settles a ViewPagerLayoutManager list with an item at its centre.
package com.leochuan;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps only lists laid out by a ViewPagerLayoutManager; with any other layout manager it leaves
 * scrolling alone.
 */
public class CenterSnapHelper extends LinearSnapHelper {
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof ViewPagerLayoutManager ? super.findSnapView(layoutManager) : null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        return layoutManager instanceof ViewPagerLayoutManager
            ? super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
            : RecyclerView.NO_POSITION;
    }
}
