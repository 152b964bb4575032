/*
 * Runs the about screen: a version label, links to the two agreement pages and the feature intro,
 * and an in-app update flow. On start it asks the view model for the latest version. Its observer
 * compares the server version code with the installed one and, when the server's is higher, stores
 * the download URL and sets hasNewVersion, which shows a dot badge and lets the update row call
 * downFile. downFile writes an APK into getApkPath, checks its package name and signatures against
 * the installed app, then passes it to the system installer. Ten quick taps on the logo open a
 * popup whose two buttons store a domain choice under Constant.SWITCH_DOMAIN.
 */
package com.meltador.lightcube.ui.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.fastaac.base.base.BaseResult;
import com.icon_mall.http.HttpConfig;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.CheckVersionBean;
import com.meltador.lightcube.databinding.ActivityAboutBinding;
import com.meltador.lightcube.util.DownloadUtils;
import com.meltador.lightcube.util.JsDownloadListener;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.AboutVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class AboutActivity
        extends AbsMvvmActivity<AboutVm, ActivityAboutBinding>
        implements View.OnClickListener, CommonPopupWindow.ViewInterface {

    /**
     * Null until the logo tap sequence first opens the popup; each later opening replaces it with
     * a new window.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Filled only by the version observer, together with hasNewVersion, so downFile sees a URL
     * whenever the update row reaches it.
     */
    private String downloadUrl;
    /**
     * Only ever set to true, in the version observer; it gates both the badge and the download.
     */
    private boolean hasNewVersion;

    @Override
    public void initData(Bundle bundle) {
        mBinding.rlFunc.setOnClickListener(this);
        mBinding.rlVersionUpdate.setOnClickListener(this);
        mBinding.rlAgreement.setOnClickListener(this);
        mBinding.rlAgreement2.setOnClickListener(this);
        mBinding.ivLogo.setOnClickListener(this);
        // A domain containing "test" adds a suffix to the label, e.g. version 1.2.0 shows as
        // 1.2.0.test.
        if (HttpConfig.INSTANCE.getDomain().contains("test")) {
            mBinding.tvVersionName.setText(AppUtils.getAppVersionName() + ".test");
        } else {
            mBinding.tvVersionName.setText(AppUtils.getAppVersionName());
        }
        // The request and the observer are set up here; the result arrives later, so the badge is
        // hidden or shown only after the response.
        checkUpdate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_agreement:
                Map<String, Object> map = new HashMap<>();
                map.put("title", "用户服务协议");
                map.put("url", HttpConfig.INSTANCE.getAGREEMENT1());
                startActivity(WebviewActivity.class, map);
                break;
            case R.id.rl_agreement2:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("title", "隐私政策");
                map2.put("url", HttpConfig.INSTANCE.getAGREEMENT2());
                startActivity(WebviewActivity.class, map2);
                break;
            // tv_pre and tv_test live in the popup layout, and their listeners are attached in
            // getChildView. PreUtils.clear runs before saveInt, so the domain value just written
            // survives the wipe.
            case R.id.tv_pre:
                PreUtils.clear();
                PreUtils.saveInt(Constant.SWITCH_DOMAIN, HttpConfig.INSTANCE.getPRE());
                showToast("生产环境，重启app生效");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_test:
                PreUtils.clear();
                PreUtils.saveInt(Constant.SWITCH_DOMAIN, HttpConfig.INSTANCE.getTEST());
                showToast("测试环境，重启app生效");
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.rl_func:
                startActivity(FuncIntroduceActivity.class);
                break;
            case R.id.rl_version_update:
                // Without a known newer version no download starts; the user only gets a toast.
                if (hasNewVersion) {
                    downFile();
                } else {
                    showToast("已是最新版本");
                }
                break;
            case R.id.iv_logo:
                clickShowSwitch();
                break;
        }
    }

    private void checkUpdate() {
        // The request is fired before observing; the observer still receives the result, because
        // LiveData delivers its latest value to a newly added observer.
        mViewModel.checkVersion();
        mViewModel.getResultLiveData()
                .observe(this, new RequestObserver<CheckVersionBean>(true, true) {
                    @Override
                    public void onSuccessChanged(BaseResult<CheckVersionBean> result) {
                        if (result.getData() != null) {
                            String code = result.getData().getVersionCode();
                            if (code != null && !code.isEmpty()) {
                                // The version code must be a decimal string, e.g. "42" against an
                                // installed 41 marks an update, while "41" leaves hasNewVersion
                                // unchanged.
                                int versionCode = Integer.parseInt(code);
                                if (AppUtils.getAppVersionCode() < versionCode) {
                                    downloadUrl = result.getData().getDownloadUrl();
                                    hasNewVersion = true;
                                }
                            }
                        }
                        // Runs on every successful response, so the badge follows the flag even
                        // when the response carries no data.
                        if (hasNewVersion) {
                            mBinding.ivDots.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.ivDots.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void showPopDialog(int layoutId) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(layoutId)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.CustomBottomSheetDialogTheme)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        // Anchored to the version label with CENTER gravity, so the popup appears centred in the
        // window rather than next to the label.
        popupWindow.showAtLocation(mBinding.tvVersionName, Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the popup is showing, every touch on the activity is dropped. Outside taps
        // therefore do nothing, and only the popup's own buttons, which run in the popup's window,
        // can dismiss it.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the domain-switch layout has child views that need wiring; any other layout passes
        // through untouched.
        if (layoutResId == R.layout.layout_switch_domain) {
            TextView pre = view.findViewById(R.id.tv_pre);
            pre.setOnClickListener(this);
            TextView test = view.findViewById(R.id.tv_test);
            test.setOnClickListener(this);
        }
    }

    private long lastClickTime = 0;//上次点击的时间
    /**
     * Number of taps in the current run of taps that are at most 1000 ms apart.
     */
    private int count = 0;

    /**
     * The first tap of a run counts as 1, so the popup opens on the 10th tap when every gap is at
     * most 1000 ms; a gap over 1000 ms starts over.
     */
    private void clickShowSwitch() {
        long curClickTime = System.currentTimeMillis();
        // Clicks less than 1s apart are counted; ten in a row open the domain switch
        if ((curClickTime - lastClickTime) > 1000) {
            count = 1;
        } else {
            count++;
            // Resetting to 0 means another full run is needed: the next quick taps count 1 to 10
            // before the popup opens again.
            if (count == 10) {
                count = 0;
                showPopDialog(R.layout.layout_switch_domain);
            }
        }
        lastClickTime = curClickTime;
    }

    private void downFile() {
        if (downloadUrl!=null&&downloadUrl.length()>10&&downloadUrl.contains("/")){
            int index =downloadUrl.indexOf("/", 10);
            String baseUrl = downloadUrl.substring(0, index+1);
            String name =downloadUrl.substring(index+1);
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在更新");
            progressDialog.setMessage("请稍候...");
            progressDialog.setProgress(0);
            // The dialog cannot be cancelled, so it stays up until one of the download callbacks
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The file name is fixed, so each download overwrites the APK left by the previous
            // one.
            final File file = new File(getApkPath(), "vispek"+".apk");
            DownloadUtils downloadUtil = new DownloadUtils(baseUrl, new JsDownloadListener() {
                @Override
                public void onStartDownload(long length) {
                }
                @Override
                public void onProgress(int progress) {
                    // The progress value is passed straight to a dialog whose maximum is left at
                    // the default of 100.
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
            // The listener reports progress and failure, while this Subscriber reports completion;
            // both failure paths dismiss the same dialog.
            downloadUtil.download(name, file, new Subscriber() {
                @Override
                public void onCompleted() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The downloaded file is installed only when isSignedAsThisApp accepts it;
                    // otherwise the user sees the same error toast as a failed download.
                    if (!isSignedAsThisApp(file)) {
                        showToast("下载出错了...");
                        return;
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
                public void onNext(Object t) {
                }
            });

        }

    }

    /**
     * Prefers the app-specific external "apk" directory when external storage is mounted, and
     * otherwise uses "apk" under internal files. It creates the directory if needed and returns
     * its path.
     */
    public String getApkPath() {
        String directoryPath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directoryPath = getExternalFilesDir("apk").getAbsolutePath();
        } else {
            directoryPath = getFilesDir() + File.separator + "apk";
        }
        File file = new File(directoryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return directoryPath;
    }

    /**
     * Returns true only when the archive can be parsed, declares this app's package name, and has
     * a signature array equal, element by element and in order, to the installed app's. A lookup
     * failure returns false.
     */
    private boolean isSignedAsThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Any exception here, such as no activity able to handle the intent, is caught, and the screen
     * stays as it is.
     */
    private void installApk(File file) {
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 给目标应用一个临时授权
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this,
                        getApplicationContext().getPackageName() + ".fileProvider",
                        file);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            startActivity(install);
        } catch (Exception e) {
        }
    }

}
