/*
 * Shows the result of a spectral analysis passed in through Intent extras. It switches between a
 * liquor layout with a similarity percentage and a wine layout with sobering time, head level and
 * four graded measurements, and plots the comma-separated spectrum in a line chart. initData reads
 * the extras, registers the upload observer, fills the UI, and may open an edit dialog a second
 * later when no bottle image exists yet. In that dialog the user picks one picture, which the view
 * model uploads; the returned URL plus the typed brand and year are then saved through the view
 * model and copied back into the page. A share popup renders an off-screen layout to a bitmap for
 * sharing or saving.
 */
package com.meltador.lightcube.ui.new_add;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.WineValueAdapter;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.WineValueBean;
import com.meltador.lightcube.chart.LineChartManager;
import com.meltador.lightcube.databinding.ActivityAnalyseResultBinding;
import com.meltador.lightcube.util.PermissionCheckUtil;
import com.meltador.lightcube.util.PermissionUtil;
import com.meltador.lightcube.vm.AnalyseResultVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;
import com.meltador.lightcube.widgget.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 分析结果页面
 */
public class AnalyseResultActivity extends AbsMvvmActivity<AnalyseResultVm, ActivityAnalyseResultBinding> implements View.OnClickListener {

    /**
     * Raw spectrum values split from the specData extra; set only when that extra contains a
     * comma, and handed to the chart as strings.
     */
    private String[] lightDataArray;
    private String id;
    private String applicationId;
    private String brand;
    /**
     * For liquor a percentage such as "85.5%"; for wine a comma-separated list whose first four
     * entries are graded in updateWinUI.
     */
    private String likeValue;
    private String soberingTime;//醒酒时间（分钟）
    private String headLevel; //头度（1低2中3高）
    private String bottlePackageUrl;//酒瓶包装图
    private String remark;
    /**
     * Brand and remark shown on the page; after a successful save, saveData overwrites them with
     * the dialog's brand and year text.
     */
    private String myBrand;
    /**
     * These dialog views stay null until showDialog inflates them, so only clicks coming from that
     * dialog may touch them.
     */
    private EditText etYear;
    private EditText etBrand;
    private View ivClear;
    private CustomPopWindow popupWindow;
    ImageView ivPic;

    /**
     * Passed to the image selector so at most one picture can be picked.
     */
    private int MAX_PIC = 1;
    /**
     * Request code matched in onActivityResult to recognise the image selector's result.
     */
    private int REQUEST_CODE_PICTURE = 1;
    /**
     * Given to the storage permission check and matched again in onRequestPermissionsResult to
     * resume saving the share image.
     */
    private int REQUEST_CODE_READ_WRITE = 110;
    /**
     * URL of the picture uploaded from the dialog; empty means nothing is uploaded, which makes
     * saveData refuse, and it becomes bottlePackageUrl only after a successful save.
     */
    String packageUrl = "";
    /**
     * Parsed liquor similarity, kept so the share image can print the same number later.
     */
    private float progressValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analyse_result;
    }

    @Override
    public void initData(Bundle bundle) {
        ((TextView) findViewById(R.id.tv_title)).setText("分析结果");
        findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_share).setOnClickListener(this);
        mBinding.tvShare.setOnClickListener(this);


        id = getIntent().getStringExtra("id");
        applicationId = getIntent().getStringExtra("applicationId");
        String specData = getIntent().getStringExtra("specData");
        brand = getIntent().getStringExtra("brand");
        bottlePackageUrl = getIntent().getStringExtra("bottlePackageUrl");
        remark = getIntent().getStringExtra("remark");
        likeValue = getIntent().getStringExtra("likeValue");
        myBrand = getIntent().getStringExtra("myBrand");
        // Defaults to false, so the edit dialog is offered only when the caller asks for it.
        boolean showDialog = getIntent().getBooleanExtra("showDialog", false);


        // Registered before any UI work so an upload started from the dialog already has an
        // observer in place.
        initObserver();

        // Any other applicationId, including null, leaves both layouts as inflated and skips both
        // update methods.
        if (applicationId != null && applicationId.equals("199")) {
            //白酒
            mBinding.llLiquor.setVisibility(View.VISIBLE);
            mBinding.llWine.setVisibility(View.GONE);

            mBinding.llJiuIntro.setVisibility(View.VISIBLE);
            mBinding.llWinIntro.setVisibility(View.GONE);
            updateJiuUI();
        } else if (applicationId != null && applicationId.equals("200")) {
            //葡萄酒
            mBinding.llLiquor.setVisibility(View.GONE);
            mBinding.llWine.setVisibility(View.VISIBLE);

            mBinding.llJiuIntro.setVisibility(View.GONE);
            mBinding.llWinIntro.setVisibility(View.VISIBLE);
            // Sobering time and head level are read only for wine; for liquor they stay null.
            soberingTime = getIntent().getStringExtra("soberingTime");
            headLevel = getIntent().getStringExtra("headLevel");
            updateWinUI();
        }

        // A spectrum without a comma, even a single value, is not charted.
        if (specData != null && specData.contains(",")) {
            lightDataArray = specData.split(",");
            initChartData();
        }

        updateEditUI();

        // The one-second delay is posted on the activity's handler; the dialog appears only when
        // no bottle image URL was passed and showDialog was set.
        if (TextUtils.isEmpty(bottlePackageUrl) && showDialog) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showDialog();
                }
            }, 1000);
        }
    }

    private void updateEditUI() {
        if (bottlePackageUrl != null) {
            loadUrl(bottlePackageUrl, mBinding.ivBrand);
        }
        // A null brand or remark is shown as empty text.
        mBinding.tvBrand.setText(myBrand == null ? "" : myBrand);
        mBinding.tvRemark.setText(remark == null ? "" : remark);
    }

    private void updateJiuUI() {
        mBinding.tvCompareName.setText("与" + brand + "的相似度为");
        // Only a value containing "%" is parsed: "85.5%" becomes 85.5 and drives both the progress
        // bar and its label. Without "%", progressValue stays 0. A non-numeric remainder makes
        // parseFloat throw NumberFormatException.
        if (likeValue != null && likeValue.contains("%") ) {
            progressValue = Float.parseFloat(likeValue.replace("%", ""));
            mBinding.progressBar.setProgress(progressValue);
            mBinding.progressBar.setValue(progressValue);
        }
    }

    private void updateWinUI() {

        mBinding.tvJiuTime.setText(soberingTime);
        // "1" shows only the low label and "2" only the middle one; any other non-null value shows
        // only the high one, and null leaves all three as inflated.
        if (headLevel != null) {
            if ("1".equals(headLevel)) {
                mBinding.tvLow.setVisibility(View.VISIBLE);
                mBinding.tvMiddle.setVisibility(View.INVISIBLE);
                mBinding.tvHeigh.setVisibility(View.INVISIBLE);
            } else if ("2".equals(headLevel)) {
                mBinding.tvLow.setVisibility(View.INVISIBLE);
                mBinding.tvMiddle.setVisibility(View.VISIBLE);
                mBinding.tvHeigh.setVisibility(View.INVISIBLE);
            } else {
                mBinding.tvLow.setVisibility(View.INVISIBLE);
                mBinding.tvMiddle.setVisibility(View.INVISIBLE);
                mBinding.tvHeigh.setVisibility(View.VISIBLE);
            }
        }

        // At least four comma-separated values are needed; with fewer the method returns before
        // building the list. Entries past the fourth still get a row, but without title, tag or
        // unit. A non-numeric entry among the first four makes Double.parseDouble throw
        // NumberFormatException.
        if (likeValue != null && likeValue.contains(",")) {
            String[] arr = likeValue.split(",");
            if (arr.length < 4) {
                return;
            }
            List<WineValueBean> dataList = new ArrayList<>();

            for (int i = 0; i < arr.length; i++) {
                WineValueBean wineValueBean = new WineValueBean();
                wineValueBean.setValue(arr[i]);
                dataList.add(wineValueBean);
            }

            dataList.get(0).setValueTitle("单宁");
            double value0 = Double.parseDouble(arr[0]);
            // Both bounds are inclusive: tannin 100 is 低, 500 is 高, and 300 is 中.
            if (value0 <= 100) {
                dataList.get(0).setTagValue("低");
            } else if (value0 >= 500) {
                dataList.get(0).setTagValue("高");
            } else {
                dataList.get(0).setTagValue("中");
            }
            dataList.get(0).setUnit("mg/100mL");

            dataList.get(1).setValueTitle("pH");
            double value1 = Double.parseDouble(arr[1]);
            // pH 3.1 counts as 低 and 3.5 as 高; 3.3 falls between and is 中.
            if (value1 <= 3.1) {
                dataList.get(1).setTagValue("低");
            } else if (value1 >= 3.5) {
                dataList.get(1).setTagValue("高");
            } else {
                dataList.get(1).setTagValue("中");
            }
            dataList.get(1).setUnit("");

            dataList.get(2).setValueTitle("度数");
            double value2 = Double.parseDouble(arr[2]);
            // Alcohol of 12.5 or less is 低 and 13.5 or more is 高; 13.0 is 中.
            if (value2 <= 12.5) {
                dataList.get(2).setTagValue("低");
            } else if (value2 >= 13.5) {
                dataList.get(2).setTagValue("高");
            } else {
                dataList.get(2).setTagValue("中");
            }
            dataList.get(2).setUnit("度");

            dataList.get(3).setValueTitle("糖分");
            double value3 = Double.parseDouble(arr[3]);
            // Sugar of 0.5 or less is 低 and 1.5 or more is 高; 1.0 is 中.
            if (value3 <= 0.5) {
                dataList.get(3).setTagValue("低");
            } else if (value3 >= 1.5) {
                dataList.get(3).setTagValue("高");
            } else {
                dataList.get(3).setTagValue("中");
            }
            dataList.get(3).setUnit("");

            // The RecyclerView is set up only on this path, so with fewer than four values it
            // never gets an adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            mBinding.rcvWin.setLayoutManager(linearLayoutManager);
            WineValueAdapter wineValueAdapter = new WineValueAdapter(R.layout.rcv_item_wine_value, dataList);
            mBinding.rcvWin.setAdapter(wineValueAdapter);
        }
    }

    private void initChartData() {
        // Reads lightDataArray, so it must run after the split in initData. The fill drawable and
        // marker are applied after the line data is set.
        LineChartManager manager = new LineChartManager(mBinding.lineChart, this);
        manager.showLineChartNew(lightDataArray, "光谱值", getResources().getColor(R.color.blue));
        manager.setChartFillDrawable(getResources().getDrawable(R.drawable.fade_chart_light1));
        //设置其他,就比如自定义maker
        manager.setMarkerView(this);
    }

    @Override
    public void onClick(View view) {
        // Picture and clear clicks come from views in the edit dialog. Cancel and jump only close
        // the dialog. Both share controls open the same share popup.
        switch (view.getId()) {
            case R.id.iv_pic:
                // If the check returns false, the picker is not opened here;
                // onRequestPermissionsResult opens it when a grant arrives under request code 0.
                if (PermissionCheckUtil.INSTANCE.checkCameraAndExternalStoragePermission(this)) {
                    MultiImageSelector.create()
                            .count(MAX_PIC)
                            .start(AnalyseResultActivity.this, REQUEST_CODE_PICTURE);
                }
                break;
            case R.id.iv_clear:
                // Clearing forgets the uploaded URL, hides the clear button, restores the camera
                // placeholder and re-enables picking, undoing what the upload observer set.
                packageUrl = "";
                ivClear.setVisibility(View.GONE);
                Glide.with(AnalyseResultActivity.this).load(R.mipmap.icon_paizhao).into(ivPic);
                ivPic.setClickable(true);
                break;
            case R.id.tv_cancel:
            case R.id.tv_jump:
                dissmissPop();
                break;
            case R.id.tv_save_data:
                saveData();
                break;
            case R.id.ll_share:
            case R.id.tv_share:
                showSharePopDialog();
                break;
            default:
                break;
        }
    }

    private void dissmissPop() {
        // Skips a window that was never created or is already closed.
        if (popupWindow != null && popupWindow.getPopupWindow().isShowing()) {
            popupWindow.dissmiss();
        }
    }

    private void showDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_matter_analyse_info, null);
        // The window is the screen width minus 30dp wide and 520dp high, dims the background to
        // 0.4 alpha and is built with outside-touch dismissal turned off.
        popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .size(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30), ConvertUtils.dp2px(520))
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .setView(dialogView)
                .enableOutsideTouchableDissmiss(false)
                .create();
        // Listeners and view references are bound after showing. Each call builds a new window and
        // replaces popupWindow and the dialog view fields.
        popupWindow.showAtLocation(mBinding.progressBar, Gravity.BOTTOM, 0, 0);
        dialogView.findViewById(R.id.tv_jump).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_save_data).setOnClickListener(this);
        ivPic = dialogView.findViewById(R.id.iv_pic);
        ivPic.setOnClickListener(this);
        ivClear = dialogView.findViewById(R.id.iv_clear);
        ivClear.setOnClickListener(this);
        etYear = dialogView.findViewById(R.id.et_year);
        etBrand = dialogView.findViewById(R.id.et_brand);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When granted, request code 0 reopens the image picker and REQUEST_CODE_READ_WRITE
        // renders and saves the share image. A denial in either case opens the settings prompt
        // with the same camera and storage message.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MultiImageSelector.create()
                        .count(MAX_PIC)
                        .start(AnalyseResultActivity.this, REQUEST_CODE_PICTURE);
            } else {
                PermissionUtil.INSTANCE.openSettingActivity(this, getString(R.string.permission_camera_external_storage));
            }
        }

        if (requestCode == REQUEST_CODE_READ_WRITE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmap(getBitmap());
            } else {
                PermissionUtil.INSTANCE.openSettingActivity(this, getString(R.string.permission_camera_external_storage));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICTURE) {
            // Only a confirmed result that carries data is handled; a cancelled pick or a null
            // list does nothing.
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> list = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                if (list != null) {
                    handlePicList(list);
                }
            }
        }
    }

    private void handlePicList(ArrayList<String> list) {
        upLoadPic(list);
    }

    private void upLoadPic(List<String> list) {
        // The upload observer closes this loading dialog on success, network error and error code.
        showLoadingTxtDialog(true, "上传中请稍后...", true);
        mViewModel.uploadPic(list);
    }

    /**
     * 监听上传图片返回结果
     */
    private void initObserver() {
        // Registered once from initData, so each later upload result lands here.
        mViewModel.getUrlResultLiveData().observe(this, new RequestObserver<Object>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<Object> t) {
                String url = "";
                try {
                    if (t.getData() != null) {
                        // A non-String payload throws ClassCastException, which is caught below
                        // and leaves url empty.
                        url = (String) t.getData();
                    }
                } catch (Exception e) {
                    // data is not a String: keep the empty url
                } finally {
                    // The finally block also runs when the cast fails. The picture view then loads
                    // an empty URL, the clear button appears, and picking stays disabled until the
                    // user clears it.
                    showLoadingDialog(false);
                    packageUrl = url;
                    Glide.with(AnalyseResultActivity.this).load(packageUrl).into(ivPic);
                    ivClear.setVisibility(View.VISIBLE);
                    ivPic.setClickable(false);
                }
            }

            @Override
            public void onNetErrorChanged(BaseResult<Object> t) {
                super.onNetErrorChanged(t);
                showLoadingDialog(false);
            }

            @Override
            public void onCodeErrorChanged(BaseResult<Object> t) {
                super.onCodeErrorChanged(t);
                showLoadingDialog(false);
            }
        });
    }

    private void saveData() {
        // Both checks run before the dialog is dismissed. An empty trimmed brand or a missing
        // uploaded picture shows a toast and keeps the dialog open. The year field is optional.
        if (TextUtils.isEmpty(etBrand.getText().toString().trim())) {
            showToast("请输入品牌");
            return;
        }

        if (TextUtils.isEmpty(packageUrl)) {
            showToast("请选择包装照片");
            return;
        }

        if (popupWindow != null && popupWindow.getPopupWindow().isShowing()) {
            popupWindow.dissmiss();
        }
        showLoadingDialog(true);
        // Arguments, in order, are the record id, the trimmed brand, the trimmed year text and the
        // uploaded picture URL.
        mViewModel.uploadData(id, etBrand.getText().toString().trim(), etYear.getText().toString().trim(), packageUrl);

        /**
         * 保存成功
         */
        mViewModel.getResultLiveData().observe(this, new RequestObserver<Object>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<Object> t) {
                // On success the typed year is stored as the remark and the uploaded URL becomes
                // the shown bottle image; updateEditUI then refreshes the page.
                showToast("保存成功");
                showLoadingDialog(false);
                myBrand = etBrand.getText().toString().trim();
                remark = etYear.getText().toString().trim();
                bottlePackageUrl = packageUrl;
                updateEditUI();
            }
        });

    }

    private void loadUrl(String url, ImageView imageView) {
        // Corners are rounded by 9dp, and the default bottle image serves as both placeholder and
        // error image.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(ConvertUtils.dp2px(9))).placeholder(R.mipmap.img_moren_jiu).error(R.mipmap.img_moren_jiu);
        Glide.with(AnalyseResultActivity.this).load(url).apply(requestOptions).into(imageView);
    }

    private Bitmap getBitmap() {
        // Inflated without a parent and never attached, so it has to be measured explicitly before
        // it can be drawn.
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_share_jiu, null, false);
        setSharePicValue(layout);

        // 这里必须要有宽高来布局 UI (不能使用关键字 match_parent )
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED lets the layout take its content size, and the measured width
        // and height become the bitmap size.
        return createBitmap(layout, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }

    private void setSharePicValue(View view) {
        ImageView ivTitle = view.findViewById(R.id.iv_title);
        ImageView ivJiu = view.findViewById(R.id.iv_jiu);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvValue = view.findViewById(R.id.tv_value);
        TextView tvUnit = view.findViewById(R.id.tv_unit);
        TextView tvContent1 = view.findViewById(R.id.tv_content1);

        // Used both for the off-screen image and for the visible share popup, so the two show the
        // same values. For liquor, progressValue prints as a float: 85.5 gives "85.5" and 90 gives
        // "90.0". Any other applicationId leaves the layout as inflated.
        if (applicationId != null) {
            if ("199".equals(applicationId)) {
                //白酒
                ivTitle.setImageResource(R.mipmap.img_biaoti);
                ivJiu.setImageResource(R.mipmap.img_mingjiu);
                tvContent1.setText("我的酒与");
                tvContent.setText(brand + "\n的相似度为");
                tvValue.setText("" + progressValue);
                tvUnit.setText("%");
            } else if ("200".equals(applicationId)) {
                //葡萄酒
                ivTitle.setImageResource(R.mipmap.img_biaoti_wine);
                ivJiu.setImageResource(R.mipmap.img_hongjiu);
                tvContent1.setText("唤醒这一瓶美酒");
                tvContent.setText("\n科技醒酒，\n不辜负每一瓶好酒");
                tvContent.setTextColor(getResources().getColor(R.color.color_222222));
                tvValue.setText("" + soberingTime);
                tvUnit.setText("分钟");
            }
        }

    }

    private void showSharePopDialog() {
        // The popup is anchored to the share button, and its child view is filled in this
        // callback, matched on the layout id.
        showSharePop(R.layout.dialog_share_pop, mBinding.tvShare, new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId) {
                switch (layoutResId) {
                    case R.layout.dialog_share_pop:

                        setSharePicValue(view);
                        view.findViewById(R.id.tv_share_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each share action renders a fresh bitmap; the two share buttons
                                // differ only in passing 3 or 4.
                                shareBitmap(getBitmap(), 3);
                            }
                        });

                        view.findViewById(R.id.tv_share_pengyouqaun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shareBitmap(getBitmap(), 4);
                            }
                        });

                        view.findViewById(R.id.tv_share_save).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // When storage permission is missing, saving waits for
                                // onRequestPermissionsResult with REQUEST_CODE_READ_WRITE.
                                if (PermissionCheckUtil.INSTANCE.checkReadAndWriteExternalStoragePermission(AnalyseResultActivity.this, REQUEST_CODE_READ_WRITE)) {
                                    saveBitmap(getBitmap());
                                }
                            }
                        });

                        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dissmissSharePop();
                            }
                        });
                        break;
                    default:
                        break;

                }

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the share popup is showing, every touch sent to the activity is reported as
        // unhandled and not passed on, so the page beneath cannot be scrolled or clicked.
        if (sharePop != null && sharePop.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
