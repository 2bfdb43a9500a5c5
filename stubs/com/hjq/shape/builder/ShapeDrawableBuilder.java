// Stand-in for ShapeView's ShapeDrawableBuilder (com.hjq.shape, not served here): recolours the view's shape background.
package com.hjq.shape.builder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Sets a solid colour or a left-to-right gradient on the view's background: the shape drawable the
 * layout gave it (keeping its corners and stroke), or a plain rectangle when it has none. The change
 * shows on intoBackground().
 */
public final class ShapeDrawableBuilder {
    private final View view;
    private Integer solidColor;
    private int[] gradientColors;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int[] colors) {
        gradientColors = colors;
        solidColor = null;
        return this;
    }

    public void intoBackground() {
        Drawable background = view.getBackground();
        GradientDrawable drawable = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        if (gradientColors != null) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(gradientColors);
        } else if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        view.setBackground(drawable);
    }
}
