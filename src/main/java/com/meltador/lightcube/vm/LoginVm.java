/*
 * Phone login in two requests. getCode asks the service to send a code to a phone number and
 * reports into mCodeResult. requestNet posts the phone and the code as JSON and reports into
 * mResult, whose payload is a string. The view model does not enforce calling getCode first;
 * callers decide the order.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;

import java.util.TreeMap;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<String>> mResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<Object>> mCodeResult = new SingleLiveEvent<>();

    public LoginVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<String>> getResultLiveData() {
        return mResult;
    }

    public SingleLiveEvent<BaseResult<Object>> getCodeResultLiveData() {
        return mCodeResult;
    }

    /**
     * 发送验证码
     */
    public void getCode(String phone) {
        BaseRequest.getInstance().getApiServise()
                .sendCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mCodeResult));
    }

    /**
     * 登录
     */
    public void requestNet(String phone, String code) {
        // The TreeMap makes the body serialize as code then phone. A null code or phone is left
        // out of the JSON under Gson's defaults rather than sent as null.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("code", code);
        map.put("phone", phone);
        RequestBody body = getRequestBody(map);
        BaseRequest.getInstance().getApiServise()
                .login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }
}
