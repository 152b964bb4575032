/*
 * RxJava Observer that turns each BaseResult or stream error into a value posted on a
 * SingleLiveEvent, after first calling an overridable hook. Successes and business errors are
 * posted unchanged, while network errors become status -1 and other errors become status -3 with a
 * fixed message. Subclasses override onSuccess, onCodeError or onFailure; with the no-argument
 * constructor nothing is posted.
 */
package com.meltador.lightcube.base;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import rx.Observer;

public class BaseObserver<T> implements Observer<BaseResult<T>> {
    SingleLiveEvent<BaseResult<T>> mResult;
    public static final String PAGE_STATE="PAGE_STATE";

    public BaseObserver(SingleLiveEvent<BaseResult<T>> mResult) {
        this.mResult = mResult;
    }

    public BaseObserver() {
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("错误信息",e.getMessage(),e);
       // Connection, timeout, unknown-host and NetworkErrorException failures count as network
       // errors; everything else is treated as a server failure.
       if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof java.net.SocketTimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            // onFailure runs first, so if it throws, the page state for this error is not posted.
            try {
                onFailure(e, false);
                postPageState(new BaseResult<>(-1, "网络异常啦~",false));
            } catch (Exception e1) {
                e1.printStackTrace();
            }


        } else {
            try {
                onFailure(e, true);
                postPageState(new BaseResult<>(-3, "服务器请求失败，请稍后再试~",false));
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

    }

    public void onFailure(Throwable e, boolean isCodeErr) throws Exception {

    }

    public void onSuccess(BaseResult<T> tBaseResult) {

    }
    public void onCodeError(BaseResult result){

    }


    @Override
    public void onNext(BaseResult<T> tBaseResult) {
        // The result is posted in both branches after the hook, so observers get the same object
        // the hook received.
        if (tBaseResult.isSuccess()) {
            onSuccess(tBaseResult);
            postPageState(tBaseResult);
        } else {
            onCodeError(tBaseResult);
            postPageState(tBaseResult);
        }

    }

    protected void postPageState(BaseResult result){
        // Skipped when the observer was built without a SingleLiveEvent.
        if(mResult!=null){
            mResult.postValue(result);
        }
    }
}
