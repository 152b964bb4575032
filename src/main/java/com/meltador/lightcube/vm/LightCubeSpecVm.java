/*
 * Starts a comparison: startCompare packs the id, the two data strings, the device code and the
 * volume into a JSON body. It posts that body to lightCompare and delivers the result to mResult
 * on the main thread.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.LightCompareResultBean;

import java.util.TreeMap;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LightCubeSpecVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<LightCompareResultBean>> mResult = new SingleLiveEvent<>();

    public LightCubeSpecVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<LightCompareResultBean>> getResultLiveData() {
        return mResult;
    }

    /**
     * 开始对比
     * @param id 应用id
     * @param ydata 底点
     * @param xdata 数据
     * @param deviceId 设备码
     * @param volume 剩余容量
     */
    public void startCompare(Integer id, String ydata, String xdata, String deviceId, String volume) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Sorted by the TreeMap, the JSON keys appear as compareId, deviceCode, referenceData,
        // remainingCapacity, specData.
        map.put("compareId", id);
        map.put("referenceData", ydata);
        map.put("specData", xdata);
        map.put("deviceCode", deviceId);
        // A null volume becomes "" so remainingCapacity is always present. Gson's default settings
        // leave out null map values.
        map.put("remainingCapacity", volume == null ? "" : volume);
        RequestBody body = getRequestBody(map);
        BaseRequest.getInstance().getApiServise()
                .lightCompare(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }
}
