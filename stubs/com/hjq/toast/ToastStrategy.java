// Stand-in for the com.hjq Toaster library (not served): how a new toast treats one still showing.
package com.hjq.toast;

public class ToastStrategy {
    /** 0: a new toast replaces the one showing; otherwise it queues behind it. */
    public final int showStrategyType;

    public ToastStrategy(int showStrategyType) {
        this.showStrategyType = showStrategyType;
    }
}
