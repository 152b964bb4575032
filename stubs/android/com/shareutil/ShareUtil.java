// Stand-in for ShareUtil (com.shareutil), the WeChat share service: takes the image for WeChat
// (platform 3) or Moments (4) and writes it as PNG to <external files dir, else files dir>/share/
// wechat_<platform>.png, reporting start and outcome through the ShareListener.
package com.shareutil;

import android.app.Activity;
import android.graphics.Bitmap;

import com.shareutil.share.ShareListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShareUtil {

    public static void shareImage(Activity activity, int platform, Bitmap bitmap, ShareListener listener) {
        listener.shareStart();
        if (platform != 3 && platform != 4) {
            listener.shareFailure(new IllegalArgumentException("unknown share platform " + platform));
            return;
        }
        File base = activity.getExternalFilesDir(null);
        File dir = new File(base != null ? base : activity.getFilesDir(), "share");
        File file = new File(dir, "wechat_" + platform + ".png");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("cannot encode the image");
                }
            }
        } catch (IOException e) {
            listener.shareFailure(e);
            return;
        }
        listener.shareSuccess();
    }
}
