/*
 * Passes a content string to the API service's feedBack call. The outcome reaches observers of
 * getResultLiveData.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IssueVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<Object>> mResult = new SingleLiveEvent<>();

    public IssueVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<Object>> getResultLiveData() {
        return mResult;
    }

    /**
     * 反馈问题
     */
    public void requestNet(String content) {
        // Subscribed on the IO scheduler and observed on the main thread, so mResult is updated
        // from the UI thread.
        BaseRequest.getInstance().getApiServise()
                .feedBack(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }
}
