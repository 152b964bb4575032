/*
 * Serves as the base for data-binding activities: it inflates the layout into mBinding, creates an
 * activity-scoped ViewModel and adds shared helpers for navigation, loading dialogs, gradient
 * text, Glide loading, share popups, and saving or sharing bitmaps. It also drives a Bluetooth
 * scan: startScan writes commands to the device, notifyMsg subscribes to replies, and setData
 * parses each hex reply into a battery level, a device code or per-LED spectral values. count, the
 * per-scan maps and buffers, isFinshed and sepcData are shared between setData and the handler,
 * which paces later commands. sepcData holds the comma-joined result once a complete scan has
 * arrived.
 */
package com.meltador.lightcube.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fastaac.base.base.BaseActivity;
import com.fastaac.base.util.TUtil;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.shareutil.ShareUtil;
import com.shareutil.share.ShareListener;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.util.ActivityUtil;
import com.meltador.lightcube.util.BluetoothUtils;
import com.meltador.lightcube.util.MyActivityManagerUtils;
import com.meltador.lightcube.util.Utils;
import com.meltador.lightcube.widgget.CommonPopupWindow;
import com.meltador.lightcube.widgget.SweetAlertDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class AbsMvvmActivity<T extends AndroidViewModel, B extends ViewDataBinding> extends BaseActivity {


    public String[] permissionLists = {Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    protected BaseActivity activity;

    protected B mBinding;
    protected T mViewModel;

    private SweetAlertDialog dialog;
    private long lastClickTime = 0;

    /**
     * Holds the last complete scan as comma-separated values with no trailing comma; it keeps its
     * old value when a scan ends incomplete.
     */
    public String sepcData = "";
    private StringBuffer scanData;
    private HashMap<String, String> originalMap;
    private HashMap<String, String> map2;
    private HashMap<String, String> cardinalityMap;
    public String electricity;

    private StringBuffer referenceValue;
    private StringBuffer wavelengthMap;

    // 当前处理几次
    private int count = 0;
    private Boolean isCancel = false;

    //光谱数据点
    private ArrayList<Integer> cardinalityList = new ArrayList<>();
    /**
     * Number of LED channels in one scan. It sizes the result and sets the expected baseline
     * count, and its default of 22 equals 0x16, the position byte of the last packet.
     */
    private int ledCount = 22;

    // 保存报错异常
    private Boolean error = isCancel;
    private HashMap<String, String> map;

    protected CommonPopupWindow sharePop;

    /**
     * Set true when setData sees the end of a scan, and false when the handler sends the next
     * start command.
     */
    public boolean isFinshed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // activity is assigned before super.onCreate so it is already set for anything the base
        // class runs there.
        activity = this;
        super.onCreate(savedInstanceState);
        ActivityUtil.INSTANCE.addActivity(this);
        // The back view is looked up after super.onCreate, so it is found only if the content view
        // exists by then; layouts without iv_back get no handler.
        View backFinishBtn = findViewById(R.id.iv_back);
        if (backFinishBtn != null) {
            backFinishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在onResume缓存当前Activity
        MyActivityManagerUtils.INSTANCE.setCurrentActivity(this);
    }

    public void setContentView(int id) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), id, null, false);
        super.setContentView(mBinding.getRoot());
    }

    @Override
    public void initView() {
        setContentView(getLayoutId());
        // The ViewModel is created after the binding exists, and ViewModelProviders.of(this)
        // returns the same instance for this activity across configuration changes.
        mViewModel = VMProviders(this, TUtil.getInstance(this, 0));
    }

    /**
     * The unchecked cast hands back whatever ViewModel type the caller expects; a mismatch fails
     * with ClassCastException at the call site.
     */
    protected <T extends ViewModel> T VMProviders(AppCompatActivity provider, Class modelClass) {
        return (T) ViewModelProviders.of(provider).get(modelClass);
    }

    /**
     * 点击返回键确认按钮退出应用
     */
    public void exit() {
        // Press twice to quit: a press more than 2000 ms after the last recorded one only shows
        // the toast and records the time. Presses at 0 ms and 1500 ms exit; presses at 0 ms and
        // 2500 ms show the toast twice.
        if (System.currentTimeMillis() - lastClickTime > 2000) {
            showToast("再按一次退出" + getResources().getString(R.string.app_name));
            lastClickTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void startActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    /**
     * Starts the target and then applies the activity_in/activity_out transition, which must
     * follow startActivity to take effect.
     */
    public void startActivity(Class<?> target, boolean isActivityAnim) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    protected void startActivity(Class<?> target, Map<String, Object> extras) {
        Intent intent = new Intent(this, target);
        putExtras(extras, intent);
        startActivity(intent);
    }

    /**
     * Copies map entries into typed extras by their runtime type, and a null map adds nothing.
     * Anything that is not a String, Integer, String[] or Boolean is cast to Serializable, so a
     * null value goes in as a null Serializable and a non-serializable object throws
     * ClassCastException.
     */
    private void putExtras(Map<String, Object> extras, Intent intent) {
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (int) value);
                } else if (value instanceof String[]) {
                    intent.putExtra(key, (String[]) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, (boolean) value);
                } else {
                    intent.putExtra(key, (Serializable) value);
                }
            }
        }
    }

    protected void startActivityForResult(Class<?> target, int requestCode) {
        startActivityForResult(new Intent(this, target), requestCode);
    }

    protected void startActivityForResult(Class<?> target, Map<String, Object> extras, int requestCode) {
        Intent intent = new Intent(this, target);
        putExtras(extras, intent);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The dialog is created only once for each activity, so isProgress takes effect only on the
     * first call; if the constructor throws, dialog stays null and the show and hide paths skip
     * it.
     */
    private void initDialog(boolean isProgress) {
        if (dialog == null) {
            try {
                // 如果没有意外，这边activity不可能为null
                dialog = new SweetAlertDialog(this, isProgress);
            } catch (Exception exc) {
                // nothing to do.
            }
        }
    }

    public void showLoadingDialog(boolean show) {
        if (getActivity().isFinishing()) {
            return;
        }
        if (show) {
            initDialog(true);
            if (dialog != null && !dialog.isShowing()) {
                dialog.setTitleText("加载中...");
                dialog.show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
        }
    }

    public void showLoadingTxtDialog(boolean show, String txt, boolean isProgress) {
        if (getActivity().isFinishing()) {
            return;
        }

        if (show) {
            initDialog(isProgress);
            if (dialog != null && !dialog.isShowing()) {
                dialog.setTitleText(txt).show();
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
        }
    }

    /**
     * 供子类调用,隐藏加载状态
     */
    public void hideLoadState() {
        showLoadingDialog(false);
    }

    public void setRadioButtonStyles(RadioButton rbCompleted, boolean isCheck) {
        // Checked buttons get the same two-color gradient as the adapter's compare text. Unchecked
        // ones get a gradient whose ends are both color_222222, a solid color that replaces the
        // earlier shader.
        if (isCheck) {
            // 创建 LinearGradient 对象 mLinearGradient, 用来作为 TextPain 的渲染器
            LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, rbCompleted.getPaint().getTextSize(),
                    Color.parseColor("#1c2266"), Color.parseColor("#c23664"),
                    Shader.TileMode.CLAMP);
            rbCompleted.getPaint().setShader(mLinearGradient);
            rbCompleted.invalidate();
        } else {
            LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, rbCompleted.getPaint().getTextSize(),
                    getResources().getColor(R.color.color_222222), getResources().getColor(R.color.color_222222),
                    Shader.TileMode.CLAMP);

            rbCompleted.getPaint().setShader(mLinearGradient);
            rbCompleted.invalidate();
        }
    }

    public void loadGif(ImageView imageView, int res) {

        // Centre-crops the image, shows the platform error icon on failure, loads at high priority
        // and lets Glide choose disk caching by source.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(android.R.drawable.stat_notify_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        Glide.with(this).load(res).apply(requestOptions).into(imageView);
    }

    /**
     * 发送命令 参数byte[] 要发送的指令参数
     *
     * @param toSendArray
     */
    public void startScan(byte[] toSendArray) {
        // Commands are dropped without notice when no device address is stored or the connection
        // flag is off.
        if (MyApplication.mBlueToothAddress == null || !MyApplication.isConn) {
            return;
        }

        // Writes to the UART RX characteristic; the response code is only logged, so a failed
        // write is neither retried nor reported to the caller.
        MyApplication.getApp().getBlueToothClient().write(MyApplication.mBlueToothAddress,
                BluetoothUtils.UART_SERVICE_UUID, BluetoothUtils.UART_RX_CHARACTERISTIC_UUID, toSendArray,
                new BleWriteResponse() {
                    @Override
                    public void onResponse(int code) {
                        Log.i("联网 write:", "" + code);
                        if (code == Constants.REQUEST_SUCCESS) {
                            Log.i("联网 write:", "发送成功");
                        } else {
                            Log.i("联网 write:", "发送");
                        }
                    }
                });
    }

    /**
     * Subscribes to the TX characteristic so every notification becomes a hex string that is
     * passed to setData. The unnotify call is not awaited, and the notify request follows at once.
     */
    public void notifyMsg() {
        // 先取消订阅，再订阅
        MyApplication.getApp().getBlueToothClient().unnotify(MyApplication.mBlueToothAddress,
                BluetoothUtils.UART_SERVICE_UUID, BluetoothUtils.UART_TX_CHARACTERISTIC_UUID,
                new BleUnnotifyResponse() {
                    @Override
                    public void onResponse(int code) {
                    }
                });
        MyApplication.getApp().getBlueToothClient().notify(MyApplication.mBlueToothAddress,
                BluetoothUtils.UART_SERVICE_UUID, BluetoothUtils.UART_TX_CHARACTERISTIC_UUID, new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        String hex = BluetoothUtils.bytesToHexString(value);
                        Log.e("连接成功", hex);
                        setData(hex);
                    }

                    @Override
                    public void onResponse(int code) {
                    }
                });
    }

    /**
     * 设置数据
     *
     * @param value
     */
    private void setData(String value) {

        // Packets are told apart by their hex prefix. In the device-code branch, the byte at
        // characters 6-8 is a length in bytes, so a length of 0x04 reads 8 hex characters starting
        // at index 8.
        if (value.startsWith("5aff15")) {
            // 获取蓝牙设备编号
            int len = Integer.valueOf(value.substring(6, 8), 16);
            MyApplication.deviceCode = BluetoothUtils.hexStringToString(value.substring(8, 8 + len * 2));
            Log.e("蓝牙设备编号", MyApplication.deviceCode);
        } else if (value.startsWith("5a01")) {
            //返回电量
            electricity = Integer.valueOf(value.substring(4, 6), 16) + "%";
        } else if (value.startsWith("5a11")) {
            // The byte after the prefix is the LED position, counted from 1; a packet starting
            // 5a1103 gives position 3.
            int position = Integer.valueOf(value.substring(4, 6), 16);
            Integer.valueOf(value.substring(6, 12), 16);
            // Position 1 starts a new scan, so the per-scan maps and buffers are replaced. Packets
            // that arrive before any position 1 find them null, and the null checks below skip
            // them.
            if (position == 0x01) {
                originalMap = new HashMap<>();
                referenceValue = new StringBuffer();
                wavelengthMap = new StringBuffer();
                cardinalityMap = new HashMap<>();
            }

            // 处理波长值 + 基准值 + 检测值
            Integer lcdWavelength = Integer.valueOf(value.substring(6, 10), 16);
            // The fixed fields follow: wavelength in characters 6-10 (4 hex digits), then
            // reference in 10-16 and detection in 16-22 (6 hex digits each). A shorter packet
            // throws StringIndexOutOfBoundsException.
            Integer lcdReferenceValue = Integer.valueOf(value.substring(10, 16), 16);
            int lcdDetectionValue = Integer.valueOf(value.substring(16, 22), 16);

            if (referenceValue != null) {
                referenceValue.append(lcdReferenceValue).append(",");
            }

            if (wavelengthMap != null) {
                wavelengthMap.append(lcdWavelength).append(",");
            }

            // 16000000 is 0xF42400, so a detection value above it ends handling of this packet:
            // count resets and nothing is stored, which leaves the scan short of ledCount entries.
            if (lcdDetectionValue > 16000000) {
                count = 0;
                showToast("扫描数据已曝光，请确认操作是否正确，然后重新扫描");
                return;
            }

            // 判断是否选择归一化处理 - 归一化了 = 检测值/基准值 *10的6次方
            if (cardinalityList != null && ledCount == cardinalityList.size()) {
                // 判断是否选择归一化处理 - 归一化了 = 检测值/基准值 *10的6次方
                String ratio = Utils.chu("" + lcdDetectionValue, "" + cardinalityList.get(position - 1));
                // Normalization runs only when cardinalityList holds exactly ledCount baselines,
                // and LED n uses entry n-1. A baseline of 1 keeps the raw detection value instead
                // of the scaled ratio.
                String normalizedValue = "";
                if (cardinalityList != null && cardinalityList.size() > 0 && cardinalityList.get(position - 1) != 1) {
                    normalizedValue = Utils.cheng(ratio, "1000000");
                } else {
                    normalizedValue = "" + lcdDetectionValue;
                }

                // Only the integer part is kept, by cutting at the first dot, so "1234.56" becomes
                // "1234".
                if (normalizedValue.contains(".")) {
                    normalizedValue = normalizedValue.substring(0, normalizedValue.indexOf("."));
                }

                if (originalMap != null) {
                    originalMap.put("LED" + position, normalizedValue);
                }


                if (cardinalityMap != null) {
                    // 保存原数据
                    cardinalityMap.put("LED" + position, lcdDetectionValue + "");
                }
            } else if (originalMap != null) {
                // Without a full baseline list, the raw detection value is stored directly.
                originalMap.put("LED" + position, lcdDetectionValue + "");
            }

            // 判断是否结束
            if (count == ledCount || value.startsWith("5a1116")) {
                // A scan ends when count reaches ledCount or when the packet is for position 0x16,
                // which is 22, the last LED at the default ledCount.
                isFinshed = true;

                count = 0;

                // 判断数据是否完整
                if (originalMap != null && originalMap.size() == ledCount) {
                    // 数据完整拼接数据
                    scanData = new StringBuffer();
                    // Values for LED1 to LEDn come first. When cardinalityMap is non-empty, the
                    // ledCount raw detection values follow, so a normalized 22-LED scan yields 44
                    // fields.
                    for (int i = 1; i <= ledCount; i++) {
                        scanData.append(originalMap.get("LED" + i)).append(",");
                    }

                    if (cardinalityMap != null && cardinalityMap.size() > 0) {
                        for (int i = 1; i <= ledCount; i++) {
                            scanData.append(cardinalityMap.get("LED" + i)).append(",");
                        }
                    }

                    error = false;
                } else {
                    error = true;
                }

                if (!error) {
                    // Drops the trailing comma, so "10,20," becomes "10,20".
                    sepcData = (scanData.toString().substring(0, scanData.length() - 1));
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!error) {
                            Log.e("连接光谱数据", scanData.toString());
                        }
                    }
                });
            } else {
                // With the default ledCount of 22, only count advances here; at 19 or fewer, the
                // handler is asked to send the next command after 120 ms.
                if (ledCount > 19) {
                    count++;
                } else {
                    handler.sendEmptyMessageDelayed(1, 120);
                }
            }
        }
    }

    /**
     * Paces the commands and stops once cancelled or once count has reached ledCount. A count of
     * -1 first asks for the device serial number, resets count to 0 and re-posts after 1000 ms.
     * The next message then sends the start-detection command built from ledCount + 1 (23 by
     * default) and 100.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isCancel || count == ledCount) {
                return;
            }
            if (count == -1) {
                startScan(BluetoothUtils.getDeviceSNByte());
                count = 0;
                sendEmptyMessageDelayed(0, 1000);
            } else {
                isFinshed = false;
                startScan(BluetoothUtils.getStartDetectionByteSave(ledCount + 1, 100));
            }
        }
    };

    /**
     * 发送查询电量命令
     */
    public void getElectricty() {
        // setData stores the reply, which starts with 5a01, in electricity as a percent string;
        // byte 0x50 gives "80%".
        startScan(BluetoothUtils.getElectricity());
    }

    /**
     * 分享弹窗
     *
     * @param layout
     */
    public void showSharePop(int layout, View parentView, CommonPopupWindow.ViewInterface viewInterface) {
        ScreenUtils.getScreenWidth();
        ConvertUtils.dp2px(15);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Each call builds a new popup that replaces sharePop. It fills the width, wraps its
        // height, dims the background to 0.4 and ignores outside touches, and is shown at the
        // bottom of parentView's window.
        sharePop = new CommonPopupWindow.Builder(getActivity())
                .setView(layout)
                .setWidthAndHeight(width, height)
                .setAnimationStyle(R.style.picker_view_filter_anim)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(viewInterface)
                .setOutsideTouchable(false)
                .create();

        sharePop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    public void dissmissSharePop() {
        if (sharePop != null && sharePop.isShowing()) {
            sharePop.dismiss();
        }
    }

    /**
     * Renders a view off screen at exactly width by height pixels. It measures and lays out the
     * view at the origin, draws it onto a white ARGB_4444 bitmap, then returns a filtered copy
     * made with an identity Matrix, so two bitmaps are allocated.
     */
    public Bitmap createBitmap(View v, int width, int height) {
        //测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        v.measure(measuredWidth, measuredHeight);
        //调用layout方法布局后，可以得到view的尺寸大小
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), new Matrix(), true);
    }

    public void saveBitmap(Bitmap bitmap) {
        // Images go to a fixed folder under external storage, and mkdir creates only that one last
        // level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is zero-based, hence the +1, so month index 2 becomes 3. There is no year
        // and no zero-padding, so two saves in the same second share a name and the later one
        // overwrites the first.
        String fileName = (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + "-"
                + calendar.get(Calendar.HOUR_OF_DAY) + "-" + calendar.get(Calendar.MINUTE) + "-"
                + calendar.get(Calendar.SECOND) + "vipec.JPEG";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // The file is added to the gallery and the popup is closed only when compress reports
            // success; a false return shows no toast.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
                fos.close();

                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
                showToast("保存相册成功");
                dissmissSharePop();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("保存相册失败");
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存相册失败");
        }
        // The scan broadcast is sent after the try whether or not the save succeeded.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * 分享图片
     *
     * @param bitmap
     */
    public void shareBitmap(Bitmap bitmap, int type) {

        // The popup is closed before sharing starts, and every outcome except start shows a toast.
        dissmissSharePop();
        ShareUtil.shareImage(this, type, bitmap, new ShareListener() {
            @Override
            public void shareSuccess() {
                showToast("分享成功~");
            }

            @Override
            public void shareFailure(Exception e) {
                showToast("分享失败~");
            }

            @Override
            public void shareCancel() {
                showToast("取消分享~");
            }

            @Override
            public void shareStart() {
            }
        });
    }
}
