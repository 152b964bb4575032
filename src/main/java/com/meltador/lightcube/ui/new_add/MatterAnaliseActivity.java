/*
 * Lets the user pick an analysis target for an application id, confirms it in a tip popup, runs a
 * Bluetooth spectrum scan behind a progress popup, and opens AnalyseResultActivity with the fields
 * returned by the view model. initData chooses the screen layout by applicationId: "199" shows a
 * list of six target buttons, and "200" shows a single inspect button. Target buttons set target
 * and open the tip, whose confirm button dismisses it and calls startAnalyse. startAnalyse opens
 * the working popup and starts the scan and the ticker, and updateProgress, sharing the inherited
 * sepcData and isFinshed with the scan, sends the request. While any popup shows, touches to the
 * activity are dropped and back closes the popup.
 */
package com.meltador.lightcube.ui.new_add;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.MatterAnalyseBean;
import com.meltador.lightcube.databinding.ActivityMatterAnaliseBinding;
import com.meltador.lightcube.util.BluetoothUtils;
import com.meltador.lightcube.vm.MatterAnaliseVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class MatterAnaliseActivity extends AbsMvvmActivity<MatterAnaliseVm, ActivityMatterAnaliseBinding> implements View.OnClickListener, CommonPopupWindow.ViewInterface {
    private CommonPopupWindow popupWindow;
    private int progress;
    private TextView tvProgress;
    /**
     * Read from the intent; it picks the layout, is sent with the request and is forwarded to the
     * result screen.
     */
    private String applicationId;
    /**
     * Empty until a list button sets it; the "200" path's single button never sets it, so there it
     * stays empty.
     */
    private String target = "";
    /**
     * Six fixed labels; each list button sends one of them as target.
     */
    private static final String MAOTAI = "飞天茅台";
    private static final String WULIANGYE = "五粮液";
    private static final String HENNESSY_XO = "HENNESSY XO";
    private static final String HENNESSY_VSOP = "HENNESSY VSOP";
    private static final String MARTELL_NOBLIGE = "MARTELL NOBLIGE";
    private static final String MARTELL_XO = "MARTELL XO";

    @Override
    public int getLayoutId() {
        return R.layout.activity_matter_analise;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applicationId = getIntent().getStringExtra("applicationId");
        String title = getIntent().getStringExtra("name");
        mBinding.tvTitle.setText(title);
        // "199" keeps the target list and hides the single button, while "200" does the reverse.
        if (applicationId != null && "199".equals(applicationId)) {
            mBinding.ivTop.setImageResource(R.mipmap.img_top_jiu);
            mBinding.tvWineInspect.setVisibility(View.GONE);
        } else if (applicationId != null && "200".equals(applicationId)) {
            mBinding.ivTop.setImageResource(R.mipmap.img_top_wine);
            mBinding.scrollview.setVisibility(View.GONE);
            mBinding.tvWineInspect.setVisibility(View.VISIBLE);
            mBinding.tvWineInspect.setOnClickListener(this);
        } else {
            mBinding.tvWineInspect.setVisibility(View.GONE);
            mBinding.scrollview.setVisibility(View.GONE);
            // Any other id hides both areas, leaving no way to start an analysis, and shows a "no
            // matching UI" toast.
            showToast("没有对应的UI可匹配");
        }
        // Listeners are set on every path, but they fire only where the scrollview is visible.
        mBinding.tvInspectMaotai.setOnClickListener(this);
        mBinding.tvInspectWuliangye.setOnClickListener(this);
        mBinding.tvInspectNoblige.setOnClickListener(this);
        mBinding.tvInspectXo.setOnClickListener(this);
        mBinding.tvInspectHeVsop.setOnClickListener(this);
        mBinding.tvInspectHeXo.setOnClickListener(this);
        initObserver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close controls of both popups share plain dismissal.
            case R.id.iv_close:
            case R.id.tv_cancel_inspect:
            case R.id.iv_cancel:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_sure_inspect:
                // The tip must be dismissed first, because startAnalyse's showPop replaces
                // popupWindow and the tip would otherwise stay open with no reference left to
                // close it.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                startAnalyse();
                break;
            case R.id.tv_wine_inspect:
                // Leaves target as it is.
                showTip();
                break;
            case R.id.tv_inspect_maotai:
                target = MAOTAI;
                showTip();
                break;
            case R.id.tv_inspect_wuliangye:
                target = WULIANGYE;
                showTip();
                break;
            case R.id.tv_inspect_noblige:
                target = MARTELL_NOBLIGE;
                showTip();
                break;
            case R.id.tv_inspect_xo:
                target = MARTELL_XO;
                showTip();
                break;
            case R.id.tv_inspect_he_vsop:
                target = HENNESSY_VSOP;
                showTip();
                break;
            case R.id.tv_inspect_he_xo:
                target = HENNESSY_XO;
                showTip();
                break;
        }
    }

    /**
     * Builds a popup from layoutId, the screen width minus 30 dp wide, and stores it in
     * popupWindow, replacing any earlier one.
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
     * Wires each popup layout's controls back to onClick; the working popup also supplies
     * tvProgress to the ticker.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.dialog_working:
                view.findViewById(R.id.iv_close).setOnClickListener(this);
                ImageView imageView = view.findViewById(R.id.gif);
                TextView tvWork = view.findViewById(R.id.tv_work);
                tvProgress = view.findViewById(R.id.tv_progress);
                // The label reads "spectrum analysis in progress".
                tvWork.setText("光谱分析中");
                loadGif(imageView, R.drawable.anim_light_analyse);
                break;
            // Cancel, confirm and close controls of the tip all route to onClick.
            case R.layout.pop_view_inspect_tip:
                view.findViewById(R.id.tv_cancel_inspect).setOnClickListener(this);
                view.findViewById(R.id.tv_sure_inspect).setOnClickListener(this);
                view.findViewById(R.id.iv_cancel).setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    private void startAnalyse() {
        // The connection is checked again here, after the tip, before any scanning starts.
        if (!MyApplication.isConn || TextUtils.isEmpty(MyApplication.mBlueToothAddress)) {
            showToast("请先连接蓝牙");
            return;
        }
        // Cleared so that scan data from an earlier run is not sent.
        sepcData = "";
        // Shown before updateProgress, which ticks only while this popup is showing; it is
        // anchored to tvInspectMaotai on every path.
        showPop(R.layout.dialog_working, mBinding.tvInspectMaotai);
        notifyMsg();
        getElectricty();
        progress = 0;
        updateProgress();
        startScan(BluetoothUtils.getDeviceSNByte());
        // Posts empty message 0 after 120 ms on the inherited handler that also runs the ticks.
        handler.sendEmptyMessageDelayed(0, 120);


    }

    /**
     * Checks the connection first, so the tip appears only when a device is connected.
     */
    private void showTip() {
        if (!MyApplication.isConn || TextUtils.isEmpty(MyApplication.mBlueToothAddress)) {
            showToast("请先连接蓝牙");
            return;
        }
        showPop(R.layout.pop_view_inspect_tip, mBinding.tvInspectMaotai);
    }

    /**
     * Ticks every 500 ms in steps of 5, showing 0 to 100 over about 10 s, then waits at 100 for the
     * scan. Closing the popup stops the chain. The request is sent 1 s after a call sees progress
     * exactly 100 with isFinshed set.
     */
    private void updateProgress() {
        if (popupWindow != null && popupWindow.isShowing()) {
            if (progress <= 100) {
                // Each tick recalls updateProgress, so ticks repeat every 500 ms until the popup
                // closes, and at 100 they keep firing without increasing.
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
            // Uses the value at call time, so the request waits for the first call that finds
            // progress at 100 after the scan has set isFinshed.
            if (progress == 100 && isFinshed) {
                // Taken once, so the ticks held at 100 send nothing more.
                isFinshed = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissing also stops the tick chain, since the next call finds the
                        // popup closed.
                        popupWindow.dismiss();
                        getAnalyseResult();
                    }
                }, 1000);
            }

        }
    }

    private void getAnalyseResult() {
        showLoadingDialog(true);
        // Target is empty on the "200" path; the loading dialog is closed in each observer
        // callback.
        mViewModel.startAnalyse(applicationId, sepcData, MyApplication.deviceCode, target, electricity);
    }

    private void initObserver() {
        mViewModel.getResultLiveData().observe(this, new RequestObserver<MatterAnalyseBean>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<MatterAnalyseBean> t) {
                showLoadingDialog(false);
                // A null payload only closes the loading dialog.
                if (t.getData() != null) {
                    MatterAnalyseBean bean = t.getData();
                    Map<String, Object> params = new HashMap<>();
                    params.put("likeValue", bean.getResult());
                    params.put("specData", bean.getSpecData());
                    params.put("brand", bean.getBrand());
                    params.put("applicationId", applicationId);
                    params.put("id", bean.getId());
                    params.put("bottlePackageUrl", bean.getBottlePackageUrl());
                    params.put("remark", bean.getRemark());
                    params.put("soberingTime", bean.getSoberingTime());
                    params.put("headLevel", bean.getHeadLevel());
                    params.put("showDialog", true);
                    // This screen is not finished, so going back from the result returns here.
                    startActivity(AnalyseResultActivity.class, params);
                }
            }

            @Override
            public void onNetErrorChanged(BaseResult<MatterAnalyseBean> t) {
                super.onNetErrorChanged(t);
                showLoadingDialog(false);
            }

            @Override
            public void onCodeErrorChanged(BaseResult<MatterAnalyseBean> t) {
                super.onCodeErrorChanged(t);
                showLoadingDialog(false);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false drops every touch to this activity while a popup shows, matching the
        // popups' non-outside-touchable setting.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // Back closes the popup first; closing the working popup this way ends the ticker
            // before the request is sent.
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
