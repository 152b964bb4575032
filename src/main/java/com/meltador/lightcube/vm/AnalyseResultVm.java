/*
 * Two independent requests, each reporting into its own LiveData. uploadPic sends local image
 * files as multipart parts and reports into mUrlResult. uploadData posts a JSON record built from
 * its four strings and reports into mResult.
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

public class AnalyseResultVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<Object>> mUrlResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<Object>> mResult = new SingleLiveEvent<>();

    public AnalyseResultVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<Object>> getUrlResultLiveData() {
        return mUrlResult;
    }

    public SingleLiveEvent<BaseResult<Object>> getResultLiveData() {
        return mResult;
    }

    public void uploadPic(List<String> files) {
        // Every path becomes one part under the same form key "file", so several images travel in
        // one request.
        List<MultipartBody.Part> mutilFile = getRequestFileBody("file", files);
        BaseRequest.getInstance().getApiServise()
                .uploadFile(mutilFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mUrlResult));
    }

    public void uploadData(String applicationId, String compareResult,String remark, String bottleUrl) {
        // TreeMap keeps keys sorted, so the JSON fields come out as bottlePackageUrl, id, myBrand,
        // remark. With Gson's default settings, any null value is dropped from the body rather
        // than sent as null.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("id", applicationId);//应用ID
        map.put("bottlePackageUrl", bottleUrl);//瓶身或者包装
        map.put("remark", remark);
        map.put("myBrand", compareResult);//选择的对比结果
        RequestBody body = getRequestBody(map);
        BaseRequest.getInstance().getApiServise()
                .updateMatterAnalyseInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }
}
