/*
 * Loads comparison history for the phone number saved under Constant.PHONE. getAllDateByMonth
 * fetches a list of strings for a month into mResult. getCompareList fetches one page of records
 * for a date into mCompreResult. The phone is read from preferences at request time, so a later
 * login or logout changes what the next call sends.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

import com.fastaac.base.base.BaseResult;
import com.fastaac.base.base.SingleLiveEvent;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.base.BaseObserver;
import com.meltador.lightcube.base.BaseRequest;
import com.meltador.lightcube.bean.LightCueCompareRecordBean;
import com.meltador.lightcube.util.PreUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LightCompareVm extends BaseViewModel {
    SingleLiveEvent<BaseResult<List<String>>> mResult = new SingleLiveEvent<>();
    SingleLiveEvent<BaseResult<List<LightCueCompareRecordBean>>> mCompreResult = new SingleLiveEvent<>();

    public LightCompareVm(Application application) {
        super(application);
    }

    public SingleLiveEvent<BaseResult<List<String>>> getResultLiveData() {
        return mResult;
    }

    public SingleLiveEvent<BaseResult<List<LightCueCompareRecordBean>>> getCompareResultLiveData() {
        return mCompreResult;
    }

    /**
     * 根据月份获取光立方对比历史
     */
    public void getAllDateByMonth(String yearMonth) {
        // If no phone has been saved, PreUtils.get returns an empty string and that value is sent.
        BaseRequest.getInstance().getApiServise()
                .getCompareDateByMonth(yearMonth, PreUtils.get(Constant.PHONE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mResult));
    }

    /**
     * 获取光立方对比历史记录
     */
    public void getCompareList(int pageNum, int pageSize, String date) {
        // pageNum and pageSize are forwarded unchanged; this method does no paging arithmetic.
        BaseRequest.getInstance().getApiServise()
                .getLightCompareList(pageNum, pageSize, date, PreUtils.get(Constant.PHONE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mCompreResult));
    }
}
