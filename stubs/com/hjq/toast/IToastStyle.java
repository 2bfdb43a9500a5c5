// Stand-in for the com.hjq Toaster library (not served): the look of a toast.
package com.hjq.toast;

import android.content.Context;
import android.view.View;

public interface IToastStyle {
    /** The view that a toast shows; Toaster sets its text in the view's TextView. */
    View createView(Context context);
}
