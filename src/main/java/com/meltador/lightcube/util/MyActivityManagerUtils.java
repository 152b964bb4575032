package com.meltador.lightcube.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity last resumed, held weakly; null when none is known or it was collected.
 */
public class MyActivityManagerUtils {

    public static final MyActivityManagerUtils INSTANCE = new MyActivityManagerUtils();

    private WeakReference<Activity> current;

    private MyActivityManagerUtils() {
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }
}
