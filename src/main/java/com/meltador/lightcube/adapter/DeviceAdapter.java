/*
 * Binds Bluetooth SearchResult entries to rows of the given layout, showing each device's name in
 * tv_device_name.
 */
package com.meltador.lightcube.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.inuker.bluetooth.library.search.SearchResult;
import com.meltador.lightcube.R;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<SearchResult, BaseViewHolder> {
    public DeviceAdapter(int layoutResId, List<SearchResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult item) {
        helper.setText(R.id.tv_device_name,item.getName());
    }
}
