/*
 * Runs the same getAppVersion request as AboutVm. The version check result is exposed through
 * getResultLiveData.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.CheckVersionBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainVm extends BaseViewModel {
    private SingleLiveEvent<BaseResult<CheckVersionBean>> mResult = new SingleLiveEvent<>();

    public MainVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<CheckVersionBean>> getResultLiveData() {
        return mResult;
    }

    /**
     * 检查更新
     */
    public void checkVersion(){
        // Work runs on the IO scheduler and results arrive on the main thread. Every call sends a
        // fresh request into the same mResult.
        BaseRequest.getInstance().getApiServise()
                .getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }
}
