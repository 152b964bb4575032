/*
 * Drives the about screen through Robolectric against the local BackendServer. It checks the
 * version label and the update dot, the intents launched by the intro and agreement rows, the
 * update download into the app's apk path, and the ten-tap logo popup that switches the backend
 * domain. Every test logs in and opens the screen first. Launched intents are read from the shadow
 * activity one at a time, so each click needs its own started() read straight after it.
 */
package com.meltador.lightcube.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.icon_mall.http.HttpConfig;
import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.R;
import com.meltador.lightcube.util.PreUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import lightcube.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AboutActivityTest extends AppTest {
    /**
     * Set by openAbout; started() reads launches from this instance, so it must be opened before
     * any click.
     */
    private AboutActivity about;

    private void openAbout() {
        loggedIn();
        about = open(AboutActivity.class);
    }

    /**
     * Pops the oldest intent this activity started that has not yet been read. Reading it before
     * the matching click returns an earlier launch or null.
     */
    private Intent started() {
        return Shadows.shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void showsVersionOpensPagesAndDownloadsANewerVersion() {
        openAbout();
        assertEquals("1.0.4", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        View dot = about.findViewById(R.id.iv_dots);
        // The version check answers asynchronously, and the test name treats a visible dot as the
        // sign that a newer version is on offer. Waiting here keeps the later update click from
        // running before the answer arrives.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        about.findViewById(R.id.rl_func).performClick();
        assertEquals(FuncIntroduceActivity.class.getName(), started().getComponent().getClassName());
        about.findViewById(R.id.rl_agreement).performClick();
        Intent agreement = started();
        assertEquals("用户服务协议", agreement.getStringExtra("title"));
        assertEquals(HttpConfig.INSTANCE.getAGREEMENT1(), agreement.getStringExtra("url"));
        about.findViewById(R.id.rl_agreement2).performClick();
        Intent privacy = started();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(HttpConfig.INSTANCE.getAGREEMENT2(), privacy.getStringExtra("url"));

        // Builds the path before the click, so the final length check reads the file the download
        // writes.
        File apk = new File(about.getApkPath(), "vispek.apk");
        about.findViewById(R.id.rl_version_update).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // The progress dialog stays open while the download runs. Once it closes, the file must
        // hold at least one byte.
        waitFor(() -> !progress.isShowing());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void sameVersionIsAlreadyTheLatest() {
        // Makes the server report the version this test counts as the app's own, so the dot ends
        // GONE and the update click only shows a toast.
        BackendServer.setLatestVersion("20220126", 0, "http://127.0.0.1:" + PORT + "/apk/vispek.apk");
        openAbout();
        waitFor(() -> about.findViewById(R.id.iv_dots).getVisibility() == View.GONE);
        about.findViewById(R.id.rl_version_update).performClick();
        assertTrue(toasted("已是最新版本"));
        // The 'already latest' branch must not write the apk file.
        assertFalse(new File(about.getApkPath(), "vispek.apk").exists());
    }

    /** The view with this id in a shown popup window, or null. */
    private static View inPopup(int id) {
        // Scans every root view the window manager holds. A match counts only when its root's
        // class name contains "Popup", so an id that also appears in the activity's own layout is
        // not taken by mistake.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = root.findViewById(id);
            if (found != null && root.getClass().getName().contains("Popup")) return found;
        }
        return null;
    }

    @Test
    public void tenQuickLogoTapsSwitchTheDomainAndClearSavedData() {
        openAbout();
        View logo = about.findViewById(R.id.iv_logo);
        // Nine taps are one short of the ten needed, so the popup must still be absent.
        for (int i = 0; i < 9; i++) logo.performClick();
        assertNull(inPopup(R.id.tv_test));
        logo.performClick();
        // The tenth tap opens the popup, and tapping its test entry closes it again.
        inPopup(R.id.tv_test).performClick();
        assertNull(inPopup(R.id.tv_test));
        assertTrue(toasted("测试环境，重启app生效"));
        // Switching empties the saved token and stores TEST under SWITCH_DOMAIN. The domain then
        // points at the /test/ path on the local server.
        assertEquals("", PreUtils.get(Constant.TOKEN));
        assertEquals(HttpConfig.INSTANCE.getTEST(), PreUtils.getInt(Constant.SWITCH_DOMAIN));
        assertEquals("http://127.0.0.1:" + PORT + "/test/", HttpConfig.INSTANCE.getDomain());
        // A newly opened screen reads the switched domain and shows the version name with ".test"
        // appended.
        AboutActivity again = open(AboutActivity.class);
        assertEquals("1.0.4.test", ((TextView) again.findViewById(R.id.tv_version_name)).getText().toString());
    }
}
