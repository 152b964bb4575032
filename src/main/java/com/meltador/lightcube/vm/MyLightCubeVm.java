/*
 * Loads a page from getMyLightCube and submits a comparison to lightCompare, each reporting
 * through its own event. startCompare packs its arguments into a key-sorted map and sends the body
 * built by the inherited getRequestBody. getMyCubeList passes paging, the stored phone value and a
 * keyword as separate arguments. Both run on an IO thread and are observed on the main thread.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.LightCompareResultBean;
import com.meltador.lightcube.bean.MyLightCubeBean;
import com.meltador.lightcube.util.PreUtils;

import java.util.List;
import java.util.TreeMap;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLightCubeVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<List<MyLightCubeBean>>> mResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<LightCompareResultBean>> mCompareResult = new SingleLiveEvent<>();


    public MyLightCubeVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<List<MyLightCubeBean>>> getResultLiveData() {
        return mResult;
    }
    public SingleLiveEvent<BaseResult<LightCompareResultBean>> getCompareResultLiveData() {
        return mCompareResult;
    }


    /**
     *
     * @param compareId	比对id
     * @param referenceData	参考曲线
     * @param specData	光立方数据
     * @param deviceCode	设备身份标识
     */
    public void startCompare(Integer compareId, String referenceData,String specData, String deviceCode, String remainingCapacity) {
        // remainingCapacity is missing from the Javadoc. A null remainingCapacity is sent as an
        // empty string, while a null compareId or any other argument stays null in the map.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("compareId", compareId);
        map.put("referenceData", referenceData);
        map.put("specData", specData);
        map.put("deviceCode", deviceCode);
        map.put("remainingCapacity", remainingCapacity==null?"":remainingCapacity);
        RequestBody requestBody = getRequestBody(map);
        BaseRequest.getInstance().getApiServise().lightCompare(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mCompareResult));
    }
    public void getMyCubeList(int pageNo, int pageSize,String keyword) {
        // The phone value is read from PreUtils on every call. A change to the stored value
        // therefore applies to the next page request without recreating this object.
        BaseRequest.getInstance().getApiServise().getMyLightCube(pageNo, pageSize,PreUtils.get(Constant.PHONE),keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mResult));
    }

}
