/*
 * Renders analysis records in a form chosen by applicationId. "199" gets the similarity layout
 * with a brand logo, "200" the wine layout with the middle row, and any other non-null id a
 * generic label with blank values. Every row then loads the bottle image and syncs its checkbox.
 * Checkbox taps are reported through OnSingleCheckedChangeListener so the owner can track the
 * selection.
 */
package com.meltador.lightcube.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltador.lightcube.R;
import com.meltador.lightcube.bean.MatterAnalyseRecordBean;

import java.util.List;

/**
 * 物质分析记录列表
 */
public class MatterAnalyseRecordAdapter extends BaseQuickAdapter<MatterAnalyseRecordBean, BaseViewHolder> {
    public MatterAnalyseRecordAdapter(int layoutResId, List<MatterAnalyseRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MatterAnalyseRecordBean bean) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_time, bean.getCreateTime());
        // The middle row is hidden on every bind because rows are recycled; only the "200" branch
        // shows it again.
        helper.setGone(R.id.rl_middle, false);
        // Taps on these views go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.ll_click).addOnClickListener(R.id.ll_item);
        if (bean.getApplicationId() != null) {
            if ("199".equals(bean.getApplicationId())) {
                helper.setText(R.id.tv_type, "名酒·相似度");
                // Brands are matched by substring and the first match wins. A brand matching none
                // keeps whatever logo the recycled row had.
                if (bean.getBrand().contains("五粮液")) {
                    helper.setImageResource(R.id.iv_logo, R.mipmap.img_wuliangyelogo);
                } else if (bean.getBrand().contains("茅台")) {
                    helper.setImageResource(R.id.iv_logo, R.mipmap.img_maotailogo);
                }else if (bean.getBrand().contains("MARTELL")){
                    helper.setImageResource(R.id.iv_logo, R.mipmap.icon_martell_logo);
                }else if (bean.getBrand().contains("HENNESSY")){
                    helper.setImageResource(R.id.iv_logo, R.mipmap.icon_hennessy_logo);
                }
                helper.setText(R.id.tv_title_des, "相似度");
                helper.setText(R.id.tv_title_value, bean.getResult());
                helper.setText(R.id.tv_brand, bean.getBrand() + " | " + bean.getMyBrand());
            } else if ("200".equals(bean.getApplicationId())) {
                helper.setGone(R.id.rl_middle, true);
                helper.setText(R.id.tv_jiu_time, bean.getSoberingTime() + "min");
                helper.setText(R.id.tv_type, "葡萄酒·成分分析");
                helper.setText(R.id.tv_title_des, "上头程度");
                helper.setText(R.id.tv_brand, bean.getMyBrand());
                // "1" shows low and "2" medium; any other value, null included, shows high.
                if ("1".equals(bean.getHeadLevel())) {
                    helper.setText(R.id.tv_title_value, "低");
                } else if ("2".equals(bean.getHeadLevel())) {
                    helper.setText(R.id.tv_title_value, "中");
                } else {
                    helper.setText(R.id.tv_title_value, "高");
                }
            }else{
                helper.setText(R.id.tv_type, "果蔬农残·成分分析");
                // Clears the three texts so a recycled row shows no values from an earlier record.
                helper.setText(R.id.tv_title_des, "").setText(R.id.tv_title_value, "").setText(R.id.tv_brand, "");
            }
        }
        // This is the same iv_logo the brand branches set. Glide shows the placeholder, then the
        // bottle image or the error image.
        ImageView imageView=helper.getView(R.id.iv_logo);
        loadUrl(bean.getBottlePackageUrl(),imageView);
        // Set from the bean on every bind so recycled rows show the right state.
        helper.setChecked(R.id.cb_select, bean.getChecked());
        // isChecked is read after the click has toggled the box, and getAdapterPosition gives the
        // position at click time, so it stays right after inserts or removals. The bean is not
        // changed here. The listener must store the selection, or the next bind restores the old
        // state.
        helper.setOnClickListener(R.id.cb_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleCheckedChangeListener != null) {
                    onSingleCheckedChangeListener.onSingleCheckedChange(helper.getAdapterPosition(), ((CheckBox) helper.getView(R.id.cb_select)).isChecked());
                }
            }
        });
    }

    public void setOnSingleCheckedChangeListener(OnSingleCheckedChangeListener onSingleCheckedChangeListener) {
        this.onSingleCheckedChangeListener = onSingleCheckedChangeListener;
    }

    private OnSingleCheckedChangeListener onSingleCheckedChangeListener;

    public interface OnSingleCheckedChangeListener {
        void onSingleCheckedChange(int position, boolean isChecked);

    }

    /**
     * The corner radius is 9 dp converted to pixels. The placeholder and error images are the same
     * default image.
     */
    private void loadUrl(String url, ImageView imageView) {
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(9)))
                .placeholder(R.mipmap.img_moren_jiu)
                .error(R.mipmap.img_moren_jiu);
        Glide.with(mContext).load(url).apply(requestOptions).into(imageView);
    }

}
