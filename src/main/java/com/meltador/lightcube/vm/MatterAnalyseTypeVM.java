/*
 * Fetches the list of matter types from the API service and exposes the response through one
 * event. A screen observes getResultLiveData, then calls getMatterType, which runs the request on
 * an IO thread and delivers it on the main thread.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.MatterTypeBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatterAnalyseTypeVM extends BaseViewModel {
    //获取物质分类
    private SingleLiveEvent<BaseResult<List<MatterTypeBean>>> mResult = new SingleLiveEvent<>();

    public MatterAnalyseTypeVM(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<List<MatterTypeBean>>> getResultLiveData() {
        return mResult;
    }

    /**
     * Each call subscribes anew and the subscription is not stored, so repeated calls run as
     * independent requests.
     */
    public void getMatterType() {
        BaseRequest.getInstance().getApiServise().getMatterType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mResult));
    }
}
