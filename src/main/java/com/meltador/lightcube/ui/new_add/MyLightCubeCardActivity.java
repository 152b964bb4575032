/*
 * Shows a summary card for a new library entry built from intent extras, fetches a light code from
 * MyLightCubeCardVm, and submits everything when the add button is tapped. The light code arrives
 * asynchronously and is stored in lightCode; commitData sends whatever that field holds at tap
 * time, with the device code and electricity value. The two images open full-screen in
 * BigImageActivity. After a successful upload, ActivityUtil.finishAll is called with MainActivity
 * and MyLightCubeActivity is opened with comeFrom set, so that screen shows its add-success popup.
 */
package com.meltador.lightcube.ui.new_add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.MainActivity;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.databinding.ActivityMyLightCubeCardBinding;
import com.meltador.lightcube.ui.BigImageActivity;
import com.meltador.lightcube.util.ActivityUtil;
import com.meltador.lightcube.vm.MyLightCubeCardVm;

import java.util.HashMap;
import java.util.Map;

public class MyLightCubeCardActivity extends AbsMvvmActivity<MyLightCubeCardVm, ActivityMyLightCubeCardBinding> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_light_cube_card;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        scanData = getIntent().getStringExtra("scanData");
        name = getIntent().getStringExtra("name");
        brand = getIntent().getStringExtra("brand");
        packageUrl = getIntent().getStringExtra("packageUrl");
        // This replaces the field's "" default; a missing extra leaves null, which the
        // TextUtils.isEmpty check in onClick treats the same as empty.
        nuriUrl = getIntent().getStringExtra("nuriUrl");
        mBinding.tvAdd.setOnClickListener(this);
        mBinding.ivPackage.setOnClickListener(this);
        mBinding.ivNutri.setOnClickListener(this);
        initObserver();
        getLightCode();
        mBinding.tvName.setText(name);
        mBinding.tvBrand.setText(brand);
        Glide.with(this).load(packageUrl).into(mBinding.ivPackage);
        Glide.with(this).load(nuriUrl).into(mBinding.ivNutri);
        // Reads the electricity value that commitData later sends.
        getElec();
    }

    private void getElec() {
        notifyMsg();
        getElectricty();
    }

    private String scanData;
    private String nuriUrl = "";//营养成分图片
    private String packageUrl;//包装前正面图片
    private String name;
    private String brand;
    private String lightCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_package:
                // Tapping an image with no URL does nothing.
                if (TextUtils.isEmpty(packageUrl)) {
                } else {
                    Intent intent2 = new Intent(this, BigImageActivity.class);
                    int[] location = new int[2];
                    // Opens the network image at a fixed 360 by 200 size, with an empty title.
                    intent2.putExtra(BigImageActivity.LEFT, location[0]).putExtra(BigImageActivity.TOP, location[1]).putExtra(BigImageActivity.WIDTH, 360).putExtra(BigImageActivity.HEIGHT, 200)
                            .putExtra(BigImageActivity.IMAGE, packageUrl).putExtra(BigImageActivity.TITLE, "").putExtra(BigImageActivity.URL_FROM, "net");
                    startActivity(intent2);
                    // The full-screen image opens with no transition animation.
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.iv_nutri:
                if (TextUtils.isEmpty(nuriUrl)) {
                } else {
                    Intent intent = new Intent(this, BigImageActivity.class);
                    int[] location = new int[2];
                    intent.putExtra(BigImageActivity.LEFT, location[0]).putExtra(BigImageActivity.TOP, location[1]).putExtra(BigImageActivity.WIDTH, 360).putExtra(BigImageActivity.HEIGHT, 200)
                            .putExtra(BigImageActivity.IMAGE, nuriUrl).putExtra(BigImageActivity.TITLE, "").putExtra(BigImageActivity.URL_FROM, "net");
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.tv_add:
                commitData();
                break;
        }
    }

    private void commitData() {
        showLoadingDialog(true);
        // lightCode stays null until the light-code response arrives, so a tap before then sends
        // null.
        mViewModel.uploadData(this.name, this.brand, this.packageUrl, this.nuriUrl, lightCode, this.scanData, MyApplication.deviceCode, electricity);
    }

    private void getLightCode() {
        mViewModel.getLightCode();
    }

    private void initObserver() {
        mViewModel.getLightCodeResult().observe(this, new RequestObserver<Object>() {
            @Override
            public void onSuccessChanged(BaseResult<Object> o) {
                // falls back to an empty code when the data is missing or not a string
                String code = "";
                try {
                    if (o.getData() != null) {
                        code = (String) o.getData();
                    }
                } catch (Exception e) {

                }
                lightCode = code;
            }
        });
        mViewModel.getResultLiveData().observe(this, new RequestObserver<Object>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<Object> o) {
                hideLoadState();
                ActivityUtil.INSTANCE.finishAll(MainActivity.class);
                Map<String, Object> map = new HashMap<>();
                // This comeFrom value makes MyLightCubeActivity show the add-success popup after
                // its first page loads.
                map.put("comeFrom", "MyLightCubeCardActivity");
                startActivity(MyLightCubeActivity.class, map);
            }

            @Override
            public void onCodeErrorChanged(BaseResult<Object> o) {
                super.onCodeErrorChanged(o);
                hideLoadState();
            }

            @Override
            public void onNetErrorChanged(BaseResult<Object> o) {
                super.onNetErrorChanged(o);
                hideLoadState();
            }
        });
    }
}
