/*
 * Builds a non-focusable PopupWindow from a layout resource and dims the hosting activity's window
 * while it shows. The Builder collects size, animation, dim level, outside-touch flag and a
 * child-view callback. create() then inflates the layout, copies those settings onto a new popup
 * and, when the context is an Activity, stores that Activity's Window. The two show overrides call
 * the platform show first and then apply the stored alpha, and dismiss() puts the alpha back to 1.
 * The static setWindowAlpha is also used by CustomPopWindow.
 */
package com.meltador.lightcube.widgget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup built from a layout id. While it shows, the activity's window is dimmed to the background
 * level; dismissing restores it. It does not take focus, so back presses reach the activity.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Window whose alpha is changed. It stays null when the builder's context is not an Activity,
     * and then every alpha change is skipped.
     */
    private Window window;
    /**
     * Alpha applied on show. The default 1 gives no visible dimming unless the builder sets a
     * lower level.
     */
    private float bgLevel = 1f;

    /**
     * Private, so popups come only from Builder.create().
     */
    private CommonPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming comes after the show call, so if showing throws, the window is left undimmed.
        setWindowAlpha(bgLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        setWindowAlpha(bgLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity rather than a previously saved alpha, so any alpha set on the
        // window elsewhere is overwritten.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        setWindowAlpha(window, alpha);
    }

    /** Dims (or restores, at 1) the activity window behind a popup; a null window is left alone. */
    static void setWindowAlpha(Window window, float alpha) {
        if (window != null) {
            // Edits the window's current attributes and writes them back. The change takes effect
            // only through setAttributes.
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public interface ViewInterface {
        /**
         * Called once from create() with the inflated root and its layout id, before the popup is
         * returned. Callers look up and wire child views here.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style was set, and create() then leaves the popup's default
         * animation alone.
         */
        private int animationStyle = -1;
        private float bgLevel = 1f;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        //取值范围0.0f-1.0f 值越小越暗
        public Builder setBackGroundLevel(float level) {
            this.bgLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        /**
         * Inflates the layout and hands it to the listener before returning.
         */
        public CommonPopupWindow create() {
            // Inflating with a null parent drops the layout_* attributes of the XML root. The
            // popup's size comes from width and height instead.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            CommonPopupWindow popup = new CommonPopupWindow(view, width, height);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(outsideTouchable);
            if (animationStyle != -1) {
                popup.setAnimationStyle(animationStyle);
            }
            // With a non-Activity context such as the application, window stays null and show or
            // dismiss changes no alpha.
            if (context instanceof Activity) {
                popup.window = ((Activity) context).getWindow();
            }
            popup.bgLevel = bgLevel;
            if (listener != null) {
                listener.getChildView(view, layoutId);
            }
            return popup;
        }
    }
}
