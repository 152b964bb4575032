/*
 * Tests MainActivity: switching between HomeFragment and MineFragment, the add button, the first
 * back press, and the version check that may show an update popup, download the APK and hand it to
 * the installer. BackendServer.setLatestVersion sets the check's reply; as these tests use it, the
 * second argument 1 makes the update forced and 0 leaves it optional. Versions are built with
 * version(delta) relative to the app's own versionCode, so no test depends on the build number.
 * openMain waits until MainVm holds the reply, so the popup decision has already been made when
 * assertions run.
 */
package com.meltador.lightcube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.AppUtils;

import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.ui.LoginActivity;
import com.meltador.lightcube.ui.home.HomeFragment;
import com.meltador.lightcube.ui.mine.MineFragment;
import com.meltador.lightcube.ui.new_add.RecordLightInfoActivity;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.MainVm;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

import lightcube.server.BackendServer;

public class MainActivityTest extends AppTest {
    /**
     * Points at the local server on PORT; the name vispek.apk is also the file name the download
     * test looks for.
     */
    private static final String APK = "http://127.0.0.1:" + PORT + "/apk/vispek.apk";

    /** The app's own versionCode plus delta. */
    private static String version(int delta) {
        // With versionCode 5, delta 1 gives "6", a newer version; 0 gives "5", the same one, and
        // -1 gives "4", an older one.
        return String.valueOf(AppUtils.getAppVersionCode() + delta);
    }

    /** Opens Main and waits for its version check (sent 1 s after start) to be answered. */
    private static MainActivity openMain() {
        MainActivity main = open(MainActivity.class);
        // The request leaves 1 s after start, so the clock is advanced first; waitFor then polls
        // MainVm's result LiveData, and the extra 100 ms lets its observers show any popup.
        idle(1000);
        waitFor(() -> ViewModelProviders.of(main).get(MainVm.class).getResultLiveData().getValue() != null);
        idle(100);
        return main;
    }

    private static int topIcon(RadioButton button) {
        // Compound drawables come as left, top, right, bottom, so index 1 is the tab's top icon;
        // the shadow reports which resource it was loaded from, so it can be compared to mipmap
        // ids.
        Drawable top = button.getCompoundDrawables()[1];
        return Shadows.shadowOf(top).getCreatedFromResId();
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first added fragment that is not hidden, or null if all are hidden or none
        // are added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void tabsSwitchFragmentsAndIcons() {
        loggedIn();
        // An equal version keeps any update popup from covering the tabs.
        BackendServer.setLatestVersion(version(0), 0, APK);
        MainActivity main = openMain();
        RadioButton home = main.findViewById(R.id.rb_home), mine = main.findViewById(R.id.rb_mine);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(R.mipmap.icon_home_selected, topIcon(home));

        mine.performClick();
        idle(100);
        assertTrue(shown(main) instanceof MineFragment);
        assertEquals(R.mipmap.icon_mine_selected, topIcon(mine));
        assertEquals(R.mipmap.icon_home_normal, topIcon(home));

        home.performClick();
        idle(100);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(R.mipmap.icon_home_selected, topIcon(home));
        assertEquals(R.mipmap.icon_mine_normal, topIcon(mine));
    }

    @Test
    public void addOpensRecordLightInfo() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.iv_add).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue of started activities
        // as it returns it.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RecordLightInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The first back press only warns and remembers when; a second one within 2 s would exit. */
    @Test
    public void firstBackPressWarns() throws Exception {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        // Taken before the press, so the private lastClickTime that AbsMvvmActivity sets, read
        // through reflection, must be at or after it.
        long before = System.currentTimeMillis();
        main.onBackPressed();
        assertTrue(toasted("再按一次退出光魔方"));
        Field last = AbsMvvmActivity.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        assertTrue(last.getLong(main) >= before);
        assertFalse(main.isFinishing());
    }

    /** A newer version shows the popup; cancel closes it and it stays away on the next start. */
    @Test
    public void newerVersionPopupCancelIsRemembered() {
        loggedIn();
        BackendServer.setLatestVersion(version(1), 0, APK);
        openMain();
        windowView(R.id.btn_cancel).performClick();
        assertNull(windowView(R.id.btn_cancel));
        // Cancelling saves UPDATE_APP as false, read with a default of true; the second openMain
        // then shows no popup.
        assertFalse(PreUtils.getBool(Constant.UPDATE_APP, true));
        openMain();
        assertNull(windowView(R.id.btn_cancel));
    }

    @Test
    public void forcedUpdateCannotBeCancelled() {
        loggedIn();
        // UPDATE_APP is already false, as after a remembered cancel, yet the forced popup still
        // shows.
        PreUtils.saveBool(Constant.UPDATE_APP, false);
        BackendServer.setLatestVersion(version(1), 1, APK);
        openMain();
        // Cancelling a forced update only shows a toast, and the popup stays.
        windowView(R.id.btn_cancel).performClick();
        assertTrue(toasted("强制更新，不可取消~"));
        assertNotNull(windowView(R.id.btn_cancel));
    }

    @Test
    public void sameOrOlderVersionShowsNoPopup() {
        loggedIn();
        BackendServer.setLatestVersion(version(0), 0, APK);
        openMain();
        // Neither an equal nor an older version shows the update button.
        assertNull(windowView(R.id.btn_update));
        BackendServer.setLatestVersion(version(-1), 0, APK);
        openMain();
        assertNull(windowView(R.id.btn_update));
    }

    /** Update downloads the APK with a progress dialog, then hands it to the installer. */
    @Test
    public void updateDownloadsAndInstalls() {
        loggedIn();
        BackendServer.setLatestVersion(version(1), 0, APK);
        MainActivity main = openMain();
        windowView(R.id.btn_update).performClick();
        // The update click shows a ProgressDialog; peek leaves the install intent queued so
        // getNextStartedActivity can return it afterwards.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's FileProvider authority and the APK MIME
        // type; by then progress is 100, the dialog is closed and a non-empty vispek.apk lies
        // under getApkPath.
        assertEquals("com.meltador.lightcube.fileProvider", install.getData().getAuthority());
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertTrue(new File(main.getApkPath(), "vispek.apk").length() > 0);
    }

    /** A reply with status 2 (a token the stand-in does not know, on Mine's request) leads to login. */
    @Test
    public void unknownTokenLeadsToLogin() {
        // No loggedIn call here: the saved token is one BackendServer has not issued, so Mine's
        // request is rejected, the token is cleared to "" and Main finishes towards LoginActivity.
        PreUtils.save(Constant.TOKEN, "unknown");
        BackendServer.setLatestVersion(version(0), 0, APK);
        MainActivity main = openMain();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(main::isFinishing);
        assertEquals("", PreUtils.get(Constant.TOKEN));
        follow(main, LoginActivity.class);
    }
}
