/*
 * Checks that the use guide and both agreement pages load URLs built from HttpConfig's domain.
 * Each loaded URL is also fetched over HTTP and must answer 200. The agreement pages are opened by
 * clicking rows on the about screen, which starts a web view activity with its title.
 */
package com.meltador.lightcube.ui.mine;

import android.webkit.WebView;
import android.widget.TextView;

import com.icon_mall.http.HttpConfig;
import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.R;

import org.junit.Test;
import org.robolectric.Shadows;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** The use guide and the agreement pages load their URLs from HttpConfig, which the stand-in serves. */
public class WebPagesTest extends AppTest {

    private static String loaded(android.app.Activity activity) {
        // Takes the last URL the shadow WebView loaded and fetches it with a new OkHttpClient. The
        // URL serves as the failure message, and an IOException is rethrown unchecked.
        String url = Shadows.shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, page.code());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return url;
    }

    @Test
    public void useGuideAndAgreementLoadTheirPages() {
        loggedIn();
        UseIntroActivity guide = open(UseIntroActivity.class);
        assertEquals(HttpConfig.INSTANCE.getDomain() + "page/guide.html", loaded(guide));

        AboutActivity about = open(AboutActivity.class);
        about.findViewById(R.id.rl_agreement).performClick();
        WebviewActivity agreement = follow(about, WebviewActivity.class);
        assertEquals("用户服务协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(HttpConfig.INSTANCE.getDomain() + "page/agreement.html", loaded(agreement));
        // A second click on the same about screen; follow takes this newest launch, the privacy
        // page.
        about.findViewById(R.id.rl_agreement2).performClick();
        assertEquals(HttpConfig.INSTANCE.getDomain() + "page/privacy.html", loaded(follow(about, WebviewActivity.class)));
    }
}
