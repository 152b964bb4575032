/*
 * Builds and shows a focusable PopupWindow around a view the caller supplies, with all setup done
 * in the constructor from a PopupWindowBuilder. Outside touches depend on outsideDismiss: when
 * true the platform closes the popup, and when false an interceptor consumes them. Dimming goes
 * through CommonPopupWindow.setWindowAlpha. showAtLocation applies the builder's alpha, and a
 * dismiss listener restores 1 however the popup closes.
 */
package com.meltador.lightcube.widgget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * Wraps a focusable PopupWindow (its EditTexts can take input) around a ready view. Optionally
 * dims the activity's window while shown; outside touches dismiss it only when enabled.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;
    /**
     * Null unless background darkening was enabled and the context is an Activity. Alpha changes
     * are skipped otherwise.
     */
    private final Window window;
    private final float bgAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideDismiss);
        if (!builder.outsideDismiss) {
            // A focusable popup dismisses itself on touches outside it; swallow those instead.
            popupWindow.setTouchInterceptor((v, event) -> {
                // Returning true consumes the event. With a 300x200 content view, a DOWN at (-5,
                // 50) or at (150, 200) is consumed, while one at (299, 199) lies inside and is
                // passed on.
                float x = event.getX();
                float y = event.getY();
                return event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || y < 0 || x >= v.getWidth() || y >= v.getHeight()));
            });
        }
        window = builder.bgDark && builder.context instanceof Activity
                ? ((Activity) builder.context).getWindow() : null;
        bgAlpha = builder.bgDarkAlpha;
        // Set as a listener so it runs for every dismiss path: dissmiss(), back press or outside
        // touch. The window is therefore undimmed even when the popup is closed without going
        // through this class.
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        // Only this show method dims. Showing through getPopupWindow() skips the dim, but the
        // dismiss listener still resets the alpha to 1.
        setWindowAlpha(bgAlpha);
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        CommonPopupWindow.setWindowAlpha(window, alpha);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean bgDark;
        /**
         * The 0.7 default is used only after enableBackgroundDark(true).
         */
        private float bgDarkAlpha = 0.7f;
        /**
         * Must be set before create(), which hands it straight to the PopupWindow constructor.
         */
        private View view;
        private boolean outsideDismiss = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.bgDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideDismiss = dismiss;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
