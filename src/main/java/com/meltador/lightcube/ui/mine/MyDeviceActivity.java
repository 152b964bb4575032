/*
 * Shows either an empty state or a device panel, based on whether a Bluetooth name is stored in
 * preferences. In the device panel, the connection flag and stored address choose between
 * connected and disconnected visuals, and the stored name fills the version label. The battery
 * level is requested and shown only when connected; otherwise its views are hidden.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.meltador.lightcube.Constant;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.databinding.ActivityMyDeviceBinding;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.MyDeviceVm;

public class MyDeviceActivity extends AbsMvvmActivity<MyDeviceVm, ActivityMyDeviceBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_device;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The stored name doubles as the device-present test: null or empty shows the no-device
        // layout.
        String version = PreUtils.get(Constant.BLUE_TOOTH_NAME);
        if (version == null || version.isEmpty()) {
            mBinding.llNoDevice.setVisibility(View.VISIBLE);
            mBinding.llHasDevice.setVisibility(View.GONE);
        } else {
            mBinding.llNoDevice.setVisibility(View.GONE);
            mBinding.llHasDevice.setVisibility(View.VISIBLE);
            // Counts as connected only when the flag is set and the address is non-empty.
            if (MyApplication.isConn && !MyApplication.mBlueToothAddress.isEmpty()
            ) {
                getElec();
                mBinding.ivTooth.setImageResource(R.mipmap.icon_tooth_black);
                mBinding.ivGuang.setImageResource(R.mipmap.img_guangmofang);
                mBinding.tvConnectStatus.setTextColor(getResources().getColor(R.color.color_222222));
                mBinding.tvConnectStatus.setText("已连接");
            } else {
                mBinding.ivTooth.setImageResource(R.mipmap.icon_lanyayiduankai);
                mBinding.ivGuang.setImageResource(R.mipmap.img_shebeiweilianjie);
                mBinding.tvConnectStatus.setTextColor(getResources().getColor(R.color.color_a0a0a0));
                mBinding.tvConnectStatus.setText("已断开");
                mBinding.tvDianliang.setVisibility(View.GONE);
                mBinding.ivDianliang.setVisibility(View.GONE);
            }
            mBinding.tvBlueToothVersion.setText(version == null ? "" : version);
        }
    }

    /**
     * notifyMsg and getElectricty come from the base activity. After 1000 ms the label takes
     * whatever the electricity field holds by then, and stays blank if it is still null.
     */
    private void getElec() {
        notifyMsg();
        getElectricty();
        handler.postDelayed(new Runnable() { //获取电量有个延迟
            @Override
            public void run() {
                mBinding.tvDianliang.setText(electricity == null ? "" : electricity);
            }
        }, 1000);
    }
}
