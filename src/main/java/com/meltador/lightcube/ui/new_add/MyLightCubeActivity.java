/*
 * Shows the user's own spectral-library entries as a paged list loaded through MyLightCubeVm, with
 * pull-to-refresh, load-more and a keyword search via SearchActivity. getLightCubeList records the
 * request mode in isLoadMore and mCurrentPage, and the list observer reads both to decide whether
 * to replace or append rows and whether to step the page back after a failure. Tapping an item
 * opens LightCubeSpecActivity. Tapping compare copies that item's fields into this activity,
 * requires a Bluetooth connection, shows a working popup with a progress counter while a scan
 * runs, then requests a comparison and opens CompareResultActivity with the result. When opened
 * with comeFrom "MyLightCubeCardActivity", an add-success popup follows the first page load.
 */
package com.meltador.lightcube.ui.new_add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastaac.base.base.BaseResult;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltador.lightcube.MyApplication;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.MyLightCubeAdapter;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.LightCompareResultBean;
import com.meltador.lightcube.bean.MyLightCubeBean;
import com.meltador.lightcube.databinding.ActivityMyLightCubeBinding;
import com.meltador.lightcube.ui.SearchActivity;
import com.meltador.lightcube.ui.mine.CompareResultActivity;
import com.meltador.lightcube.util.BluetoothUtils;
import com.meltador.lightcube.vm.MyLightCubeVm;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for both the header buttons and the popup buttons, and fills each
 * popup's views through getChildView.
 */
public class MyLightCubeActivity extends AbsMvvmActivity<MyLightCubeVm, ActivityMyLightCubeBinding> implements View.OnClickListener, CommonPopupWindow.ViewInterface {
    /**
     * Record count reported by the latest list response; it is shown in the title and load-more
     * stops once mCurrentPage * LIMIT reaches it.
     */
    private int total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isTransparentStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_light_cube;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The status bar is transparent, so the title bar is pushed down by the status bar's
        // height to keep it from drawing underneath.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.rlTitle.getLayoutParams();
        params.topMargin = statusBarHeight;
        mBinding.rlTitle.setLayoutParams(params);
        mBinding.llSearch.setOnClickListener(this);
        mBinding.llAdd.setOnClickListener(this);
        // Read once here; it decides whether the success popup appears after a page-1 load, until
        // tv_know clears it.
        comeFrom = getIntent().getStringExtra("comeFrom");
        initRefreshLayout();
        initRecycleview();
        initObserver();
        // The first load shows the loading dialog and starts at page 1 with an empty keyword.
        getLightCubeList(true, false);
    }

    /**
     * The list given to the adapter: responses change it in place and then call
     * notifyDataSetChanged, and item clicks index into it by adapter position.
     */
    private List<MyLightCubeBean> dataList = new ArrayList<>();

    MyLightCubeAdapter mAdapter;

    private void initRecycleview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rcv.setLayoutManager(linearLayoutManager);
        mAdapter = new MyLightCubeAdapter(R.layout.rcv_item_light_cube, dataList);
        // When dataList is empty, the adapter shows the empty layout in place of rows.
        mAdapter.setEmptyView(R.layout.layout_empty_view, mBinding.rcv);
        mBinding.rcv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_click: {
                        Map<String, Object> map = new HashMap<>();
                        map.put("resultData", dataList.get(position));
                        startActivity(LightCubeSpecActivity.class, map);
                    }
                    break;
                    case R.id.tv_compare: {
                        // These fields are copied because the comparison runs asynchronously:
                        // getCompareResult and the compare-result observer read them after the
                        // scan, not from the row.
                        compareId = dataList.get(position).getId();
                        name = dataList.get(position).getName();
                        brand = dataList.get(position).getBrand();
                        packageFrontUrl = dataList.get(position).getPackageFrontUrl();
                        nutrientsUrl = dataList.get(position).getNutrientsUrl();
                        referenceData = dataList.get(position).getCorrectionData();
                        code = dataList.get(position).getCode();
                        startCompare();
                    }
                    break;
                }
            }
        });
    }

    /**
     * Mode of the most recent list request; the observer uses it to choose between replacing and
     * appending, and to roll back the page on failure.
     */
    private boolean isLoadMore;
    private static final int LIMIT = 10;
    private int mCurrentPage = 1;
    private String keyword = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add: {
                startActivity(RecordLightInfoActivity.class);
                overridePendingTransition(R.anim.activity_in, R.anim.activity_current);
            }
            break;
            case R.id.ll_search: {
                // Cleared before opening search, so a search that returns no intent reloads the
                // list unfiltered.
                keyword = "";
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(SearchActivity.class, 1);
            }
            break;
            case R.id.iv_close: {
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
            break;
            case R.id.tv_know: {
                // Clearing comeFrom keeps the success popup from reappearing on later page-1 loads
                // such as a pull-to-refresh.
                comeFrom = "";
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null intent only resets the hint and reloads with the
        // keyword already cleared in onClick.
        if (requestCode == 1) {
            if (data == null) {
                mBinding.tvHint.setText("请输入液体名称/品牌");
                getLightCubeList(true, false);
            } else {
                keyword = data.getStringExtra("keyword");
                getLightCubeList(true, false);
                mBinding.tvHint.setText(keyword);
            }
        }
    }

    private CommonPopupWindow popupWindow;

    /**
     * Replaces popupWindow on each call; the popup is the screen width minus 56dp wide, centred
     * 50dp above the middle, and outside taps don't dismiss it.
     */
    public void showPop(int layoutId, View view) {
        int windowsWidth = ScreenUtils.getScreenWidth();
        int margin = ConvertUtils.dp2px(56);
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(layoutId)
                .setWidthAndHeight(windowsWidth - margin, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.picker_view_filter_anim)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, ConvertUtils.dp2px(-50));
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.dialog_add_success: {
                View tv_know = view.findViewById(R.id.tv_know);
                tv_know.setOnClickListener(this);
            }
            break;
            case R.layout.dialog_working: {
                View iv_close = view.findViewById(R.id.iv_close);
                iv_close.setOnClickListener(this);
                ImageView imageView = view.findViewById(R.id.gif);
                TextView tv_work = view.findViewById(R.id.tv_work);
                tv_progress = view.findViewById(R.id.tv_progress);
                tv_work.setText("正在比对中");
                loadGif(imageView, R.drawable.anim_compare);
            }
            break;
        }
    }

    private void initRefreshLayout() {
        mBinding.refreshlayout.setEnableRefresh(true);
        mBinding.refreshlayout.setEnableFooterFollowWhenLoadFinished(true);
        mBinding.refreshlayoutFooter.REFRESH_FOOTER_ALLLOADED = "已经全部加载完毕";
        mBinding.refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                // A refresh reloads page 1 without the blocking loading dialog, replacing the
                // current rows.
                getLightCubeList(false, false);
            }
        });
        mBinding.refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example with total 25: on page 1, 10 < 25 loads page 2; on page 2, 20 < 25 loads
                // page 3; on page 3, 30 >= 25 shows the no-more-data footer.
                if (mCurrentPage * LIMIT >= total) {
                    mBinding.refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The page is advanced before the request; the error callbacks step it back if
                    // the request fails.
                    mCurrentPage++;
                    getLightCubeList(false, true);
                }
            }
        });
    }

    private void getLightCubeList(boolean isShow, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        showLoadingDialog(isShow);
        // Any request that is not a load-more restarts at page 1, whatever mCurrentPage held.
        if (!isLoadMore) mCurrentPage = 1;
        mViewModel.getMyCubeList(mCurrentPage, LIMIT, keyword);
    }

    private void initObserver() {
        mViewModel.getResultLiveData().observe(this, new RequestObserver<List<MyLightCubeBean>>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<List<MyLightCubeBean>> o) {
                hideLoadState();
                // Updated from every successful response, so the load-more check uses the server's
                // latest count.
                total = o.getTotal();
                mBinding.tvTitle.setText("我的光谱库(" + total + ")");
                Log.e("数据", new Gson().toJson(o));
                //刷新
                if (o.getData() != null) {
                    List<MyLightCubeBean> data = o.getData();
                    // An empty first page empties the list; an empty later page changes nothing.
                    if (data == null || data.isEmpty()) {
                        if (!isLoadMore) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (dataList.isEmpty()) {

                        }
                    } else {
                        // A first-page result replaces the rows and a later page is appended after
                        // them.
                        if (!isLoadMore) {
                            dataList.clear();
                        }
                        dataList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no data object, a first-page request still clears the rows and a toast
                    // is shown.
                    if (!isLoadMore) dataList.clear();
                    mAdapter.notifyDataSetChanged();
                    showToast("暂无数据");
                }

                // Checked only after page-1 results, so loading more pages doesn't reopen the
                // success popup.
                if (comeFrom != null && "MyLightCubeCardActivity".equals(comeFrom) && mCurrentPage == 1) {
                    showSuccessDialog();
                }
            }

            @Override
            public void onNetErrorChanged(BaseResult<List<MyLightCubeBean>> o) {
                super.onNetErrorChanged(o);
                hideLoadState();
                // A failed load-more asks for the same page next time.
                if (isLoadMore) mCurrentPage--;
                if (dataList.isEmpty()) {

                }
            }

            @Override
            public void onCodeErrorChanged(BaseResult<List<MyLightCubeBean>> o) {
                super.onCodeErrorChanged(o);
                hideLoadState();
                // A failed load-more asks for the same page next time.
                if (isLoadMore) mCurrentPage--;
                if (dataList.isEmpty()) {

                }
            }
        });
        mViewModel.getCompareResultLiveData().observe(this, new RequestObserver<LightCompareResultBean>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<LightCompareResultBean> o) {
                // Closes the loading dialog opened by getCompareResult.
                showLoadingDialog(false);
                if (o.getData() != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("reslutData", o.getData());
                    map.put("name", name);
                    map.put("brand", brand);
                    map.put("packageUrl", packageFrontUrl);
                    // A missing nutrients URL is passed on as an empty string; the other copied
                    // fields are passed as they are.
                    map.put("nutriUrl", nutrientsUrl == null ? "" : nutrientsUrl);
                    map.put("comFrom", "LightCubeSpecActivity");
                    map.put("code", code);
                    startActivity(CompareResultActivity.class, map);
                }
            }

            @Override
            public void onCodeErrorChanged(BaseResult<LightCompareResultBean> o) {
                super.onCodeErrorChanged(o);
                showLoadingDialog(false);

            }

            @Override
            public void onNetErrorChanged(BaseResult<LightCompareResultBean> o) {
                super.onNetErrorChanged(o);
                showLoadingDialog(false);

            }
        });
    }

    /**
     * Also ends the refresh and load-more animations, so both success and error paths stop the
     * list's spinners.
     */
    @Override
    public void hideLoadState() {
        super.hideLoadState();
        mBinding.refreshlayout.finishRefresh();
        mBinding.refreshlayout.finishLoadMore();
    }

    private void showSuccessDialog() {
        showPop(R.layout.dialog_add_success, mBinding.llAdd);
    }

    private String packageFrontUrl;
    private String nutrientsUrl;
    private String name;
    private String brand;
    private String referenceData;
    private String code = "";
    private Integer compareId;

    private void startCompare() {
        // Comparing needs the connection flag and a device address from MyApplication; without
        // them nothing is shown except the toast.
        if (!MyApplication.isConn || TextUtils.isEmpty(MyApplication.mBlueToothAddress)) {
            showToast("请先连接蓝牙");
            return;
        }
        // Cleared so a value from an earlier compare is not sent with this one.
        sepcData = "";
        // The popup must be showing before updateProgress runs, because updateProgress returns at
        // once when it is not.
        showPop(R.layout.dialog_working, mBinding.llAdd);
        notifyMsg();
        getElectricty();
        // The counter restarts from 0 on each compare.
        progress = 0;
        updateProgress();
        startScan(BluetoothUtils.getDeviceSNByte());
        handler.sendEmptyMessageDelayed(0, 120);
    }

    private void getCompareResult() {
        showLoadingDialog(true);
        // Sends the chosen item's id and reference data, together with the scan data, device code
        // and electricity value.
        mViewModel.startCompare(compareId, referenceData, sepcData, MyApplication.deviceCode, electricity);
    }

    private String comeFrom;
    private TextView tv_progress;
    private int progress;

    /**
     * Ticks every 500ms, adding 5 per tick: 0 to 100 is 21 ticks, about 10.5s, then waits at 100
     * for the scan. Dismissing the working dialog stops the ticking.
     */
    private void updateProgress() {
        // Once the working popup is dismissed or replaced, the chain of delayed ticks stops here.
        if (popupWindow == null) return;
        if (!popupWindow.isShowing()) return;
        if (progress <= 100) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_progress.setText(progress + "");
                    // Held at 100 until the scan has finished and its result is taken.
                    if (progress < 100) progress += 5;
                    updateProgress();
                }
            }, 500);
        }
        // The result is requested from the call made while progress equals exactly 100 and
        // isFinshed is true; later ticks stay at 100 and post nothing more.
        if (progress == 100 && isFinshed) {
            // Taken once, so the ticks held at 100 send nothing more.
            isFinshed = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                    getCompareResult();
                }
            }, 1000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While any popup is showing, every touch on the activity's own window is dropped without
        // dispatch, so the list behind it cannot be used.
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
