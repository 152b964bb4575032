/*
 * Binds MyLightCubeBean items into RecyclerView rows through BaseQuickAdapter, which calls convert
 * once for each bound row. convert styles the row by its position, fills in the code, name and
 * brand text, paints tv_compare with a vertical gradient and loads the package image with rounded
 * corners through Glide.
 */
package com.meltador.lightcube.adapter;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltador.lightcube.R;
import com.meltador.lightcube.bean.MyLightCubeBean;

import java.util.List;

public class MyLightCubeAdapter extends BaseQuickAdapter<MyLightCubeBean, BaseViewHolder> {
    public MyLightCubeAdapter(int layoutResId, List<MyLightCubeBean> data) {
        super(layoutResId, data);

    }

    /**
     * Rows are styled by layout position. Only the first row shows iv_new and gets a 10pt top
     * margin; a recycled row takes the margin back off. Card backgrounds alternate between two
     * images by even or odd position.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyLightCubeBean item) {

        // Styling follows the layout position, not the item, so a row that moves must be rebound
        // before its margin, badge and background match its new place.
        int position = helper.getLayoutPosition();

        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.rl_item)
                    .getLayoutParams();
            layoutParams.topMargin = AdaptScreenUtils.pt2Px(10);
            helper.getView(R.id.rl_item).setLayoutParams(layoutParams);
            helper.getView(R.id.iv_new).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView.LayoutParams) helper.getView(R.id.rl_item).getLayoutParams()).topMargin = 0;
            helper.getView(R.id.iv_new).setVisibility(View.INVISIBLE);
        }

        if (position % 2 == 0) {
            helper.setBackgroundRes(R.id.ll_card_bg, R.mipmap.img_card_niunai);
        } else {
            helper.setBackgroundRes(R.id.ll_card_bg, R.mipmap.img_card_kafei);
        }

        // Registering both child ids lets the adapter's item-child click listener tell a tap on
        // the card area from a tap on tv_compare.
        helper.addOnClickListener(R.id.ll_click)
                .addOnClickListener(R.id.tv_compare);

        setTextViewStyles(helper.getView(R.id.tv_compare));
        helper.setText(R.id.tv_light_code, item.getCode())
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_brand, item.getBrand());

        ImageView imageView = helper.getView(R.id.iv_img);
        loadUrl(item.getPackageFrontUrl(), imageView);
    }

    /**
     * The shader runs from y 0 down to the text size in pixels, so any text taller than that keeps
     * the end color because of CLAMP; invalidate redraws the view with the new paint.
     */
    public void setTextViewStyles(TextView tv) {
        // 创建 LinearGradient 对象 mLinearGradient, 用来作为 TextPain 的渲染器
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, tv.getPaint().getTextSize(),
                Color.parseColor("#1c2266"), Color.parseColor("#c23664"),
                Shader.TileMode.CLAMP);
        tv.getPaint().setShader(mLinearGradient);
        tv.invalidate();
    }

    private void loadUrl(String url, ImageView iv) {
        // The corner radius is 9dp converted to pixels, and mContext is the context held by
        // BaseQuickAdapter.
        Glide.with(mContext).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(9))))
                .into(iv);
    }
}
