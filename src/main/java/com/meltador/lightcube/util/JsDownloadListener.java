/*
 * Callback contract for a download's start length, progress and failure.
 */
package com.meltador.lightcube.util;

public interface JsDownloadListener {
    void onStartDownload(long length);

    void onProgress(int progress);

    void onFail(String error);
}
