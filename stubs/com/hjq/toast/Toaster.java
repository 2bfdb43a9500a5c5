// Stand-in for the com.hjq Toaster library (not served): app-wide toasts over android.widget.Toast,
// shown with the style, gravity and strategy that the app sets.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class Toaster {
    private static Application application;
    private static IToastStyle style;
    private static int gravity;
    private static ToastStrategy strategy = new ToastStrategy(0);
    private static Toast current;

    private Toaster() {}

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    public static void setGravity(int toastGravity) {
        gravity = toastGravity;
    }

    public static void setStrategy(ToastStrategy toastStrategy) {
        strategy = toastStrategy;
    }

    /** Shows text on the main thread; with strategy 0 it replaces a toast still showing. */
    public static void show(CharSequence text) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (strategy.showStrategyType == 0 && current != null) current.cancel();
            Toast toast = new Toast(application);
            View view = style.createView(application);
            if (view instanceof TextView) ((TextView) view).setText(text);
            toast.setView(view);
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (gravity != 0) toast.setGravity(gravity, 0, 0);
            toast.show();
            current = toast;
        });
    }
}
