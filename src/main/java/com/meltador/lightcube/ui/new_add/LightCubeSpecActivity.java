/*
 * Shows one saved item's name, brand, code and two images from a MyLightCubeBean passed in the
 * intent, then runs a Bluetooth comparison and opens the result screen. Tapping compare checks the
 * connection, opens the working popup, and starts the scan and a progress ticker. The ticker and
 * the scan meet through the inherited sepcData and isFinshed fields: once progress sits at 100
 * with isFinshed set, the popup closes and the view model request goes out with compareId,
 * referenceData and the scanned data. The observer hands the result and display fields to
 * CompareResultActivity and finishes this screen, while image taps open BigImageActivity.
 */
package com.meltador.lightcube.ui.new_add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.LightCompareResultBean;
import com.meltador.lightcube.bean.MyLightCubeBean;
import com.meltador.lightcube.databinding.ActivityLightCubeSpecBinding;
import com.meltador.lightcube.ui.BigImageActivity;
import com.meltador.lightcube.ui.mine.CompareResultActivity;
import com.meltador.lightcube.util.BluetoothUtils;
import com.meltador.lightcube.vm.LightCubeSpecVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class LightCubeSpecActivity extends AbsMvvmActivity<LightCubeSpecVm, ActivityLightCubeSpecBinding> implements View.OnClickListener, CommonPopupWindow.ViewInterface {
    private CommonPopupWindow popupWindow;
    /**
     * Percent shown in the working popup, reset to 0 for each compare and raised in steps of 5,
     * capped at 100.
     */
    private int progress;
    private String nutrientsUrl = "";
    /**
     * Shown in tvNo and forwarded unchanged as "code" to the result screen.
     */
    private String code = "";
    /**
     * Id of the shown item, sent as the first argument of the compare request.
     */
    private Integer compareId;
    /**
     * Taken from getCorrectionData and sent as the reference the scan is compared against.
     */
    private String referenceData;
    private String packageFrontUrl;
    /**
     * Set only when the dialog_working popup is built in getChildView; the progress ticks write to
     * it, so that popup must exist before updateProgress runs.
     */
    private TextView tvProgress;


    @Override
    public int getLayoutId() {
        return R.layout.activity_light_cube_spec;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding.tvCompare.setOnClickListener(this);
        mBinding.ivPackage.setOnClickListener(this);
        mBinding.ivNutri.setOnClickListener(this);
        // The launching screen must supply a MyLightCubeBean under "resultData"; the getters below
        // run on it without a null check.
        MyLightCubeBean resultData = (MyLightCubeBean) getIntent().getSerializableExtra("resultData");
        String name = resultData.getName();
        String brand = resultData.getBrand();
        code = resultData.getCode();
        packageFrontUrl = resultData.getPackageFrontUrl();
        nutrientsUrl = resultData.getNutrientsUrl();
        referenceData = resultData.getCorrectionData();
        compareId = resultData.getId();
        mBinding.tvName.setText(name);
        mBinding.tvBrand.setText(brand);
        mBinding.tvNo.setText(code);
        Glide.with(this).load(packageFrontUrl).into(mBinding.ivPackage);
        // The nutrients image may be absent: a null URL skips loading here and is sent as "" in
        // the result params, while the package image is always loaded.
        if (nutrientsUrl != null) {
            Glide.with(this).load(nutrientsUrl).into(mBinding.ivNutri);
        }
        // Registered once per creation, so every later compare result reaches the same observer.
        initObserver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_compare:
                startCompare();
                break;
            case R.id.iv_close:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.iv_package:
                // A null or empty URL ignores the tap; the return leaves onClick entirely.
                if (TextUtils.isEmpty(packageFrontUrl)) {
                    return;
                }
                Intent intent = new Intent(this, BigImageActivity.class);
                // A fresh int array is all zeros, so LEFT and TOP are always 0, with a fixed 360
                // by 200 size.
                int[] position = new int[2];
                intent.putExtra(BigImageActivity.LEFT, position[0]).putExtra(BigImageActivity.TOP, position[1]).putExtra(BigImageActivity.WIDTH, 360).putExtra(BigImageActivity.HEIGHT, 200)
                        .putExtra(BigImageActivity.IMAGE, packageFrontUrl)
                        .putExtra(BigImageActivity.TITLE, "")
                        .putExtra(BigImageActivity.URL_FROM, "net");
                startActivity(intent);
                // Zero animation ids turn off the default activity transition for the enlarged
                // image.
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_nutri:
                // Same flow as the package image, using the nutrients URL.
                if (TextUtils.isEmpty(nutrientsUrl)) {
                    return;
                }
                Intent intent1 = new Intent(this, BigImageActivity.class);
                int[] position1 = new int[2];
                intent1.putExtra(BigImageActivity.LEFT, position1[0]).putExtra(BigImageActivity.TOP, position1[1]).putExtra(BigImageActivity.WIDTH, 360).putExtra(BigImageActivity.HEIGHT, 200)
                        .putExtra(BigImageActivity.IMAGE, nutrientsUrl)
                        .putExtra(BigImageActivity.TITLE, "")
                        .putExtra(BigImageActivity.URL_FROM, "net");
                startActivity(intent1);
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Builds a popup from layoutId, the screen width minus 30 dp wide; with a 1080 px screen at
     * density 3, 30 dp is 90 px, giving 990 px. Each call replaces popupWindow.
     */
    public void showPop(int layoutId, View v) {
        int widthOfScreen = ScreenUtils.getScreenWidth();
        int defMargin = ConvertUtils.dp2px(30);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(layoutId)
                .setWidthAndHeight(widthOfScreen - defMargin, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, ConvertUtils.dp2px(15));
    }

    /**
     * Wires the working popup's close button to onClick, keeps its progress label in tvProgress,
     * and starts its animation.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.dialog_working:
                view.findViewById(R.id.iv_close).setOnClickListener(this);
                ImageView imageView = view.findViewById(R.id.gif);
                TextView tvWork = view.findViewById(R.id.tv_work);
                tvProgress = view.findViewById(R.id.tv_progress);
                // The label reads "Comparing".
                tvWork.setText("正在比对中");
                loadGif(imageView, R.drawable.anim_compare);
                break;
            default:
                break;
        }


    }


    private void startCompare() { //开始进行对味
        // Needs both a connected flag and a non-empty device address; otherwise it shows a
        // "connect Bluetooth first" toast and does nothing.
        if (!MyApplication.isConn || TextUtils.isEmpty(MyApplication.mBlueToothAddress)) {
            showToast("请先连接蓝牙");
            return;
        }
        // Cleared so data left from an earlier scan is not sent with this compare.
        sepcData = "";
        // Must come before updateProgress, which schedules ticks only while this popup is showing
        // and needs the tvProgress it creates.
        showPop(R.layout.dialog_working, mBinding.tvCompare);
        notifyMsg();
        getElectricty();
        progress = 0;
        updateProgress();
        startScan(BluetoothUtils.getDeviceSNByte());
        // Posts empty message 0 after 120 ms on the inherited handler, the same handler that runs
        // the progress ticks.
        handler.sendEmptyMessageDelayed(0, 120);
    }

    private void getCompareResult() {
        // The loading dialog opened here is closed in each of the three observer callbacks below.
        showLoadingDialog(true);
        mViewModel.startCompare(compareId, referenceData, sepcData, MyApplication.deviceCode, electricity);
    }

    private void initObserver() {
        mViewModel.getResultLiveData().observe(this, new RequestObserver<LightCompareResultBean>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<LightCompareResultBean> t) {
                showLoadingDialog(false);
                // A success with null data only closes the loading dialog and leaves this screen
                // open.
                if (t.getData() != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("reslutData", t.getData());
                    params.put("name", mBinding.tvName.getText().toString());
                    params.put("brand", mBinding.tvBrand.getText().toString());
                    params.put("packageUrl", packageFrontUrl);
                    params.put("nutriUrl", nutrientsUrl == null ? "" : nutrientsUrl);
                    params.put("comFrom", "LightCubeSpecActivity");
                    params.put("code", code);
                    startActivity(CompareResultActivity.class, params);
                    // Finished so that going back from the result does not return to this screen.
                    finish();
                }
            }

            @Override
            public void onCodeErrorChanged(BaseResult<LightCompareResultBean> t) {
                super.onCodeErrorChanged(t);
                showLoadingDialog(false);
            }

            @Override
            public void onNetErrorChanged(BaseResult<LightCompareResultBean> t) {
                super.onNetErrorChanged(t);
                showLoadingDialog(false);
            }
        });
    }

    /**
     * Ticks every 500 ms in steps of 5, showing 0, 5 … 100 over about 10 s, then waits at 100 for
     * the scan. Closing the popup stops the chain. The request is sent 1 s after a call sees
     * progress exactly 100 with isFinshed set.
     */
    private void updateProgress() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (progress <= 100) {
                // Each tick calls updateProgress again, so ticks repeat every 500 ms until the
                // popup is dismissed; at 95, a tick shows 95, sets 100 and recalls, and that call
                // can send the request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvProgress.setText("" + progress);
                        // Held at 100 until the scan has finished and its result is taken.
                        if (progress < 100) progress = progress + 5;
                        updateProgress();
                    }
                }, 500);
            }
            // Checked against the value at call time, so a tick that has just reached 100 sends
            // the request only if the scan has already set isFinshed.
            if (progress == 100 && isFinshed) {
                // Taken once, so the ticks held at 100 send nothing more.
                isFinshed = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissing also ends the tick chain, because the next updateProgress
                        // call finds the popup closed.
                        popupWindow.dismiss();
                        getCompareResult();
                    }
                }, 1000);
            }
        }
    }
}
