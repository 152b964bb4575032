/*
 * Runs the phone-number login screen: it sends a verification code, logs in with phone plus code,
 * and requires the agreement checkbox. Request results come back through the view model's LiveData
 * to RequestObserver callbacks, which hide the loading dialog and act on success. A successful
 * login stores the token, the trimmed phone and the agreement flag in PreUtils, then swaps this
 * screen for MainActivity. Until that flag is set, a modal agreement popup opens shortly after
 * start. While it shows, all touches to the screen are swallowed, so only its own buttons respond.
 * A 60-second timer locks the send-code button after each successful send.
 */
package com.meltador.lightcube.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fastaac.base.base.BaseResult;
import com.icon_mall.http.HttpConfig;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.MainActivity;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.databinding.ActivityLoginBinding;
import com.meltador.lightcube.ui.mine.WebviewActivity;
import com.meltador.lightcube.util.ActivityUtil;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.util.VerificationCountDownTimer;
import com.meltador.lightcube.vm.LoginVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.util.HashMap;

public class LoginActivity extends AbsMvvmActivity<LoginVm, ActivityLoginBinding> implements View.OnClickListener, CommonPopupWindow.ViewInterface {
    /**
     * Set only by showAgreeDialog; stays null when the agreement was already accepted, so touch
     * dispatch and the agree button check it before use.
     */
    private CommonPopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvLogin.setOnClickListener(this);
        mBinding.tvSendCode.setOnClickListener(this);
        mBinding.tvAgreement1.setOnClickListener(this);
        mBinding.tvAgreement2.setOnClickListener(this);
        // Restores the checkbox from the saved flag, which is written only after a successful
        // login, so a fresh install starts unchecked.
        mBinding.cb.setChecked(PreUtils.getBool(Constant.CHECKED_AGREEMNET, false));


        // The popup is anchored to mBinding.cb through showAtLocation, so it is posted 100 ms
        // later rather than shown during setup, letting the activity window attach first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!PreUtils.getBool(Constant.CHECKED_AGREEMNET, false)) {
                    showAgreeDialog(R.layout.dialog_user_agreement);
                }
            }
        }, 100);

    }

    @Override
    public void onClick(View v) {
        // One listener serves both the screen's own views and the popup's two buttons, which
        // getChildView wires to this same method.
        switch (v.getId()) {
            case R.id.iv_close:
                closeActivity();
                break;
            case R.id.tv_agreement1:
                jumpAgreement1();
                break;
            case R.id.tv_agreement2:
                jumpAgreement2();
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_not_agree:
                // Declining dismisses the popup and then calls ActivityUtil's finishAll, so the
                // login screen is not left usable without agreement.
                popupWindow.dismiss();
                ActivityUtil.INSTANCE.finishAll();
                break;
            case R.id.tv_agree:
                // Agreeing only dismisses the popup and does not tick the checkbox or save the
                // flag, so login() still enforces the checkbox.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void jumpAgreement1() {
        // WebviewActivity receives its page title and its address as the "title" and "url" entries
        // of this map.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("title", "用户服务协议");
        hashMap.put("url", HttpConfig.INSTANCE.getAGREEMENT1());
        startActivity(WebviewActivity.class, hashMap);
    }

    private void jumpAgreement2() {
        HashMap<String, Object> hashMap1 = new HashMap<>();
        hashMap1.put("title", "隐私政策");
        hashMap1.put("url", HttpConfig.INSTANCE.getAGREEMENT2());
        startActivity(WebviewActivity.class, hashMap1);
    }

    private void sendCode() {
        // Only emptiness is checked; the number's format is left to the server.
        if (mBinding.etPhone.getText().toString().isEmpty()) {
            showToast("请输入手机号");
            return;
        }

        showLoadingDialog(true);

        mViewModel.getCode(mBinding.etPhone.getText().toString());

        // The observer is registered after the request starts and is bound to this activity's
        // lifecycle; the countdown starts only on a success callback.
        mViewModel.getCodeResultLiveData().observe(this, new RequestObserver<Object>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<Object> result) {
                hideLoadState();
                showToast("验证码发送成功请注意查收");
                show60CountDown();
            }
        });
    }

    private void login() {
        // Checks run in order: agreement, phone, code, and each failure shows one toast and
        // returns before any request.
        if (!mBinding.cb.isChecked()) {
            showToast("请先阅读《用户服务协议》及《隐私政策》并勾选");
            return;
        }
        if (mBinding.etPhone.getText().toString().isEmpty()) {
            showToast("请输入手机号");
            return;
        }
        if (mBinding.etCode.getText().toString().isEmpty()) {
            showToast("请输入验证码");
            return;
        }
        showLoadingDialog(true);

        mViewModel.requestNet(mBinding.etPhone.getText().toString(), mBinding.etCode.getText().toString());


        mViewModel.getResultLiveData().observe(this, new RequestObserver<String>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<String> result) {
                hideLoadState();
                // A null or empty token is treated as no login, so the screen stays open with the
                // loading state already hidden.
                if (result != null && result.getData() != null && !result.getData().isEmpty()) {
                    PreUtils.save(Constant.TOKEN, result.getData());
                    PreUtils.save(Constant.PHONE, mBinding.etPhone.getText().toString().trim());
                    PreUtils.saveBool(Constant.CHECKED_AGREEMNET, true);
                    closeActivity();
                    startActivity(MainActivity.class);
                }
            }
        });
    }

    private void show60CountDown() {
        // Clearing the stored countdown value first makes the zero check in countDown pass, so a
        // new successful send always restarts the timer.
        PreUtils.remove(Constant.COUNT_DOWN_TIMER);
        countDown(60 * 1000);

    }

    private VerificationCountDownTimer countDownTimer;

    /**
     * @param withFuture 期望时间
     */
    private void countDown(long withFuture) {
        // Ticks arrive every 1000 ms; integer division turns 59,400 ms into "59S". A remainder
        // below one second gives 0, and that tick is skipped so the label never reads "0S".
        countDownTimer = new VerificationCountDownTimer(withFuture, 1000) {
            @Override
            public void onTick(long l) {
                super.onTick(l);
                long second = l / 1000;

                if (second != 0) {
                    mBinding.tvSendCode.setClickable(false);
                    mBinding.tvSendCode.setText(second + "S");
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the stored countdown value and restores the button so another code can be
                // requested.
                PreUtils.remove(Constant.COUNT_DOWN_TIMER);
                mBinding.tvSendCode.setClickable(true);
                mBinding.tvSendCode.setText("发送验证码");
            }
        };

        // The timer starts only when the stored countdown value reads 0; otherwise the timer
        // object is built but never started.
        if (PreUtils.getLong(Constant.COUNT_DOWN_TIMER) == 0) {
            countDownTimer.timerStart(true);
            mBinding.tvSendCode.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching the binding after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void closeActivity() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch event for the activity while the agreement popup
        // shows, on top of its outside-touch setting.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否同意用户协议
     *
     * @param layoutId 弹出窗布局layoutId
     */
    private void showAgreeDialog(int layoutId) {
        popupWindow = new CommonPopupWindow.Builder(LoginActivity.this)
                .setView(layoutId)        //设置弹出框布局
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置弹出框宽高
                .setBackGroundLevel(0.4f)   //取值范围0.0f-1.0f 值越小越暗 1.0f为不变暗
                .setViewOnclickListener(this)//设置弹出框布局中控件点击监听
                .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                .create();

        popupWindow.showAtLocation(mBinding.cb, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Called back by CommonPopupWindow with the inflated popup view; only the agreement layout
        // is handled.
        if (layoutResId == R.layout.dialog_user_agreement) {
            final TextView tvTip = view.findViewById(R.id.tv_agreement_txt);
            view.findViewById(R.id.tv_not_agree).setOnClickListener(this);
            view.findViewById(R.id.tv_agree).setOnClickListener(this);
            SpannableString spannableString = new SpannableString("为更好的保障您的权益，请您仔细阅读<<用户服务协议>>及<<隐私政策>>的全部内容，同意并接受全部条款后接受我们的服务。");
            //可点击的文字
            final ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    jumpAgreement1();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            //可点击的文字
            final ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    jumpAgreement2();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.BLUE);
            // Span ends are exclusive: 17 to 26 colours characters 17 through 25, the first
            // bracketed title, and 28 to 35 covers characters 28 through 34, the second.
            spannableString.setSpan(foregroundColorSpan1, 17, 26, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.BLUE);
            spannableString.setSpan(foregroundColorSpan2, 28, 35, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //配置给TextView
            tvTip.setMovementMethod(LinkMovementMethod.getInstance());
            //设置部分文字点击事件
            spannableString.setSpan(clickableSpan1, 17, 26, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //设置部分文字点击事件
            spannableString.setSpan(clickableSpan2, 28, 35, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvTip.setText(spannableString);
        }
    }
}
