// Stands in for EasyWindow (com.hjq.window, floating windows); only the members this app calls.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hjq.window.draggable.BaseDraggable;
import java.util.ArrayList;
import java.util.List;

/**
 * A floating window over one activity: its content sits in a layout added on top of the
 * activity's decor view, placed by gravity and x/y offsets like a window's layout params, and
 * taken away again by cancel() or when the activity is destroyed. Touches inside it stay in it;
 * a draggable moves it.
 */
@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {

    /** Windows showing now, in the order they were shown. */
    private static final List<EasyWindow<?>> SHOWING = new ArrayList<>();

    /** Called with the window and the clicked view. */
    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> easyWindow, V view);
    }

    private final Activity activity;
    private final WindowLayout decorView;
    private View contentView;
    private View dimView;
    private float dimAmount;
    private int gravity = Gravity.CENTER;
    private int xOffset;
    private int yOffset;
    private String tag;
    private BaseDraggable draggable;
    private boolean showing;
    private Application.ActivityLifecycleCallbacks lifecycle;

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public EasyWindow(Activity activity) {
        this.activity = activity;
        decorView = new WindowLayout(activity);
    }

    /** Cancels every showing window with this tag. */
    public static void cancelByTag(String tag) {
        for (EasyWindow<?> window : new ArrayList<>(SHOWING)) {
            if (tag != null && tag.equals(window.tag)) window.cancel();
        }
    }

    public static boolean existShowingByTag(String tag) {
        for (EasyWindow<?> window : SHOWING) {
            if (tag != null && tag.equals(window.tag)) return true;
        }
        return false;
    }

    public X setContentView(int layoutId) {
        return setContentView(LayoutInflater.from(activity).inflate(layoutId, decorView, false));
    }

    public X setContentView(View view) {
        decorView.removeAllViews();
        contentView = view;
        decorView.addView(view);
        return (X) this;
    }

    public X setTag(String tag) {
        this.tag = tag;
        return (X) this;
    }

    public String getTag() {
        return tag;
    }

    public X setGravity(int gravity) {
        this.gravity = gravity;
        update();
        return (X) this;
    }

    public X setXOffset(int px) {
        xOffset = px;
        update();
        return (X) this;
    }

    public X setYOffset(int px) {
        yOffset = px;
        update();
        return (X) this;
    }

    /** Dims the activity behind the window: 0 is no dim, 1 is black. */
    public X setBackgroundDimAmount(float amount) {
        dimAmount = Math.max(0f, Math.min(1f, amount));
        if (showing) applyDim();
        return (X) this;
    }

    /** The draggable gets every touch of the window first and moves it. */
    public X setDraggable(BaseDraggable draggable) {
        this.draggable = draggable;
        if (draggable != null) draggable.start(this);
        return (X) this;
    }

    /** Clicks on the content view. */
    public X setOnClickListener(OnClickListener<? extends View> listener) {
        if (contentView != null) {
            OnClickListener<View> l = (OnClickListener<View>) listener;
            contentView.setOnClickListener(v -> l.onClick(this, v));
        }
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    public Activity getActivity() {
        return activity;
    }

    public View getContentView() {
        return contentView;
    }

    /** The layout that holds the content and is added to the activity. */
    public View getDecorView() {
        return decorView;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing || activity.isFinishing() || activity.isDestroyed()) return;
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
        parent.addView(decorView, layoutParams());
        showing = true;
        SHOWING.add(this);
        applyDim();
        lifecycle = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(@NonNull Activity a, @Nullable Bundle b) {}
            @Override public void onActivityStarted(@NonNull Activity a) {}
            @Override public void onActivityResumed(@NonNull Activity a) {}
            @Override public void onActivityPaused(@NonNull Activity a) {}
            @Override public void onActivityStopped(@NonNull Activity a) {}
            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) {}
            @Override public void onActivityDestroyed(@NonNull Activity a) {
                if (a == activity) cancel();
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
    }

    public void cancel() {
        if (!showing) return;
        showing = false;
        SHOWING.remove(this);
        removeFromParent(decorView);
        removeFromParent(dimView);
        dimView = null;
        if (lifecycle != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
            lifecycle = null;
        }
    }

    /** Places the window's top-left corner at (x, y) in the activity, as a drag does. */
    public void updateLocation(int x, int y) {
        gravity = Gravity.TOP | Gravity.START;
        xOffset = x;
        yOffset = y;
        update();
    }

    private void update() {
        if (showing) decorView.setLayoutParams(layoutParams());
    }

    /** The offsets count from the edge the gravity names, as a window's x and y do. */
    private FrameLayout.LayoutParams layoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        int absolute = Gravity.getAbsoluteGravity(gravity, decorView.getLayoutDirection());
        if ((absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) lp.rightMargin = xOffset;
        else lp.leftMargin = xOffset;
        if ((absolute & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) lp.bottomMargin = yOffset;
        else lp.topMargin = yOffset;
        return lp;
    }

    private void applyDim() {
        ViewGroup parent = (ViewGroup) decorView.getParent();
        if (parent == null) return;
        if (dimAmount <= 0f) {
            removeFromParent(dimView);
            dimView = null;
            return;
        }
        if (dimView == null) {
            dimView = new View(activity);
            parent.addView(dimView, parent.indexOfChild(decorView), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dimView.setBackgroundColor(Color.argb(Math.round(dimAmount * 255), 0, 0, 0));
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Holds the content; lets the draggable see each touch first, and keeps touches inside it. */
    private class WindowLayout extends FrameLayout {
        WindowLayout(Activity context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (draggable != null && draggable.onTouch(this, ev)) return true;
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (draggable != null) draggable.onTouch(this, event);
            return true;
        }
    }
}
