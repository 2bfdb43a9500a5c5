// Stand-in for Huawei Account Kit (com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton): the "sign in
// with Huawei ID" button, a plain button with its word.
package com.huawei.hms.support.hwid.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

public class HuaweiIdAuthButton extends AppCompatButton {
    private final GradientDrawable background = new GradientDrawable();

    public HuaweiIdAuthButton(Context context) {
        super(context);
        setText("华为");
        setTextSize(10f);
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);
        setAllCaps(false);
        setTextColor(Color.WHITE);
        background.setColor(Color.parseColor("#FFCE0E2D"));
        setBackground(background);
    }

    public void setTheme(int theme) {
    }

    public void setColorPolicy(int colorPolicy) {
    }

    /** -1 makes the button round. */
    public void setCornerRadius(int cornerRadius) {
        if (cornerRadius < 0) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(cornerRadius);
        }
    }
}
