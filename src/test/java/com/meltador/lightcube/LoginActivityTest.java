/*
 * Drives LoginActivity under Robolectric through its first-start agreement popup, the send-code
 * countdown and the login form, checking toasts, saved preferences and the activities it starts.
 * The popup appears on every fresh open, so each form test clicks tv_agree first. Codes are issued
 * and checked by BackendServer, so a login only succeeds with the code it recorded for PHONE, read
 * back with lastCode. The type and assertOpensPage helpers keep typing into fields and checking an
 * opened page in one place.
 */
package com.meltador.lightcube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.icon_mall.http.HttpConfig;
import com.meltador.lightcube.ui.LoginActivity;
import com.meltador.lightcube.ui.mine.WebviewActivity;
import com.meltador.lightcube.util.PreUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import lightcube.server.BackendServer;

public class LoginActivityTest extends AppTest {

    /**
     * Sets an EditText's text as typing would; the cast throws ClassCastException if the id
     * belongs to some other view.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Checks one opened page in two ways: the "url" extra handed to WebviewActivity, and the URL
     * its WebView actually loaded as Robolectric's shadow records it, must both equal url.
     */
    private static void assertOpensPage(LoginActivity login, String url) {
        WebviewActivity page = follow(login, WebviewActivity.class);
        assertEquals(url, page.getIntent().getStringExtra("url"));
        assertEquals(url, Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** First start: the agreement popup shows; agree closes it. */
    @Test
    public void agreementPopupShowsAndAgreeClosesIt() {
        LoginActivity login = open(LoginActivity.class);
        // windowView looks inside the popup window rather than the activity layout, so once
        // agreeing dismisses the popup the same lookup returns null.
        windowView(R.id.tv_agree).performClick();
        assertNull(windowView(R.id.tv_agree));
        assertFalse(login.isFinishing());
    }

    @Test
    public void notAgreeClosesTheApp() {
        LoginActivity login = open(LoginActivity.class);
        // Refusing the agreement finishes the whole activity, not just the popup.
        windowView(R.id.tv_not_agree).performClick();
        assertTrue(login.isFinishing());
    }

    /** Both links in the popup text and the two links under the form open the pages of HttpConfig. */
    @Test
    public void agreementLinksOpenTheirPages() {
        LoginActivity login = open(LoginActivity.class);
        TextView text = (TextView) windowView(R.id.tv_agreement_txt);
        // The popup text carries its links as ClickableSpans; exactly two are expected, the first
        // opening AGREEMENT1 and the second AGREEMENT2.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(text);
        assertOpensPage(login, HttpConfig.INSTANCE.getAGREEMENT1());
        spans[1].onClick(text);
        assertOpensPage(login, HttpConfig.INSTANCE.getAGREEMENT2());
        // The popup has to be agreed away before the two links in the form beneath it are clicked.
        windowView(R.id.tv_agree).performClick();
        login.findViewById(R.id.tv_agreement1).performClick();
        assertOpensPage(login, HttpConfig.INSTANCE.getAGREEMENT1());
        login.findViewById(R.id.tv_agreement2).performClick();
        assertOpensPage(login, HttpConfig.INSTANCE.getAGREEMENT2());
    }

    /** Send code: an empty phone is refused; a sent code starts the 60 s countdown. */
    @Test
    public void sendCodeStartsCountdown() {
        LoginActivity login = open(LoginActivity.class);
        windowView(R.id.tv_agree).performClick();
        TextView send = login.findViewById(R.id.tv_send_code);
        // With the phone field empty, the click is refused with a toast and BackendServer records
        // no code for PHONE.
        assertEquals("发送验证码", send.getText().toString());
        send.performClick();
        assertTrue(toasted("请输入手机号"));
        assertNull(BackendServer.lastCode(PHONE));

        type(login, R.id.et_phone, PHONE);
        send.performClick();
        // Sending is asynchronous, so the test polls for the success toast; the first tick already
        // reads 59S, and 1000 ms later it reads 58S.
        waitFor(() -> toasted("验证码发送成功请注意查收"));
        assertTrue(BackendServer.lastCode(PHONE) != null);
        assertEquals("59S", send.getText().toString());
        assertFalse(send.isClickable());
        idle(1000);
        assertEquals("58S", send.getText().toString());
        // Idling 60000 ms runs past the remaining 58 seconds, so the label returns to its idle
        // text and the button is clickable again.
        idle(60000);
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    /** The form's checks in order (box, phone, code), then the stand-in's refusal of a wrong code. */
    @Test
    public void loginRefusals() {
        LoginActivity login = open(LoginActivity.class);
        windowView(R.id.tv_agree).performClick();
        // Each click shows only the first failing check's toast: the agreement box cb, then the
        // phone, then the code.
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(toasted("请先阅读《用户服务协议》及《隐私政策》并勾选"));
        login.findViewById(R.id.cb).performClick();
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(toasted("请输入手机号"));
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(toasted("请输入验证码"));
        // A well-formed but wrong code passes the form and is refused by BackendServer, so no
        // token is saved (PreUtils gives "") and the activity stays open.
        type(login, R.id.et_code, "000000");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> toasted("验证码错误"));
        assertEquals("", PreUtils.get(Constant.TOKEN));
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginSavesTokenAndOpensMain() {
        LoginActivity login = open(LoginActivity.class);
        windowView(R.id.tv_agree).performClick();
        login.findViewById(R.id.cb).performClick();
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.tv_send_code).performClick();
        // Sending is asynchronous; once BackendServer has recorded a code, that exact code is
        // typed in.
        waitFor(() -> BackendServer.lastCode(PHONE) != null);
        type(login, R.id.et_code, BackendServer.lastCode(PHONE));
        login.findViewById(R.id.tv_login).performClick();
        // A successful login finishes LoginActivity after saving the phone and a non-empty token;
        // follow then expects MainActivity to have been started.
        waitFor(login::isFinishing);
        assertEquals(PHONE, PreUtils.get(Constant.PHONE));
        assertFalse(PreUtils.get(Constant.TOKEN).isEmpty());
        follow(login, MainActivity.class);
    }
}
