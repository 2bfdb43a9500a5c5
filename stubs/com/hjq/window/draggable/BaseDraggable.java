// Stands in for EasyWindow's BaseDraggable (com.hjq.window.draggable); only what the app's draggables use.
package com.hjq.window.draggable;

import android.view.View;
import android.view.ViewGroup;
import com.hjq.window.EasyWindow;

/**
 * Moves an EasyWindow with touches: the window hands it every touch on the window first, and a
 * touch it answers true for is taken from the window's views.
 */
public abstract class BaseDraggable implements View.OnTouchListener {

    private EasyWindow<?> easyWindow;

    public void start(EasyWindow<?> easyWindow) {
        this.easyWindow = easyWindow;
    }

    public EasyWindow<?> getEasyWindow() {
        return easyWindow;
    }

    /** The layout holding the window's content. */
    public View getRootLayout() {
        return easyWindow.getDecorView();
    }

    /** Width of the area the window moves in (the activity's decor view). */
    public int getWindowWidth() {
        return ((ViewGroup) easyWindow.getActivity().getWindow().getDecorView()).getWidth();
    }

    public int getWindowHeight() {
        return ((ViewGroup) easyWindow.getActivity().getWindow().getDecorView()).getHeight();
    }

    public int getViewWidth() {
        return getRootLayout().getWidth();
    }

    public int getViewHeight() {
        return getRootLayout().getHeight();
    }

    /** The window's left edge in that area. */
    public float getViewX() {
        return getRootLayout().getLeft();
    }

    public float getViewY() {
        return getRootLayout().getTop();
    }

    /** Moves the window's top-left corner to (x, y). */
    public void updateLocation(float x, float y) {
        easyWindow.updateLocation(Math.round(x), Math.round(y));
    }
}
