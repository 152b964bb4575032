/*
 * Shows a dialog with the caller's message over the activity. The positive button opens the
 * system's application details page for this app's package. The negative button only dismisses the
 * dialog.
 */
package com.meltador.lightcube.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * After a denial: explains why the permission is needed and offers the app's system settings page.
 */
public class PermissionUtil {

    public static final PermissionUtil INSTANCE = new PermissionUtil();

    private PermissionUtil() {
    }

    /**
     * The activity is both the dialog's context and the one that starts the settings screen, so it
     * must still be alive when the button is tapped.
     */
    public void openSettingActivity(Activity activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI selects which app's details page the settings screen opens.
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
