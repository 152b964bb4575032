/*
 * Binds WineValueBean items to rows that show a title, a value and a unit, and shows one of three
 * tag views chosen by the item's tag text.
 */
package com.meltador.lightcube.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltador.lightcube.R;
import com.meltador.lightcube.bean.WineValueBean;

import java.util.List;

public class WineValueAdapter extends BaseQuickAdapter<WineValueBean, BaseViewHolder> {
    public WineValueAdapter(int layoutResId, List<WineValueBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WineValueBean item) {

        // All three tags are hidden first so a recycled row never keeps an old tag; at most one of
        // 低, 中 or 高 then turns one back on, and any other value, null included, leaves all three
        // hidden.
        helper.setVisible(R.id.tv_tag_status1, false);
        helper.setVisible(R.id.tv_tag_status2, false);
        helper.setVisible(R.id.tv_tag_status3, false);
        helper.setText(R.id.tv_value_title, item.getValueTitle())
                .setText(R.id.tv_value, item.getValue())
                .setText(R.id.tv_unit, item.getUnit());

        String tagValue = item.getTagValue();

        if ("低".equals(tagValue)) {
            helper.setVisible(R.id.tv_tag_status1, true);
        } else if ("中".equals(tagValue)) {
            helper.setVisible(R.id.tv_tag_status2, true);
        } else if ("高".equals(tagValue)) {
            helper.setVisible(R.id.tv_tag_status3, true);
        }
    }
}
