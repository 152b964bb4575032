/*
 * Both public checks share one helper. It checks the given permissions against the activity and,
 * if any are missing, asks the system for just those. True comes back only when nothing is
 * missing. Otherwise the request has started and the result reaches the activity later with the
 * request code, so the caller must carry on from there.
 */
package com.meltador.lightcube.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Each check returns true when all its permissions are granted; otherwise it requests the missing
 * ones (the answer arrives in the activity's onRequestPermissionsResult) and returns false.
 */
public class PermissionCheckUtil {

    public static final PermissionCheckUtil INSTANCE = new PermissionCheckUtil();

    private PermissionCheckUtil() {
    }

    /**
     * Always requests with code 0, so the activity's result callback can't tell this request from
     * any other made with code 0.
     */
    public boolean checkCameraAndExternalStoragePermission(Activity activity) {
        return check(activity, 0, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The caller picks the request code, so the result can be matched to this request.
     */
    public boolean checkReadAndWriteExternalStoragePermission(Activity activity, int requestCode) {
        return check(activity, requestCode,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Collects the ungranted permissions in their given order; an empty list counts as all
     * granted. For example, if the camera is granted and both storage permissions are not, only
     * the two storage permissions are requested.
     */
    private boolean check(Activity activity, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
