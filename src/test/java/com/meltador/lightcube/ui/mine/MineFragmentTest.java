/*
 * Opens the main screen logged in and switches to the mine tab. It checks the account label and
 * the screen each row opens, then logging out and cancelling the account through the settings
 * popup. Both confirmations go through the fragment's single popupWindow: the settings list first,
 * whose content is then swapped for a confirm dialog. Logging out must also make the old token
 * useless on the server, and cancelling must delete the user's feedback and library entries.
 */
package com.meltador.lightcube.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.MainActivity;
import com.meltador.lightcube.R;
import com.meltador.lightcube.ui.LoginActivity;
import com.meltador.lightcube.ui.new_add.MyLightCubeActivity;
import com.meltador.lightcube.util.PreUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import lightcube.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends AppTest {
    private MainActivity main;
    private MineFragment mine;

    /** Opens the app's main screen logged in and switches to the "mine" tab. */
    private void openMine() {
        loggedIn();
        main = open(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        idle(100);
        // get() throws if no MineFragment is attached yet, so the idle before it must let the tab
        // switch finish.
        mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    /** Settings drop-down, then the given row of it, then "sure" on the confirm popup. */
    private void confirmSetting(int row, String question) {
        mine.requireView().findViewById(R.id.iv_setting).performClick();
        assertTrue(mine.popupWindow.isShowing());
        mine.popupWindow.getContentView().findViewById(row).performClick();
        // The same popup now shows the confirm content, so its title and sure button are read from
        // the new content view.
        View confirm = mine.popupWindow.getContentView();
        assertTrue(mine.popupWindow.isShowing());
        assertEquals(question, ((TextView) confirm.findViewById(R.id.tv_pop_title)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
    }

    /** The app clears the saved login 1.5 s after the stand-in's reply; the clock moves on while waiting. */
    private void waitForLoggedOut() {
        waitFor(() -> {
            // The idle inside the condition is what moves the clock on. Without it the delayed
            // clearing of the saved login would never run.
            idle(100);
            return PreUtils.get(Constant.TOKEN).isEmpty() && PreUtils.get(Constant.PHONE).isEmpty();
        });
        // Logging out also finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void showsAccountAndEachRowOpensItsScreen() {
        openMine();
        TextView account = mine.requireView().findViewById(R.id.tv_account);
        waitFor(() -> PHONE.contentEquals(account.getText()));
        // Rows and screens are matched by index, seven of each. Each click is checked against the
        // next intent read, in the same order.
        int[] rows = {R.id.ll_my_device, R.id.my_light_cube, R.id.ll_light_cube_campare, R.id.ll_matter_analyse,
                R.id.ll_use, R.id.ll_issue, R.id.ll_about};
        Class<?>[] screens = {MyDeviceActivity.class, MyLightCubeActivity.class, LightCompareRecordActivity.class,
                MatterAnalyseRecordActivity.class, UseIntroActivity.class, IssueActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.requireView().findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logOutClearsTokenAndOpensLogin() {
        openMine();
        // Keeps the token so it can be put back after logout and tried against the server.
        String token = PreUtils.get(Constant.TOKEN);
        confirmSetting(R.id.ll_exit, "确定退出登录吗？");
        waitForLoggedOut();
        follow(main, LoginActivity.class);
        PreUtils.save(Constant.TOKEN, token);
        // The restored old token must be answered with status 2.
        assertEquals(2, api("customer/info", null).get("status").getAsInt());
    }

    @Test
    public void cancelAccountDropsTheUsersDataAndOpensLogin() {
        openMine();
        // Creates one feedback message and one library entry, so the cancellation has data to
        // delete.
        api("customer/feedback?content=hello", null);
        api("spectralDatabase/add", "{\"name\":\"灯\",\"specData\":\"1,2,3\"}");
        confirmSetting(R.id.ll_crash, "确定注销吗？注销会删除所有数据哦~");
        waitForLoggedOut();
        assertTrue(BackendServer.feedback(PHONE).isEmpty());
        follow(main, LoginActivity.class);
        // Logs in again under a fresh token; the user's library total must now be 0.
        PreUtils.save(Constant.TOKEN, login(PHONE));
        assertEquals(0, api("spectralDatabase/page?page=1&limit=10", null).get("total").getAsInt());
    }
}
