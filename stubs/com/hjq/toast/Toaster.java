// Stand-in for the com.hjq Toaster library (not served): app-wide toasts over android.widget.Toast,
// shown with the style, gravity and strategy that the app sets.
package com.hjq.toast;

import android.app.Application;

public final class Toaster {
    private static Application application;
    private static IToastStyle style;
    private static int gravity;
    private static ToastStrategy strategy = new ToastStrategy(0);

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
}
