/*
 * Lists and deletes analysis records. getAanlyseRecordList fetches a page of records for an id,
 * together with the phone saved under Constant.PHONE, into mResult. deleteCheckedRecord posts the
 * chosen beans and reports into mdeleteResult. The two flows use separate LiveData, so a delete
 * result never arrives on the list observer.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.CheckedMatterBean;
import com.meltador.lightcube.bean.MatterAnalyseRecordBean;
import com.meltador.lightcube.util.PreUtils;

import java.util.List;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MatterAnalyseFgVM extends BaseViewModel {
    SingleLiveEvent<BaseResult<List<MatterAnalyseRecordBean>>> mResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<Object>> mdeleteResult = new SingleLiveEvent<>();
    public MatterAnalyseFgVM(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<List<MatterAnalyseRecordBean>>> getResultLiveData() {
        return mResult;
    }

    public SingleLiveEvent<BaseResult<Object>> getDeleteResultLiveData() {
        return mdeleteResult;
    }

    /**
     * 获取物质分析记录列表
     */
    public void getAanlyseRecordList(String id, int pageNum, int pageSize) {
        // The phone is read from preferences at call time; with none saved, an empty string is
        // sent.
        BaseRequest.getInstance().getApiServise()
                .getMatterAnalyseRecord(id, pageNum, pageSize, PreUtils.get(Constant.PHONE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }

    public void deleteCheckedRecord(List<CheckedMatterBean> beans){
        // The beans go out as a bare JSON array through getRequestBodyArray rather than a keyed
        // map. An empty list is sent as [].
        RequestBody body = getRequestBodyArray(beans);
        BaseRequest.getInstance().getApiServise()
                .deleteMatterRecord(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mdeleteResult));
    }
}
