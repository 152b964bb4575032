/*
 * Requests an analysis result: startAnalyse builds a JSON body from its five arguments and posts
 * it to getAnalyseResult. The response is delivered into mResult on the main thread.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.MatterAnalyseBean;

import java.util.TreeMap;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatterAnaliseVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<MatterAnalyseBean>> mResult = new SingleLiveEvent<>();

    public MatterAnaliseVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<MatterAnalyseBean>> getResultLiveData() {
        return mResult;
    }

    /**
     * 获取结果
     *
     * @param id         应用id
     * @param specData   数据
     * @param deviceCode 设备码
     * @param volume     剩余容量
     */
    public void startAnalyse(String id, String specData, String deviceCode, String pinpai,String volume) {
        // Keys are renamed on the way out: id goes under applicationId and pinpai under target.
        // The TreeMap orders them as applicationId, deviceCode, remainingCapacity, specData,
        // target.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("specData", specData);
        map.put("deviceCode", deviceCode);
        map.put("target", pinpai);
        map.put("applicationId", id);
        // Null volume is sent as "" so the field is not dropped by Gson's default null handling.
        map.put("remainingCapacity", volume == null ? "" : volume);
        RequestBody body = getRequestBody(map);
        BaseRequest.getInstance().getApiServise()
                .getAnalyseResult(body).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }
}
