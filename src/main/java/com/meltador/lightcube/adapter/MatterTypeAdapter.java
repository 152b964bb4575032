/*
 * Home-page grid of analysis types. Each item only loads its applicationUrl image into iv_pic with
 * Glide.
 */
package com.meltador.lightcube.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltador.lightcube.R;
import com.meltador.lightcube.bean.MatterTypeBean;

import java.util.List;

/**
 * 首页物质分析类型
 */
public class MatterTypeAdapter extends BaseQuickAdapter<MatterTypeBean, BaseViewHolder> {
    public MatterTypeAdapter(int layoutResId, List<MatterTypeBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MatterTypeBean item) {
        // A null URL skips the load, so a recycled view keeps the image it last showed.
        if (item.getApplicationUrl() != null) {
            ImageView imageView = helper.getView(R.id.iv_pic);
            Glide.with(mContext).load(item.getApplicationUrl()).into(imageView);
        }
    }
}
