/*
 * Runs the app's main screen: a bottom radio group swaps a home fragment and a "mine" fragment in
 * one container, and the add button opens the light-record screen. Startup starts a Bluetooth scan
 * and schedules a version check one second later. When the server reports a newer version code and
 * the UPDATE_APP preference is not false, the download URL is kept and an update popup is shown.
 * The popup's buttons reach onClick through getChildView. Choosing update splits the URL for
 * DownloadUtils, shows a progress dialog, saves the APK under getApkPath and hands it to the
 * system installer. downloadUrl, isForce and popupWindow carry state along that path.
 */
package com.meltador.lightcube;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.fastaac.base.base.BaseResult;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.AbsMvvmFragment;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.CheckVersionBean;
import com.meltador.lightcube.databinding.ActivityMainBinding;
import com.meltador.lightcube.ui.home.HomeFragment;
import com.meltador.lightcube.ui.mine.MineFragment;
import com.meltador.lightcube.ui.new_add.RecordLightInfoActivity;
import com.meltador.lightcube.util.BluetoothUtils;
import com.meltador.lightcube.util.DownloadUtils;
import com.meltador.lightcube.util.JsDownloadListener;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.MainVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.io.File;

import rx.Subscriber;

public class MainActivity extends AbsMvvmActivity<MainVm, ActivityMainBinding>
implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        CommonPopupWindow.ViewInterface {
    private MineFragment mMineFragment;
    private HomeFragment mHomeFragment;
    /**
     * The fragment now visible. switchContent compares against it, so re-selecting the visible tab
     * does nothing.
     */
    private Fragment mContent;
    private int currentIndex = 0;
    private CommonPopupWindow popupWindow;
    private String downloadUrl;
    /**
     * Overwritten by each version-check result and read when the popup's cancel button is pressed.
     */
    private int isForce = 0;//是否是强制更新，1时强制更新，不给取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set while the base class runs its
        // onCreate.
        isTransparentStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * The fragments are created first because onCheckedChanged, showDefaultFragment and
     * dispatchTouchEvent all dereference them. The check is posted through the inherited handler
     * with a 1000 ms delay.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mHomeFragment = new HomeFragment();
        mMineFragment = new MineFragment();
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.rgBottom.setOnCheckedChangeListener(this);
        setDefaultBottomBg();
        showDefaultFragment();
        autoSearch();
        //检测更新
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkUpdate();
            }
        }, 1000);
    }

    /**
     * Only the home fragment is added at start. The mine fragment is added the first time its tab
     * is chosen.
     */
    private void showDefaultFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.main_content, mHomeFragment).commit();
        mContent = mHomeFragment;
    }

    //UI更新
    public void switchContent(Fragment from, Fragment to) {
        if (mContent != to) {
            mContent = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                // 先隐藏当前Fragment，add下一个到Activity中
                transaction.hide(from).add(R.id.main_content, to).commitAllowingStateLoss();
            } else {
                // 隐藏当前Fragment，显示下一个
                transaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }


    /**
     * Home selected and mine unselected. Used both at startup and when the home tab is checked
     * again.
     */
    private void setDefaultBottomBg() {
        //首页
        mBinding.rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home_selected, 0, 0);
        //我的
        mBinding.rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_mine_normal, 0, 0);
        setRadioButtonStyles(mBinding.rbMine, false);
        setRadioButtonStyles(mBinding.rbHome, true);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        AbsMvvmFragment to = null;
        switch (checkId) {
            case R.id.rb_home:
                setDefaultBottomBg();
                currentIndex = 0;
                to = mHomeFragment;
                break;
            case R.id.rb_mine:
                mBinding.rbMine.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_mine_selected, 0, 0);
                mBinding.rbHome.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_home_normal, 0, 0);
                setRadioButtonStyles(mBinding.rbMine, true);
                setRadioButtonStyles(mBinding.rbHome, false);
                currentIndex = 1;
                to = mMineFragment;
                break;
        }
        // mContent is the outgoing fragment that gets hidden.
        switchContent(mContent, to);
    }

    @Override
    public void onClick(View view) {
        // One handler serves the add button and both update-popup buttons; getChildView wires the
        // popup buttons.
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(RecordLightInfoActivity.class);
                overridePendingTransition(R.anim.activity_in,R.anim.activity_current);
                break;
            case R.id.btn_cancel:
                // The return comes before dismiss, so a forced update leaves the popup on screen.
                if (isForce==1){
                    showToast("强制更新，不可取消~");
                    return;
                }
                if (popupWindow!=null&&popupWindow.isShowing()){
                    // Storing false stops later prompts, because checkUpdate shows the dialog only
                    // while getBool(UPDATE_APP, true) is true.
                    PreUtils.saveBool(Constant.UPDATE_APP,false);
                    popupWindow.dismiss();
                }

                break;
            case R.id.btn_update:
                // The download and its progress dialog start before the popup is closed.
                downFile();
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                break;
            default:
        }
    }

    /**
     * While this activity's popup or either fragment's popup is showing, the event is not passed
     * to super and false is returned, so the views underneath get no touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //有popupwindow显示时，不分发触摸事件
        if ((popupWindow != null && popupWindow.isShowing())
                || (mHomeFragment.popupWindow != null && mHomeFragment.popupWindow.isShowing())
                || (mMineFragment.popupWindow != null && mMineFragment.popupWindow.isShowing())) {
        } else {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    /**
     * 版本检测
     */
    private void checkUpdate() {
        // The request is sent before the observer is attached. LiveData still delivers the stored
        // value once the observer is active.
        mViewModel.checkVersion();
        mViewModel.getResultLiveData().observe(this, new RequestObserver<CheckVersionBean>() {
            @Override
            public void onSuccessChanged(BaseResult<CheckVersionBean> t) {
                if (t.getData() != null) {
                    String versionCode = t.getData().getVersionCode();
                    if (versionCode != null && !versionCode.isEmpty()) {
                        int lastVersion = Integer.parseInt(versionCode);
                        int curVersion = AppUtils.getAppVersionCode();
                        isForce = t.getData().getIsForce();
                        // Removing the key makes getBool fall back to its default true, even if a
                        // cancel had stored false.
                        if (isForce==1){
                            //若强制更新，则重启后还要弹出
                            PreUtils.remove(Constant.UPDATE_APP);
                        }
                        if (curVersion < lastVersion && PreUtils.getBool(Constant.UPDATE_APP, true)) {
                            downloadUrl = t.getData().getDownloadUrl();
                            showUpdateDialog(R.layout.layout_version_update);
                        }
                    }

                }
            }
        });

    }

    /**
     * 升级弹窗
     */
    private void showUpdateDialog(int id) {
        // Outside touches are disabled and the background is dimmed to 0.4. Passing this as the
        // ViewInterface means getChildView receives the inflated layout so the buttons can be
        // wired.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(id)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomBottomSheetDialogTheme)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();

        // rgBottom only supplies the window token; Gravity.CENTER places the popup in the middle
        // of the screen.
        popupWindow.showAtLocation(mBinding.rgBottom, Gravity.CENTER, 0, 0);
    }

    @Override
    public void getChildView(View view, int layoutId) {
        switch (layoutId) {
            case R.layout.layout_version_update:
                View btnUpdate = view.findViewById(R.id.btn_update);
                btnUpdate.setOnClickListener(this);
                View btnCancel = view.findViewById(R.id.btn_cancel);
                btnCancel.setOnClickListener(this);
                break;

            default:

        }

    }

    /**
     * 下载文件
     */
    private void downFile() {
        //根据retrofit2解析规则，baseUrl必须以 / 结尾，所以在第10个字符之后的第一个 / 处拆分
        if (downloadUrl == null || downloadUrl.length() <= 10 || !downloadUrl.contains("/")) {
            return;
        }

        int index = downloadUrl.indexOf("/", 10);

        String baseUrl = downloadUrl.substring(0, index + 1);

        String url = downloadUrl.substring(index + 1);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在更新");
        progressDialog.setMessage("请稍候...");
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The file name is fixed, so each download overwrites the last one.
        File file = new File(getApkPath(), "vispek" + ".apk");
        // The listener moves the progress bar, and on failure closes the dialog and shows a toast.
        DownloadUtils downloadUtils = new DownloadUtils(baseUrl, new JsDownloadListener() {
            @Override
            public void onStartDownload(long length) {

            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onFail(String errorInfo) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showToast("下载出错了...");
            }
        });

        // Completion closes the dialog and launches the installer. onError only closes the dialog.
        downloadUtils.download(url, file, new Subscriber() {
            @Override
            public void onCompleted() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                installApk(file);
            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onNext(Object o) {

            }
        });

    }

    /**
     * Uses an "apk" folder under the app's external files when storage is mounted, otherwise one
     * under internal files. Missing folders are created before the path is returned.
     */
    public String getApkPath() {
        String directoryPath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//判断外部存储是否可用
            directoryPath = getExternalFilesDir("apk").getAbsolutePath();
        } else {//没外部存储就使用内部存储
            directoryPath = getFilesDir() + File.separator + "apk";
        }
        File file = new File(directoryPath);
        if (!file.exists()) {//判断文件目录是否存在
            file.mkdirs();
        }
        return directoryPath;
    }

    /**
     * 安装应用
     */
    private void installApk(File file) {
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
                install.setDataAndType(fileUri, "application/vnd.android.package-archive");//设置类型
            } else {
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");//设置类型
            }
            startActivity(install);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * 自动搜索设备,进入app就搜索设备
     */
    private void autoSearch() {
        if (!BluetoothUtils.hasPermissions(getActivity(),permissionLists)){
            return;
        }
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(1000)
                .searchBluetoothClassicDevice(1000)
                .searchBluetoothLeDevice(1000)
                .build();
        MyApplication.getApp().getBlueToothClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {

            }

            @Override
            public void onDeviceFounded(SearchResult device) {

            }

            @Override
            public void onSearchStopped() {

            }

            @Override
            public void onSearchCanceled() {

            }
        });
    }

}
