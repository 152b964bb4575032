/*
 * Lists comparison records: each row turns the result string into a number, feeds it to a round
 * progress bar and a text, shows the time, and registers ll_spec for the adapter's child-click
 * callback.
 */
package com.meltador.lightcube.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltador.lightcube.R;
import com.meltador.lightcube.bean.LightCueCompareRecordBean;
import com.meltador.lightcube.widgget.RoundProgressBar;

import java.util.List;

/**
 * 比对记录列表
 */
public class LightRecordAdapter extends BaseQuickAdapter<LightCueCompareRecordBean, BaseViewHolder> {
    public LightRecordAdapter(int layoutResId, List<LightCueCompareRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LightCueCompareRecordBean bean) {
        // Backslashes, double quotes and "%" are stripped before parsing, so "\"87.5%\"" becomes
        // 87.5f. A null or non-numeric result makes this line throw.
        float progress = Float.parseFloat(bean.getResult().replaceAll("\\\\","").replace("\"", "").replace("%",""));
        ((RoundProgressBar)helper.getView(R.id.progress_bar)).setProgress(progress);
      helper.setText(R.id.tv_progress, String.valueOf(progress))   .setText(R.id.tv_time,bean.getCreateTime())
        .addOnClickListener(R.id.ll_spec);
    }
}
