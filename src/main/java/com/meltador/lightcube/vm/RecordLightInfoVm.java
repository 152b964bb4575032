/*
 * Supports recording an item: uploadPic sends image files, uploadData submits the item's details
 * to addLightInfo, and getLightCode fetches a code, each reporting through its own event. Image
 * upload and data submission are separate requests that nothing here chains. URLs from an upload
 * reach uploadData only if the caller passes them in.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;

import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordLightInfoVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<Object>>  mUrlResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<Object>>  mResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<Object>>  mLightCodeResult = new SingleLiveEvent<>();


    public RecordLightInfoVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<Object>> getUrlResultLiveData() {
        return mUrlResult;
    }
    public SingleLiveEvent<BaseResult<Object>> getResultLiveData() {
        return mResult;
    }
    public SingleLiveEvent<BaseResult<Object>> getLightCodeResult() {
        return mLightCodeResult;
    }

    /**
     * 单独上传图片
     */
    public void uploadPic(List<String> url) {
        // The inherited getRequestFileBody turns the list into multipart parts under the field
        // name file, and the response is delivered to mUrlResult rather than mResult.
        List<MultipartBody.Part> urlBody = getRequestFileBody("file", url);
        BaseRequest.getInstance().getApiServise().uploadFile(urlBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<>(mUrlResult));
    }
    public void uploadData(String name, String brand, String packageFrontUrl, String nutrientsUrl, String code, String specData, String deviceCode) {
        // Uses the same keys as MyLightCubeCardVm.uploadData except remainingCapacity, which is
        // not sent from here. Keys stay in alphabetical order in the TreeMap, and null arguments
        // are stored as null.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("name", name);
        map.put("brand", brand);
        map.put("packageFrontUrl", packageFrontUrl);
        map.put("nutrientsUrl", nutrientsUrl);
        map.put("code", code);
        map.put("specData", specData);
        map.put("deviceCode", deviceCode);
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
