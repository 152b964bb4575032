/*
 * Shows one spectral comparison result: product name, brand, code, a match percentage, two product
 * images and a line chart of spectral difference values. The "comFrom" extra selects the source of
 * the data: a saved record bean under "data", or a result bean under "reslutData" with the other
 * fields passed as separate extras. The result text is cleaned and parsed as a float for the
 * progress view. The comma-separated spectral string is split and drawn by LineChartManager.
 * Tapping either image opens BigImageActivity with that image's URL.
 */
package com.meltador.lightcube.ui.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.bean.LightCompareResultBean;
import com.meltador.lightcube.bean.LightCueCompareRecordBean;
import com.meltador.lightcube.chart.LineChartManager;
import com.meltador.lightcube.databinding.ActivityCompareResultBinding;
import com.meltador.lightcube.ui.BigImageActivity;
import com.meltador.lightcube.vm.CompareResultVm;

public class CompareResultActivity
        extends AbsMvvmActivity<CompareResultVm, ActivityCompareResultBinding>
        implements View.OnClickListener {

    /**
     * Image URLs shown in the two image views; also used by onClick to open the enlarged image.
     */
    private String packageFrontUrl, nutrientsUrl;
    private String code, name, brand;
    /**
     * Match percentage as a plain number, e.g. 87.5; it stays 0 when comFrom matches neither
     * source.
     */
    private float progress;
    /**
     * Spectral difference values as strings, set only when the spectral text contains a comma.
     */
    private String[] lightDataArray;

    @Override
    public void initData(Bundle bundle) {
        ((TextView) findViewById(R.id.tv_title)).setText("比对结果");
        setData();
        mBinding.ivPackage.setOnClickListener(this);
        mBinding.ivNutri.setOnClickListener(this);
    }

    private void setData() {
        String comFrom = getIntent().getStringExtra("comFrom");
        String compareSpectral;
        if (comFrom != null && "LightCompareRecordActivity".equals(comFrom)) {
            LightCueCompareRecordBean bean = (LightCueCompareRecordBean) getIntent().getSerializableExtra("data");
            brand = bean.getBrand();
            name = bean.getName();
            nutrientsUrl = bean.getNutrientsUrl();
            packageFrontUrl = bean.getPackageFrontUrl();
            compareSpectral = bean.getCompareSpectral();
            code = bean.getCode();
            // Removes backslashes, quotes and the percent sign, so a stored result of \"87.5%\"
            // becomes 87.5.
            String num = bean.getResult().replaceAll("\\\\", "").replace("\"","").replace("%","");
            progress = Float.parseFloat(num);
        } else if (comFrom != null && "LightCubeSpecActivity".equals(comFrom)) {
            LightCompareResultBean bean = (LightCompareResultBean) getIntent().getSerializableExtra("reslutData");
            compareSpectral = bean.getCompareSpectral();
            name = getIntent().getStringExtra("name");
            brand = getIntent().getStringExtra("brand");
            packageFrontUrl = getIntent().getStringExtra("packageUrl");
            nutrientsUrl = getIntent().getStringExtra("nutriUrl");
            code = getIntent().getStringExtra("code");
            String num = bean.getResult().replaceAll("\\\\", "").replace("\"","").replace("%","");
            progress = Float.parseFloat(num);
        } else {
            // For an unknown source no chart is drawn, the text fields stay null and progress
            // stays 0.
            compareSpectral = "";
        }
        mBinding.tvName.setText(name);
        mBinding.tvBrand.setText(brand);
        mBinding.progressBar.setProgress(progress);
        mBinding.progressBar.setValue(progress);
        // The "NO:" prefix appears only when a code exists; otherwise the field is blank.
        mBinding.tvNo.setText(code != null ? "NO:" + code : "");
        Glide.with(this).load(packageFrontUrl).into(mBinding.ivPackage);
        // The nutrients image is optional, while the package image is always handed to Glide.
        if (nutrientsUrl != null) {
            Glide.with(this).load(nutrientsUrl).into(mBinding.ivNutri);
        }

        // A comma is required, so a single value or an empty string draws no chart.
        if (compareSpectral!=null&&compareSpectral.contains(",")) {
            Log.e("图表",compareSpectral);
            lightDataArray = compareSpectral.split(",");
            initChartData();
        }
    }

    private void initChartData() {
        // The line is drawn first, and the fill drawable and marker view are applied to the chart
        // that now exists.
        LineChartManager chartManager = new LineChartManager(mBinding.lineChart, this);
        chartManager.showLineChartNew(
                lightDataArray,
                "光谱差异值",
                getResources().getColor(R.color.blue)
        );
        Drawable drawable = getResources().getDrawable(R.drawable.fade_chart_light1);
        chartManager.setChartFillDrawable(drawable);
        chartManager.setMarkerView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nutri:
                if (TextUtils.isEmpty(nutrientsUrl)) return;
                Intent intent = new Intent(this, BigImageActivity.class);
                // The location array is never filled, so LEFT and TOP are passed as 0, together
                // with a fixed 360 by 200 size. URL_FROM "net" marks the image as remote.
                int[] location = new int[2];
                intent.putExtra(BigImageActivity.LEFT, location[0])
                        .putExtra(BigImageActivity.TOP, location[1])
                        .putExtra(BigImageActivity.WIDTH, 360)
                        .putExtra(BigImageActivity.HEIGHT, 200)
                        .putExtra(BigImageActivity.IMAGE, nutrientsUrl)
                        .putExtra(BigImageActivity.TITLE, "")
                        .putExtra(BigImageActivity.URL_FROM, "net");
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_package:
                if (TextUtils.isEmpty(packageFrontUrl)) return;
                Intent intent2 = new Intent(this, BigImageActivity.class);
                int[] location2 = new int[2];
                intent2.putExtra(BigImageActivity.LEFT, location2[0])
                        .putExtra(BigImageActivity.TOP, location2[1])
                        .putExtra(BigImageActivity.WIDTH, 360)
                        .putExtra(BigImageActivity.HEIGHT, 200)
                        .putExtra(BigImageActivity.IMAGE, packageFrontUrl)
                        .putExtra(BigImageActivity.TITLE, "")
                        .putExtra(BigImageActivity.URL_FROM, "net");
                startActivity(intent2);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_result;
    }
}
