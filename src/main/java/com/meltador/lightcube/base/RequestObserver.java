/*
 * LiveData observer that routes a posted BaseResult by status code to success, code-error,
 * network-error or login handling. Statuses -1 and -3 match those produced by
 * BaseObserver.onError, so a failed request ends in onNetErrorChanged or onCodeErrorChanged. Both
 * error handlers hide the loading dialog on the current activity and show a centred toast unless
 * the constructor flags turn it off; the success path leaves the dialog to onSuccessChanged.
 * Status 2 clears the stored token and restarts at the login screen.
 */
package com.meltador.lightcube.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.ui.LoginActivity;
import com.meltador.lightcube.util.ActivityUtil;
import com.meltador.lightcube.util.MyActivityManagerUtils;
import com.meltador.lightcube.util.PreUtils;

public abstract class RequestObserver<T> implements Observer<BaseResult<T>> {

    /**
     * Both toast flags default to true; the one-argument constructor changes only the code-error
     * flag.
     */
    private boolean isShowCodeErrorToastMsg = true;
    private boolean isShowNetErrorToastMsg = true;

    public RequestObserver() {
    }

    public RequestObserver(boolean isShowCodeErrorToastMsg) {
        this.isShowCodeErrorToastMsg = isShowCodeErrorToastMsg;
    }

    public RequestObserver(boolean isShowCodeErrorToastMsg, boolean isShowNetErrorToastMsg) {
        this.isShowCodeErrorToastMsg = isShowCodeErrorToastMsg;
        this.isShowNetErrorToastMsg = isShowNetErrorToastMsg;
    }

    @Override
    public void onChanged(BaseResult<T> baseResult) {
        switch (baseResult.getStatus()) {
            case 1:
                // Status 1 counts as success if data is present or isSuccess() is true; otherwise
                // it is reported as a code error.
                if (baseResult.getData() != null || baseResult.isSuccess()) {
                    onSuccessChanged(baseResult);
                } else {
                    onCodeErrorChanged(baseResult);
                }
                break;
            case -3:
            case -2:
                onCodeErrorChanged(baseResult);
                break;
            case -1://网络错误
                onNetErrorChanged(baseResult);
                break;
            case 2://token 失效
                jumpLoginActivity();
                break;
            // 666 and any unlisted status fall through to the code-error handler.
            case 666:
            default:
                onCodeErrorChanged(baseResult);
                break;
        }

    }

    public abstract void onSuccessChanged(BaseResult<T> baseResult);

    public void onNetErrorChanged(BaseResult<T> baseResult) {
        hideLoadState();
        if (isShowNetErrorToastMsg) showToast(baseResult.getInfo());
    }

    public void onCodeErrorChanged(BaseResult<T> baseResult) {
        hideLoadState();
        if (isShowCodeErrorToastMsg) showToast(baseResult.getInfo());
    }

    public void showToast(String info) {
        // The style is set on the default maker before showShort, so the toast below uses it.
        ToastUtils.getDefaultMaker()
                .setGravity(Gravity.CENTER, 0, 0)
                .setTextColor(Color.parseColor("#ffffff"))
                .setBgColor(Color.parseColor("#CC000000"))
                .setTextSize(15);
        ToastUtils.showShort(info);
    }

    private void hideLoadState(){
        // The current activity must be an AbsMvvmActivity, or the cast throws ClassCastException;
        // nothing happens when no activity is current.
        Activity currentActivity = MyActivityManagerUtils.INSTANCE.getCurrentActivity();
        if (currentActivity != null) {
            AbsMvvmActivity absMvvmActivity = (AbsMvvmActivity) currentActivity;
            if (absMvvmActivity != null) {
                absMvvmActivity.hideLoadState();
            }
        }
    }



    private void jumpLoginActivity() {
        Activity currentActivity = MyActivityManagerUtils.INSTANCE.getCurrentActivity();
        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, LoginActivity.class);
            // The token is removed before the login screen starts, and finishAll runs after
            // startActivity so the other activities close.
            PreUtils.remove(Constant.TOKEN);
            currentActivity.startActivity(intent);
            ActivityUtil.INSTANCE.finishAll();
        }
    }



}
