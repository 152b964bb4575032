/*
 * Builds the account screen: initData points the settings icon and every menu row at this
 * fragment's single onClick, registers three view-model observers, then requests user info to fill
 * the account label. The settings icon opens a popup whose exit and crash rows swap it for a
 * confirmation popup. clickType is set before each showPop call; it picks the confirmation title
 * in getChildView and decides in onClick whether confirming calls exit or logOff. A successful
 * exit or log-off waits 1.5 seconds, then removes the stored token and phone, opens the login
 * screen and calls ActivityUtil.finishAll. On a code or network error the observers only hide the
 * loading dialog.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmFragment;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.UserInfoBean;
import com.meltador.lightcube.databinding.FragmentMineBinding;
import com.meltador.lightcube.ui.LoginActivity;
import com.meltador.lightcube.ui.new_add.MyLightCubeActivity;
import com.meltador.lightcube.util.ActivityUtil;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.MineVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

public class MineFragment extends AbsMvvmFragment<MineVm, FragmentMineBinding> implements View.OnClickListener, CommonPopupWindow.ViewInterface {

    /**
     * Which popup is up: 0 is the settings popup, 1 is exit confirmation and 2 is log-off
     * confirmation. getChildView reads it to set the confirmation title, and the tv_sure branch
     * reads it to choose the action.
     */
    private int clickType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the fragment's own views are wired here; the popup rows and buttons get the same
        // listener in getChildView.
        mBinding.ivSetting.setOnClickListener(this);
        mBinding.llMyDevice.setOnClickListener(this);
        mBinding.myLightCube.setOnClickListener(this);
        mBinding.llLightCubeCampare.setOnClickListener(this);
        mBinding.llMatterAnalyse.setOnClickListener(this);
        mBinding.llUse.setOnClickListener(this);
        mBinding.llIssue.setOnClickListener(this);
        mBinding.llAbout.setOnClickListener(this);
        // Observers are registered before the first request is made.
        initObserver();
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        // One handler serves the fragment's views and the views inside both popups, because
        // getChildView and the popup builder also register this fragment.
        switch (v.getId()) {
            case R.id.iv_setting:
                clickType = 0;
                showPop(R.layout.dialog_layout_setting, mBinding.ivSetting, clickType);
                break;
            case R.id.ll_exit:
                // Acts only while the settings popup is showing: it dismisses that popup, then
                // showPop replaces popupWindow with the confirmation popup, anchored to the same
                // icon.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    clickType = 1;
                    showPop(R.layout.dialog_tip_disconnect_blue_tooth, mBinding.ivSetting, clickType);
                }
                break;
            case R.id.ll_crash:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    clickType = 2;
                    showPop(R.layout.dialog_tip_disconnect_blue_tooth, mBinding.ivSetting, clickType);
                }
                break;
            case R.id.ll_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.ll_my_device:
                startActivity(MyDeviceActivity.class);
                break;
            case R.id.my_light_cube:
                startActivity(MyLightCubeActivity.class);
                break;
            case R.id.ll_light_cube_campare:  //光立方对比记录
                startActivity(LightCompareRecordActivity.class);
                break;
            case R.id.ll_matter_analyse:    //物质分析记录
                startActivity(MatterAnalyseRecordActivity.class);
                break;
            case R.id.ll_use:   //使用介绍
                startActivity(UseIntroActivity.class);
                break;
            case R.id.ll_issue: //常见问题
                startActivity(IssueActivity.class);
                break;
            case R.id.tv_cancel:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            // With clickType 0 neither action starts and the popup is just dismissed; 1 runs exit
            // and 2 runs logOff.
            case R.id.tv_sure:
                if (clickType == 1) {
                    exit();
                } else if (clickType == 2) {
                    logOff();
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void getUserInfo() {
        mViewModel.getUserInfo();
    }

    public void exit() {
        // The loading dialog stays up until the exit observer hides it on success or error.
        showLoadingTxtDialog(true, "正在退出中...", true);
        mViewModel.exit();
    }

    private void logOff() {
        showLoadingTxtDialog(true, "正在注销中...", true);
        mViewModel.logOff();
    }

    private void initObserver() {
        // A result with no data or no account leaves the account label as it was.
        mViewModel.getmResultLiveEvent().observe(this, new RequestObserver<UserInfoBean>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<UserInfoBean> result) {
                if (result.getData() == null || result.getData().getAccount() == null)
                    return;
                String phone = result.getData().getAccount();
                mBinding.tvAccount.setText(phone);
            }
        });

        mViewModel.getExitLiveEvent().observe(this, new RequestObserver<Object>() {
            @Override
            public void onSuccessChanged(BaseResult<Object> result) {
                // The delay is posted on the settings icon, so the loading dialog stays visible
                // for 1500 ms before the session is cleared.
                mBinding.ivSetting.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        PreUtils.remove(Constant.TOKEN);
                        PreUtils.remove(Constant.PHONE);
                        mBinding.tvAccount.setText("");

                        // The login screen is started before finishAll runs.
                        startActivity(LoginActivity.class);
                        ActivityUtil.INSTANCE.finishAll();
                    }
                }, 1500);
            }

            @Override
            public void onCodeErrorChanged(BaseResult<Object> result) {
                super.onCodeErrorChanged(result);
                showLoadingDialog(false);
            }

            @Override
            public void onNetErrorChanged(BaseResult<Object> result) {
                super.onNetErrorChanged(result);
                showLoadingDialog(false);
            }
        });

        // Log-off success and failure are handled exactly as for exit: the same 1.5 second delay,
        // the same session clearing and the same return to login.
        mViewModel.getLogOffEvent().observe(this, new RequestObserver<Object>() {
            @Override
            public void onSuccessChanged(BaseResult<Object> result) {
                mBinding.ivSetting.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        PreUtils.remove(Constant.TOKEN);
                        PreUtils.remove(Constant.PHONE);
                        mBinding.tvAccount.setText("");

                        startActivity(LoginActivity.class);
                        ActivityUtil.INSTANCE.finishAll();
                    }
                }, 1500);
            }

            @Override
            public void onCodeErrorChanged(BaseResult<Object> result) {
                super.onCodeErrorChanged(result);
                showLoadingDialog(false);
            }

            @Override
            public void onNetErrorChanged(BaseResult<Object> result) {
                super.onNetErrorChanged(result);
                showLoadingDialog(false);
            }
        });
    }

    /**
     * Called back by CommonPopupWindow with the inflated view and its layout id. The settings
     * layout wires its two rows, and the confirmation layout wires cancel and sure. With clickType
     * 0 the confirmation title is left as inflated.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.dialog_layout_setting:
                view.findViewById(R.id.ll_exit).setOnClickListener(this);
                view.findViewById(R.id.ll_crash).setOnClickListener(this);
                break;
            case R.layout.dialog_tip_disconnect_blue_tooth:
                view.findViewById(R.id.tv_cancel).setOnClickListener(this);
                view.findViewById(R.id.tv_sure).setOnClickListener(this);
                TextView tip = view.findViewById(R.id.tv_pop_title);
                if (clickType == 1) {
                    tip.setText("确定退出登录吗？");
                } else if (clickType == 2) {
                    tip.setText("确定注销吗？注销会删除所有数据哦~");
                }
                break;
        }
    }

    /**
     * Holds only the most recently built popup, which onClick checks with isShowing before
     * dismissing.
     */
    public CommonPopupWindow popupWindow;

    /**
     * For type 0 the popup is wrap-content wide, uses the bottom-sheet animation, can be dismissed
     * by an outside touch and drops 15dp below the anchor. Any other type is screen width minus
     * 30dp wide (for example 1080 − 90 = 990 px at density 3), ignores outside touches and sits at
     * the window bottom, raised 10dp. Both dim the background to level 0.4.
     */
    public void showPop(int layoutId, View targetV, int type/*0:setting;1:退出;2:注销*/) {
        int sw = ScreenUtils.getScreenWidth();
        int marg = ConvertUtils.dp2px(30);
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(layoutId)
                .setWidthAndHeight(type == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (sw - marg), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(type == 0 ? R.style.CustomBottomSheetDialogTheme : R.style.picker_view_filter_anim)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(type == 0)
                .create();
        if (type == 0) {
            popupWindow.showAsDropDown(targetV, 0, ConvertUtils.dp2px(15));
        } else {
            popupWindow.showAtLocation(targetV, Gravity.BOTTOM, 0, ConvertUtils.dp2px(10));
        }
    }
}
