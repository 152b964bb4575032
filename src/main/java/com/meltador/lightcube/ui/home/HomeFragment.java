/*
 * Scans for nearby Bluetooth devices, lets the user pick one from a popup list, connects to it and
 * asks it for its serial number, then shows either a connected panel with that number or a
 * disconnected panel. Connection state lives in static fields of MyApplication (isConn,
 * mBlueToothAddress, deviceCode), which this fragment reads and resets, and every Bluetooth call
 * goes through the application's shared client. Control runs from requestPermission to searchBle,
 * which opens the search popup that getChildView binds. A list tap then calls connBle, whose
 * status listener calls sendGetDeviceCode on connect, and a successful write leads to
 * showConnetStatus. Disconnects from the popup or the listener end in bleDisConnectTip, which
 * clears the shared state.
 */
package com.meltador.lightcube.ui.home;

import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DEVICE_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltador.lightcube.Constant;
import com.meltador.lightcube.MainActivity;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.DeviceAdapter;
import com.meltador.lightcube.adapter.ImageAdapter;
import com.meltador.lightcube.base.AbsMvvmFragment;
import com.meltador.lightcube.databinding.FragmentHomeBinding;
import com.meltador.lightcube.ui.mine.MatterAnalyseTypeActivity;
import com.meltador.lightcube.ui.new_add.MyLightCubeActivity;
import com.meltador.lightcube.util.BluetoothUtil;
import com.meltador.lightcube.util.BluetoothUtils;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.HomeVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HomeFragment extends AbsMvvmFragment<HomeVm, FragmentHomeBinding> implements View.OnClickListener, CommonPopupWindow.ViewInterface {

    /**
     * Adapter over deviceList, created again each time getChildView binds the search layout, so it
     * is set only after that popup has been bound.
     */
    private DeviceAdapter deviceAdapter;
    private RecyclerView rcvDevice;
    private LinearLayout llNoDevice;
    private BannerImageAdapter<Integer> bannerAdapter;
    /**
     * Search animation from the search popup; the cancel case in onClick reads its visibility to
     * tell whether a scan is still running, because it is hidden once results are shown or the
     * scan stops.
     */
    ImageView ivGif;
    TextView tv_dialog_title;//标题
    /**
     * Holds the most recent popup, search or disconnect tip; each showPop replaces it, and the
     * click handlers dismiss whichever one is current.
     */
    public CommonPopupWindow popupWindow;
    /**
     * Addresses already added during the current search, so a device reported by more than one
     * scan pass is listed once; cleared together with deviceList when the search popup is bound.
     */
    private HashSet<String> set = new HashSet<>();// 已经搜索到的蓝牙
    /**
     * Backing list handed to deviceAdapter, so adding to it and calling notifyDataSetChanged
     * updates the popup list.
     */
    private List<SearchResult> deviceList = new ArrayList<>();
    /**
     * Name of the device last tapped in the list; showConnetStatus saves it to preferences each
     * time the connected panel is shown.
     */
    private String toothName;//蓝牙名称

    // 注意:6.0动态权限
    public String[] permissionLists = {Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * One listener instance, so the same object can be registered in connBle and unregistered in
     * bleDisConnectTip and onDestroy. A connected status asks the device for its serial number, a
     * disconnected status resets the shared state, and other statuses are ignored.
     */
    private final BleConnectStatusListener mBleConnectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String mac, int status) {
            Log.e("蓝牙连接状态回调",status + "////");
            if (status == STATUS_CONNECTED) {
                sendGetDeviceCode();
            } else if (status == STATUS_DISCONNECTED) {
                bleDisConnectTip();
            }
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        mBinding.llMyLightCube.setOnClickListener(this);
        mBinding.llMatterAnalyse.setOnClickListener(this);
        mBinding.tvToothConnect.setOnClickListener(this);
        mBinding.tvDisconnect.setOnClickListener(this);
        mBinding.tvEnterWx.setOnClickListener(this);
        initBanner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * The panel is chosen from the shared fields alone: the connected panel needs isConn true and
     * a non-empty address. If no serial number is known yet, the request is written again, and the
     * label is set with whatever deviceCode holds at this moment, which may still be empty.
     */
    private void showConnetStatus() {
        if (MyApplication.isConn && !TextUtils.isEmpty(MyApplication.mBlueToothAddress)) {
            if(TextUtils.isEmpty(MyApplication.deviceCode)){
                sendGetDeviceCode();
            }
            mBinding.llConnected.setVisibility(View.VISIBLE);
            mBinding.llDisconnected.setVisibility(View.GONE);
            PreUtils.save(Constant.BLUE_TOOTH_NAME, toothName);
            mBinding.tvDeviceCode.setText("设备序列号 " + MyApplication.deviceCode);
        } else {
            mBinding.llConnected.setVisibility(View.GONE);
            mBinding.llDisconnected.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the fragment's own buttons and the buttons inside both popups, since showPop and
        // getChildView register this fragment as their listener; tv_cancel exists in both popup
        // layouts and shares one case.
        switch (v.getId()) {
            case R.id.ll_my_light_cube://我的光立方
                startActivity(MyLightCubeActivity.class);
                break;
            case R.id.ll_matter_analyse://物质分析
                startActivity(MatterAnalyseTypeActivity.class);
                break;
            case R.id.tv_tooth_connect://蓝牙连接
                requestPermission();
                break;
            case R.id.tv_disconnect://断连
                showPop(R.layout.dialog_tip_disconnect_blue_tooth, mBinding.tvToothConnect);
                break;
            case R.id.tv_cancel://取消
                // A visible animation means the search popup's scan has neither shown results nor
                // stopped, so the scan is stopped before the popup closes.
                if (ivGif != null && ivGif.getVisibility() == View.VISIBLE) {
                    MyApplication.getApp().getBlueToothClient().stopSearch();
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_sure://确定
                disConnectBlueTooth();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The state is reset here right away, and the listener removed, instead of waiting
                // for the disconnect status callback.
                bleDisConnectTip();
                break;
            case R.id.tv_enter_wx://进入微信小程序
                // Opens the release build of a WeChat mini program through the open SDK, using the
                // app id and mini program id from Constant.
                String appId = Constant.APP_KEY_WEIXIN;
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = Constant.MINI_PROGRAM_MINI_ID; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
                api.sendReq(req);
                break;
        }
    }

    /**
     * checkBluetoothOpen runs first in every case. With all permissions held the scan starts at
     * once; otherwise a request with code 17 is issued and onRequestPermissionsResult starts the
     * scan.
     */
    private void requestPermission() {
        BluetoothUtil.checkBluetoothOpen(getActivity());
        // 6.0动态权限
        if (BluetoothUtils.hasPermissions(getActivity(), permissionLists)) {
            searchBle();
        } else {
            requestPermissions(permissionLists, 17);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant array is not read; the permissions are checked again, so the scan starts only
        // if every entry of permissionLists is now granted, and a denial does nothing.
        if (requestCode == 17 && BluetoothUtils.hasPermissions(getActivity(), permissionLists)) {
            searchBle();
        }
    }

    /**
     * Only asks the client to disconnect; the shared fields are reset by bleDisConnectTip or
     * onDestroy.
     */
    private void disConnectBlueTooth() {
        MyApplication.getApp().getBlueToothClient().disconnect(MyApplication.mBlueToothAddress);
    }

    /**
     * Four fixed drawable resources; the banner observes this fragment's lifecycle.
     */
    private void initBanner() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.img_banner1);
        list.add(R.mipmap.img_banner2);
        list.add(R.mipmap.img_banner3);
        list.add(R.mipmap.img_banner4);
        ImageAdapter adapter = new ImageAdapter(list);
        mBinding.banner.addBannerLifecycleObserver(this)
                .setIndicator(new RectangleIndicator(getActivity()))
                .setAdapter(adapter);
    }


    /**
     * 显示pop
     *
     * @param resId    (pop布局文件)
     * @param viewById (显示的最下面view)
     */
    public void showPop(int resId, View viewById) {
        // The popup is the screen width less 30 dp: on a 1080 px screen at density 3 that is 1080
        // - 90 = 990 px. It is placed at the bottom of the anchor's window, offset 10 dp.
        int width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30);
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(resId)
                .setWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.picker_view_filter_anim)//进入和出去的动画
                .setBackGroundLevel(0.4f)//暗度
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)//触摸pop外面是否消失
                .create();
        popupWindow.showAtLocation(viewById, Gravity.BOTTOM, 0, ConvertUtils.dp2px(10));
    }

    /**
     * 初始化pop控件
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Receives the inflated popup view. For the search layout it rebinds every popup view
        // field and empties the previous results, so each search starts with an empty list and
        // only the animation visible.
        switch (layoutResId) {
            case R.layout.dialog_search_blue_tooth:
                view.findViewById(R.id.tv_cancel).setOnClickListener(this);
                ivGif = view.findViewById(R.id.gif);
                rcvDevice = view.findViewById(R.id.rcv_device);
                llNoDevice = view.findViewById(R.id.ll_no_device);
                tv_dialog_title = view.findViewById(R.id.tv_title);
                set.clear();
                deviceList.clear();
                initRecycleviewDevice();
                rcvDevice.setVisibility(View.GONE);
                loadGif(ivGif, R.drawable.anim_search_bluetooth);
                break;
            case R.layout.dialog_tip_disconnect_blue_tooth:
                view.findViewById(R.id.tv_cancel).setOnClickListener(this);
                view.findViewById(R.id.tv_sure).setOnClickListener(this);
                TextView tvTip = view.findViewById(R.id.tv_pop_title);//弹窗提示
                tvTip.setText("确定断开设备连接吗？");
                break;
        }
    }

    private void initRecycleviewDevice() {
        LinearLayoutManager linManager = new LinearLayoutManager(getActivity());
        linManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvDevice.setLayoutManager(linManager);
        deviceAdapter = new DeviceAdapter(R.layout.rcv_item_blue_tooth_device, deviceList);
        rcvDevice.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // The address is stored in the shared field before connBle, which receives the
                // same value, so connBle's refreshCache targets the tapped device.
                MyApplication.mBlueToothAddress = ((SearchResult) adapter1.getItem(position)).getAddress();
                toothName = ((SearchResult) adapter1.getItem(position)).getName();
                connBle(MyApplication.mBlueToothAddress);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Three passes run in order, 2 s BLE, 3 s classic and 2 s BLE, about 7 s in all; the popup
     * opens when the client reports the start, not before.
     */
    public void searchBle() {
        //构造搜索条件
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(2000)   // 先扫BLE设备2s
                .searchBluetoothClassicDevice(3000) // 再扫经典蓝牙3s
                .searchBluetoothLeDevice(2000)      // 再扫BLE设备2s
                .build();
        //调用搜索方法
        MyApplication.getApp().getBlueToothClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                showPop(R.layout.dialog_search_blue_tooth, mBinding.tvToothConnect);
                Log.e("开始搜索蓝牙", "/////");
            }

            @Override
            public void onDeviceFounded(SearchResult device) {
                String deviceName = device.getName();
                Log.e("搜索到蓝牙", deviceName + "//");
                // Skips blank names, addresses already listed, the literal name "NULL" and names
                // starting with neither accepted prefix: "VSPK01" and "Skin-2" pass, "Phone" is
                // skipped.
                if (TextUtils.isEmpty(deviceName) || set.contains(device.getAddress()) || "NULL".equals(deviceName) || (!deviceName.startsWith("VSPK") && !deviceName.startsWith("Skin")))
                    return;
                set.add(device.getAddress());
                deviceList.add(device);
                deviceAdapter.notifyDataSetChanged();
                tv_dialog_title.setText("选择可用设备");
                // Only the first match schedules the switch from animation to list, 2 s later;
                // later matches just refresh the list, while the title is set on every match.
                if (deviceList.size() == 1) {
                    mBinding.tvToothConnect.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivGif.setVisibility(View.GONE);
                            llNoDevice.setVisibility(View.GONE);
                            rcvDevice.setVisibility(View.VISIBLE);
                        }
                    }, 2000);
                }
            }

            @Override
            public void onSearchStopped() {
                Log.e("停止搜索蓝牙", "/////");
                // If no device matched in all three passes, the no-device view replaces the
                // animation; otherwise the list was already shown by the delayed switch.
                if (deviceList.isEmpty()) {
                    llNoDevice.setVisibility(View.VISIBLE);
                    ivGif.setVisibility(View.GONE);
                    rcvDevice.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSearchCanceled() {
                Log.e("取消搜索蓝牙", "/////");
            }
        });
    }

    /**
     * 配置连接参数
     */
    public BleConnectOptions getOptions() {
        // Each connect allows up to three retries with a 5 s timeout per attempt, and the same for
        // service discovery.
        return new BleConnectOptions.Builder()
                .setConnectRetry(3)      // 连接如果失败重试3次
                .setConnectTimeout(5000)   // 连接超时5s
                .setServiceDiscoverRetry(3)  // 发现服务如果失败重试3次
                .setServiceDiscoverTimeout(5000)  // 发现服务超时5s
                .build();
    }

    /**
     * 连接蓝牙
     */
    public void connBle(String address) {
        // When the client reports this address as STATUS_DEVICE_CONNECTED, the method ends with a
        // toast and neither registers nor connects. Otherwise the listener is registered before
        // connect, so the connected status reaches it.
        int connectStatus = MyApplication.getApp().getBlueToothClient().getConnectStatus(address);
        if (connectStatus == STATUS_DEVICE_CONNECTED) {
            showToast("此蓝牙设备已被别的应用连接，请先断开再连接或重启app");
            return;
        }
        if (MyApplication.mBlueToothAddress != null) {
            MyApplication.getApp().getBlueToothClient().refreshCache(MyApplication.mBlueToothAddress);
        }
        registerConnect(address);
        showLoadingTxtDialog(true, "蓝牙连接中...", true);
        // The callback only hides the loading dialog and handles failure; success is left to the
        // listener's connected path, which sets isConn after the serial-number write.
        MyApplication.getApp().getBlueToothClient().connect(address, getOptions(), (code, data) -> {
            Log.e("蓝牙连接状态............回调", code + "////");
            showLoadingDialog(false);
            if (code != REQUEST_SUCCESS) {
                MyApplication.isConn = false;
                showToast("蓝牙连接断开");
            }
        });
    }

    /**
     * 监听蓝牙状态
     *
     * @param deviceAddress 需要监听的蓝牙设备mac地址
     */
    public void registerConnect(String deviceAddress) {
        // The listener is keyed by address; bleDisConnectTip and onDestroy unregister it with the
        // address held in MyApplication.
        MyApplication.getApp().getBlueToothClient().registerConnectStatusListener(deviceAddress, mBleConnectStatusListener);
    }

    /**
     * Writes the serial-number request to the UART RX characteristic at the stored address. isConn
     * becomes true only when this write succeeds, not when the link comes up, and deviceCode is
     * never filled in this file, only cleared.
     */
    private void sendGetDeviceCode() {
        ((MainActivity) getActivity()).notifyMsg();
        byte[] bytes = BluetoothUtils.getDeviceSNByte();
        MyApplication.getApp().getBlueToothClient().write(MyApplication.mBlueToothAddress, BluetoothUtils.UART_SERVICE_UUID, BluetoothUtils.UART_RX_CHARACTERISTIC_UUID, bytes, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                Log.i("联网 write:", code + "");
                if (code == REQUEST_SUCCESS) {
                    //连接成功
                    MyApplication.isConn = true;
                    showToast("蓝牙连接成功");
                    // The connected view is refreshed 100 ms after the successful write, and
                    // again every 100 ms until the serial number has arrived, so a late answer
                    // does not make the refresh write the request again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If a disconnect clears isConn while this loop is waiting, the loop
                            // ends and showConnetStatus shows the disconnected panel.
                            if (MyApplication.isConn && TextUtils.isEmpty(MyApplication.deviceCode)) {
                                new Handler().postDelayed(this, 100);
                                return;
                            }
                            showConnetStatus();
                        }
                    }, 100);
                } else {
                    showToast("蓝牙未连接成功，请重新连接~");
                    Log.i("联网 write:", "发送");
                }
            }
        });
    }


    /**
     * Reached from the listener's disconnected status and directly after the user confirms a
     * disconnect; it resets the shared state and the panels.
     */
    private void bleDisConnectTip() {
        if (MyApplication.mBlueToothAddress != null) {
            MyApplication.getApp().getBlueToothClient().refreshCache(MyApplication.mBlueToothAddress);
        }
        // The listener is registered again by the next connBle.
        MyApplication.getApp().getBlueToothClient().unregisterConnectStatusListener(MyApplication.mBlueToothAddress, mBleConnectStatusListener);
        showToast("蓝牙连接已断开");
        MyApplication.isConn = false;
        // The address is cleared only after the unregister call above, which needs it to find the
        // listener.
        MyApplication.mBlueToothAddress = "";
        MyApplication.deviceCode = "";
        // With isConn false and the address empty, this always takes the disconnected branch.
        showConnetStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The panels are refreshed from the shared state, which may have changed while another
        // screen was in front.
        showConnetStatus();
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered with the current address before disconnecting, so the
        // disconnect's status callback no longer reaches this fragment.
        MyApplication.getApp().getBlueToothClient().unregisterConnectStatusListener(MyApplication.mBlueToothAddress, mBleConnectStatusListener);
        // Leaving the fragment for good drops any live connection. The listener is gone, so the
        // connection flag is cleared here.
        if (MyApplication.isConn && !TextUtils.isEmpty(MyApplication.mBlueToothAddress)) {
            disConnectBlueTooth();
            MyApplication.isConn = false;
        }
        super.onDestroy();
    }
}
