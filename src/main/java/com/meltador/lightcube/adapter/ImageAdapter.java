/*
 * Feeds a banner with drawable resource IDs; each page is an ImageView created in code, and Glide
 * loads the Integer resource into it.
 */
package com.meltador.lightcube.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class ImageAdapter extends BannerAdapter<Integer, BannerImageHolder> {

    public ImageAdapter(List<Integer> data) {
        super(data);
    }

    //创建ViewHolder
    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill both dimensions, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        // Passing itemView ties the Glide request to that view's lifecycle.
        Glide.with(holder.itemView)
                .load(data)
                .into(holder.imageView);
    }
}
