/*
 * Collects a liquid's name, brand and up to two uploaded photos, then runs a Bluetooth scan behind
 * a modal progress popup and opens MyLightCubeCardActivity with everything gathered. Tapping a
 * photo slot records which slot is active in isClickImg1 and opens a one-image picker. The picked
 * path is uploaded through the view model, and the observer writes the returned url into
 * packageUrl or nuriUrl according to that flag. startScan checks the form, shows the popup and
 * starts a self-repeating progress tick. When the tick is held at 100 and isFinshed is set, the
 * collected data is passed on.
 */
package com.meltador.lightcube.ui.new_add;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.meltador.lightcube.databinding.ActivityRecordLightInfoBinding;
import com.meltador.lightcube.util.BluetoothUtils;
import com.meltador.lightcube.util.PermissionCheckUtil;
import com.meltador.lightcube.util.PermissionUtil;
import com.meltador.lightcube.vm.RecordLightInfoVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class RecordLightInfoActivity extends AbsMvvmActivity<RecordLightInfoVm, ActivityRecordLightInfoBinding> implements
        View.OnClickListener, CommonPopupWindow.ViewInterface {
    private CommonPopupWindow popupWindow;
    private List<String> chooseImageList = new ArrayList<>();
    /**
     * Passed to the picker as its count, so each pick returns at most one path.
     */
    private int MAX_PIC = 1;
    private int REQUEST_CODE_PICTURE = 1;
    /**
     * Chooses which slot the next upload result fills: true for the package image, false for the
     * second image.
     */
    private boolean isClickImg1;

    /**
     * Empty means no package image yet; startScan refuses to scan while it is empty.
     */
    private String packageUrl = "";
    /**
     * The second image is optional and is passed on even when empty.
     */
    private String nuriUrl = "";

    /**
     * Bound in getChildView from the working popup's view; updateProgress writes the current count
     * into it.
     */
    private TextView tvProgress;
    int progress = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_record_light_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding.tvScan.setOnClickListener(this);
        mBinding.ivPic1.setOnClickListener(this);
        mBinding.ivPic2.setOnClickListener(this);

        mBinding.ivClear1.setOnClickListener(this);
        mBinding.ivClear2.setOnClickListener(this);
        mBinding.ivClear1.setVisibility(View.GONE);
        mBinding.ivClear2.setVisibility(View.GONE);

        initObserver();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scan:
                startScan();
                break;
            case R.id.iv_pic1:
                // The flag is set before the picker opens, because it is only read later when the
                // upload result arrives.
                isClickImg1 = true;
                if (PermissionCheckUtil.INSTANCE.checkCameraAndExternalStoragePermission(this))
                    MultiImageSelector.create().count(MAX_PIC).start(this, REQUEST_CODE_PICTURE);
                break;
            case R.id.iv_pic2:
                isClickImg1 = false;
                if (PermissionCheckUtil.INSTANCE.checkCameraAndExternalStoragePermission(this))
                    MultiImageSelector.create().count(MAX_PIC).start(this, REQUEST_CODE_PICTURE);
                break;
            case R.id.iv_clear1:
                // Clearing restores the placeholder and makes the slot clickable again, since a
                // successful upload disables it; an empty packageUrl makes startScan reject the
                // form again.
                packageUrl = "";
                mBinding.ivClear1.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.icon_paizhao).into(mBinding.ivPic1);
                mBinding.ivPic1.setClickable(true);
                break;
            case R.id.iv_clear2:
                nuriUrl = "";
                mBinding.ivClear2.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.icon_paizhao).into(mBinding.ivPic2);
                mBinding.ivPic2.setClickable(true);
                break;
            // This is the close button inside the working popup. Dismissing the popup also ends
            // the progress chain, because updateProgress does nothing once isShowing is false.
            case R.id.iv_close:
                if (popupWindow != null)
                    popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    //上传选取的图片
    private void upLoadPic(List<String> paths) {
        // The observer in initObserver hides this dialog on success and on both error paths.
        showLoadingTxtDialog(true, "上传中请稍后...", true);
        mViewModel.uploadPic(paths);
    }

    private void initObserver() {
        mViewModel.getUrlResultLiveData().observe(this, new RequestObserver<Object>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<Object> baseResult) {
                // If the data is not a String, the cast throws and is caught, so url stays empty.
                // The finally block runs on both paths, so the dialog always closes, and the slot
                // still gets its clear button even with an empty url.
                String url = "";
                try {
                    if (baseResult.getData() != null) {
                        url = ((String) baseResult.getData());
                    }
                } catch (Exception e) {
                    // a non-string result is shown as an empty url
                } finally {
                    showLoadingDialog(false);
                    if (isClickImg1) {
                        packageUrl = url;
                        Glide.with(RecordLightInfoActivity.this).load(packageUrl).into(mBinding.ivPic1);
                        mBinding.ivClear1.setVisibility(View.VISIBLE);
                        mBinding.ivPic1.setClickable(false);
                    } else {
                        nuriUrl = url;
                        Glide.with(RecordLightInfoActivity.this).load(nuriUrl).into(mBinding.ivPic2);
                        mBinding.ivClear2.setVisibility(View.VISIBLE);
                        mBinding.ivPic2.setClickable(false);
                    }
                }
            }

            @Override
            public void onNetErrorChanged(BaseResult<Object> baseResult) {
                // The error paths only hide the dialog; the slot and its url are left as they
                // were.
                super.onNetErrorChanged(baseResult);
                showLoadingDialog(false);
            }

            @Override
            public void onCodeErrorChanged(BaseResult<Object> baseResult) {
                super.onCodeErrorChanged(baseResult);
                showLoadingDialog(false);
            }
        });
    }


    public void showPop(int layoutRes, View parentView) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int paddingDp = 30;
        int screenMargin = 15;
        // The popup is the screen width less 30dp. For example, a 1080px screen at density 3 gives
        // 1080 - 90 = 990px. It is shown at the bottom, raised by 15dp.
        int realWidth = screenWidth - ConvertUtils.dp2px(paddingDp);
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局
                .setView(layoutRes)
                //设置宽高
                .setWidthAndHeight(realWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置背景透明度
                .setBackGroundLevel(0.4f)
                //设置子View点击事件监听
                .setViewOnclickListener(this)
                //设置外部是否可点击
                .setOutsideTouchable(false)
                .create();
        //parentView 参考控件 gravity 显示位置 ， x，y 偏移量
         popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, ConvertUtils.dp2px(screenMargin));
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the working dialog is wired up. tvProgress comes from here, so the progress ticks
        // depend on this popup having been built.
        if (layoutResId == R.layout.dialog_working) {
            view.findViewById(R.id.iv_close).setOnClickListener(this);
            ImageView gifView = view.findViewById(R.id.gif);
            TextView textView = view.findViewById(R.id.tv_work);
            tvProgress = view.findViewById(R.id.tv_progress);
            textView.setText("光谱扫描");
            loadGif(gifView, R.drawable.anim_light_scan);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled. If the first permission is granted the picker opens; a
        // denial or an empty result sends the user to settings with an explanation.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MultiImageSelector.create()
                        .count(MAX_PIC)
                        .start(this, REQUEST_CODE_PICTURE);
            } else
                PermissionUtil.INSTANCE.openSettingActivity(this, getString(R.string.permission_camera_external_storage));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a missing result list leads to no upload.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICTURE && data != null) {
            ArrayList<String> path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (path != null)
                handlePicList(path);
        }
    }

    //处理相册图片
    private void handlePicList(ArrayList<String> path) {
        upLoadPic(path);
    }


    private void startScan() {
        // Checks run in order: Bluetooth connection and address, name, brand, then package image.
        // The first failure shows its message and stops.
        if (MyApplication.isConn && !TextUtils.isEmpty(MyApplication.mBlueToothAddress)) {
            if (mBinding.etName.getText().toString().isEmpty()) {
                showToast("请输入液体名称");
                return;
            }
            if (mBinding.etBrand.getText().toString().isEmpty()) {
                showToast("请输入品牌名称");
                return;
            }
            if (packageUrl.isEmpty()) {
                showToast("请选择包装正面图片");
                return;
            }
            // The popup must be shown before updateProgress, because the tick chain only runs
            // while the popup is showing. The progress counter is reset so that a repeated scan
            // starts from 0.
            sepcData = "";
            showPop(R.layout.dialog_working, mBinding.tvScan);
            notifyMsg();
            progress = 0;
            updateProgress();
            startScan(BluetoothUtils.getDeviceSNByte());
            handler.sendEmptyMessageDelayed(0, 120);
        } else {
            //连接蓝牙
            showToast("请先连接蓝牙");
        }
    }

    /**
     * Ticks every 500ms in steps of 5, so 0 to 100 takes 21 ticks (about 10.5s), then waits at 100
     * for the scan. The chain stops as soon as the popup is dismissed.
     */
    private void updateProgress() {
        // Each call posts at most one follow-up tick, so exactly one chain runs while the popup
        // stays open.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (progress <= 100) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The value is shown before it is increased, so the display lags one step.
                        // The first tick, at 500ms, shows 0.
                        tvProgress.setText(progress + "");
                        // Held at 100 until the scan has finished and its result is taken.
                        if (progress < 100) progress += 5;
                        updateProgress();
                    }
                }, 500);
            }
            Log.e("计数", isFinshed + "......");
            // Checked on the calls where progress equals exactly 100, which repeat until isFinshed
            // is set. A step that doesn't divide 100 would never match.
            if (progress == 100 && isFinshed) {
                // Taken once, so the ticks held at 100 send nothing more.
                isFinshed = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next screen receives the two text fields, both image urls and the
                        // scan data under fixed keys.
                        popupWindow.dismiss();
                        Map<String, Object> map = new HashMap<>();
                        map.put("name", mBinding.etName.getText().toString());
                        map.put("brand", mBinding.etBrand.getText().toString());
                        map.put("packageUrl", packageUrl);
                        map.put("nuriUrl", nuriUrl);
                        map.put("scanData", sepcData);
                        startActivity(MyLightCubeCardActivity.class, map);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing this screen uses its own exit animation instead of the default.
        overridePendingTransition(R.anim.activity_current, R.anim.activity_out);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is up, every touch to this activity's views is dropped, so the form
        // cannot change mid-scan. The popup's own close button still works because the popup is a
        // separate window.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the popup, which ends the tick chain, instead of leaving the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }
}
