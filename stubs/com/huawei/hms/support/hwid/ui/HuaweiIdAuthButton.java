// Stand-in for Huawei Account Kit's sign-in button (not served): a plain button in Huawei's
// colours, round or with the given corner radius.
package com.huawei.hms.support.hwid.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Button;

public class HuaweiIdAuthButton extends Button {
    private static final int HUAWEI_RED = 0xFFCF0A2C;

    private final GradientDrawable background = new GradientDrawable();

    public HuaweiIdAuthButton(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);
        setMinWidth(0);
        setMinHeight(0);
        setMinimumWidth(0);
        setMinimumHeight(0);
        setAllCaps(false);
        setTextSize(12);
        setBackground(background);
        setTheme(0);
        setColorPolicy(0);
        setCornerRadius(-1);
    }

    /** 0: the mark only; 1: the full title. */
    public void setTheme(int theme) {
        setText(theme == 0 ? "华为" : "华为帐号登录");
    }

    /** 0: red with white text; any other: white with red text. */
    public void setColorPolicy(int policy) {
        background.setColor(policy == 0 ? HUAWEI_RED : Color.WHITE);
        background.setStroke(policy == 0 ? 0 : 2, HUAWEI_RED);
        setTextColor(policy == 0 ? Color.WHITE : HUAWEI_RED);
    }

    /** A radius in px; a negative value makes the button fully round. */
    public void setCornerRadius(int radius) {
        if (radius < 0) {
            background.setCornerRadius(10000f);
        } else {
            background.setCornerRadius(radius);
        }
    }
}
