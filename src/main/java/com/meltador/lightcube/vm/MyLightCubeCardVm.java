/*
 * Submits an item's details to addLightInfo and fetches a code from getLightCode, each reporting
 * through its own event. uploadData packs its arguments into a map, turns it into a request body
 * with the inherited getRequestBody, and sends it on an IO thread, with the result observed on the
 * main thread.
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

public class MyLightCubeCardVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<Object>>  mResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<Object>>  mLightCodeResult = new SingleLiveEvent<>();


    public MyLightCubeCardVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<Object>> getResultLiveData() {
        return mResult;
    }
    public SingleLiveEvent<BaseResult<Object>> getLightCodeResult() {
        return mLightCodeResult;
    }

    public void uploadData(String name, String brand, String packageFrontUrl, String nutrientsUrl, String code, String specData, String deviceCode,String remainingCapacity) {
        // A TreeMap keeps keys in alphabetical order, so any pass over the map sees them sorted by
        // name, not in the order they are put.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("name", name);
        map.put("brand", brand);
        map.put("packageFrontUrl", packageFrontUrl);
        map.put("nutrientsUrl", nutrientsUrl);
        map.put("code", code);
        map.put("specData", specData);
        map.put("deviceCode", deviceCode);
        // A null remainingCapacity becomes an empty string, so this key always holds a string;
        // every other argument is stored as given, null included.
        map.put("remainingCapacity", remainingCapacity==null?"":remainingCapacity);
        RequestBody requestBody = getRequestBody(map);
        BaseRequest.getInstance().getApiServise().addLightInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mResult));
    }
    public void getLightCode() {
        BaseRequest.getInstance().getApiServise().getLightCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mLightCodeResult));
    }


}
