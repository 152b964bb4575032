package com.meltador.lightcube.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Remembers the activities created so far, weakly, so the whole stack can be closed at once.
 */
public class ActivityUtil {

    public static final ActivityUtil INSTANCE = new ActivityUtil();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityUtil() {
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void finishAll() {
        finishAll(null);
    }

    /**
     * Finishes every live activity except the instances of keep (null keeps none).
     */
    public void finishAll(Class<?> keep) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                it.remove();
            } else if (keep == null || !keep.isInstance(activity)) {
                activity.finish();
                it.remove();
            }
        }
    }
}
