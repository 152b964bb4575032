/*
 * The Retrofit service's OkHttp client wraps each response body in a ProgressBody, so progress is
 * reported as a side effect of writeFile reading the body. The request and the write run on the io
 * scheduler. One shared main-thread Handler carries the length, the percentages, the file, the
 * completion and any failure. Because a Handler runs messages in posting order, each progress
 * report reaches the listener before the file and the completion reach the subscriber.
 */
package com.meltador.lightcube.util;

import android.os.Handler;
import android.os.Looper;

import com.meltador.lightcube.http.ApiServise;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * Downloads a file from baseUrl + url. The listener hears the length, the percentage read and any
 * failure on the main thread; the subscriber gets the file and onCompleted, on the main thread,
 * once the file is fully written and after the last progress report.
 */
public class DownloadUtils {

    /**
     * Shared by every callback; a second Handler or a different scheduler would lose the posting
     * order between progress and completion.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final JsDownloadListener listener;
    private final ApiServise apiServise;

    public DownloadUtils(String baseUrl, JsDownloadListener listener) {
        this.listener = listener;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressBody(response.body())).build();
                })
                .build();
        // Retrofit rejects a baseUrl whose path does not end in a slash, so this constructor
        // throws for such a value.
        apiServise = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiServise.class);
    }

    public void download(String url, File file, Subscriber<? super File> subscriber) {
        // The subscription is not returned, so a caller cannot cancel a download once it has
        // started.
        apiServise.download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(body -> {
                    try {
                        // Reading the body here drives ProgressBody's counting source, so progress
                        // posts come from this io thread while the write runs.
                        writeFile(body, file);
                    } catch (IOException e) {
                        // Exceptions.propagate rethrows the checked IOException unchecked; RxJava
                        // turns it into an onError.
                        throw Exceptions.propagate(e);
                    }
                    return file;
                })
                // Posted through mainHandler like the progress reports, so the subscriber hears of
                // the end only after the last of them (observeOn may drain earlier).
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onNext(File f) {
                        // Posted rather than called so it runs after any progress message already
                        // queued.
                        mainHandler.post(() -> subscriber.onNext(f));
                    }

                    @Override
                    public void onCompleted() {
                        mainHandler.post(subscriber::onCompleted);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainHandler.post(() -> {
                            // The listener hears of the failure before the subscriber. The message
                            // may be null for an exception made without one.
                            listener.onFail(e.getMessage());
                            subscriber.onError(e);
                        });
                    }
                });
    }

    /**
     * Copies in 8 KB chunks and overwrites any existing file. try-with-resources closes both
     * streams even when a read or write throws; the partly written file stays.
     */
    private void writeFile(ResponseBody body, File file) throws IOException {
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Passes the body through, counting the bytes read to report the percentage.
     */
    private class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
            // Read once at creation and posted as is; OkHttp gives -1 when the server sends no
            // length.
            long length = body.contentLength();
            mainHandler.post(() -> listener.onStartDownload(length));
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached, so repeated calls share one counting source and the byte
            // count is never reset.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    int percent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // super.read returns -1 at end of stream, so only positive counts are
                        // added to read.
                        long n = super.read(sink, byteCount);
                        long total = contentLength();
                        if (n > 0) {
                            read += n;
                        }
                        // With an unknown length (-1) or a zero length no percentage is ever
                        // posted.
                        if (total > 0) {
                            // For example, 2500 of 10000 bytes gives 25. percent starts at -1, so
                            // the first read always posts, even at 0. After that a report goes out
                            // only when the integer changes.
                            int now = (int) (read * 100 / total);
                            if (now != percent) {
                                percent = now;
                                // now is effectively final for the lambda, while percent keeps
                                // changing on the io thread.
                                mainHandler.post(() -> listener.onProgress(now));
                            }
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
