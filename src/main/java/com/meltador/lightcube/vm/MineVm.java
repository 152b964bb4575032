/*
 * Backs the user's own page with three API calls: getUserInfo, exit and logOff. Each runs on an IO
 * thread, is observed on the main thread and is handed to a BaseObserver built around its own
 * event. A screen therefore tells the outcomes apart by which getter's event it observes, and the
 * calls need no particular order.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.UserInfoBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineVm extends BaseViewModel {
    //获取用户信息
    private SingleLiveEvent<BaseResult<UserInfoBean>> mResult = new SingleLiveEvent<>();

    //退出登录
    private SingleLiveEvent<BaseResult<Object>> mExitResult = new SingleLiveEvent<>();

    //注销
    private SingleLiveEvent<BaseResult<Object>> mLogOffResult = new SingleLiveEvent<>();

    public MineVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<UserInfoBean>> getmResultLiveEvent() {
        return mResult;
    }

    public SingleLiveEvent<BaseResult<Object>> getExitLiveEvent() {
        return mExitResult;
    }

    public SingleLiveEvent<BaseResult<Object>> getLogOffEvent() {
        return mLogOffResult;
    }

    /**
     * 获取我的界面的信息
     */
    public void getUserInfo() {
        BaseRequest.getInstance().getApiServise().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mResult));
    }

    /**
     * Uses its own event, mExitResult, so its response never lands in the event that logOff feeds.
     */
    public void exit() {
        BaseRequest.getInstance().getApiServise().exit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mExitResult));
    }

    /**
     * Like exit, sends no parameters from here and reports only through mLogOffResult.
     */
    public void logOff() {
        BaseRequest.getInstance().getApiServise().logOff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mLogOffResult));
    }
}
