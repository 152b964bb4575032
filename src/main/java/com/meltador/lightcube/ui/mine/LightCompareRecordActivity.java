/*
 * Shows a month calendar above a paged list of spectrum comparison records for the selected day.
 * At start-up and on each date selection it builds a "yyyy-MM-dd" filter and asks the view model
 * for page one. Scrolling to the bottom asks for the next page while the records fetched so far
 * are fewer than the server's total. Separately, whenever a new month is shown it requests that
 * month's dates that have records, and an observer turns them into marks on the calendar. The
 * fields year, month, day, date, mCurrentPage, total and isLoadMore are shared by the calendar
 * callbacks, the load-more listener and both LiveData observers.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastaac.base.base.BaseResult;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.LightRecordAdapter;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.LightCueCompareRecordBean;
import com.meltador.lightcube.databinding.ActivityLightCompareRecordBinding;
import com.meltador.lightcube.vm.LightCompareVm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 光谱比对记录
 */
public class LightCompareRecordActivity extends AbsMvvmActivity<LightCompareVm, ActivityLightCompareRecordBinding> implements CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener, View.OnClickListener {
    /**
     * Backing list handed to the adapter when it is created; the observers clear and extend this
     * same list and then notify the adapter.
     */
    List<LightCueCompareRecordBean> dataList = new ArrayList<>();

    private LightRecordAdapter mAdapter;
    /**
     * Set by every getRecordList call, so the list observer knows whether an arriving page
     * replaces or extends dataList, and whether a failure should step mCurrentPage back.
     */
    private boolean isLoadMore;
    /**
     * Year, month and day of the selected date; the date-marks observer also places every returned
     * day in this year and month.
     */
    private int year;
    private int month;
    private int day;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    /**
     * Two-digit forms of month and day, so month 3 becomes "03" and month 11 stays "11"; they
     * build both the day filter and the month query.
     */
    private String requestMonth = "";
    private String requestDay = "";
    /**
     * Calendar marks keyed by each mark's toString; rebuilt from scratch whenever a month's dates
     * arrive and then handed whole to the calendar view.
     */
    Map<String, Calendar> map = new HashMap<>();

    /**
     * Page index starting at 1; with LIMIT 10, page 3 covers records 21 to 30. Every fresh load
     * resets it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * Record count reported by the last successful list response; onLoadMore compares it with
     * mCurrentPage * LIMIT.
     */
    private int total;
    private static final int LIMIT = 10;
    /**
     * Selected day as "yyyy-MM-dd", sent as the filter with every list request.
     */
    private String date = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("光谱比对记录");
        // The Today button in the shared title bar is shown only on this screen; its click scrolls
        // the calendar back to the current day.
        findViewById(R.id.iv_today).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_today).setOnClickListener(this);
        mBinding.ivArrow.setOnClickListener(this);
        initCalendarView();
        // initCalendarData fills date before the closing getRecordList sends it, and it also
        // requests the current month's marked dates.
        initCalendarData();
        initRecycleview();
        initRefreshLayout();
        initObserver();
        getRecordList(true, false);
    }


    private void initRecycleview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rcvLightRecord.setLayoutManager(layoutManager);
        mAdapter = new LightRecordAdapter(R.layout.rcv_item_light_compare_record, dataList);
        mAdapter.setEmptyView(R.layout.layout_compare_record_empty_view, mBinding.rcvLightRecord);
        mBinding.rcvLightRecord.setAdapter(mAdapter);

        // Tapping the ll_spec child of a row opens CompareResultActivity, passing that row's
        // record under "data" and this screen's name under "comFrom".
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_spec) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("data", dataList.get(position));
                    map.put("comFrom", "LightCompareRecordActivity");
                    startActivity(CompareResultActivity.class, map);
                }
            }
        });

    }

    /**
     * 初始化日历view
     */
    private void initCalendarView() {
        mCalendarView = findViewById(R.id.calendarView);
        mCalendarLayout = findViewById(R.id.calendarLayout);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        year = mCalendarView.getCurYear();
        // The header shows the month without padding, so month 3 reads as 3, not 03.
        mBinding.tvDate.setText(String.valueOf(mCalendarView.getCurYear()) + "年" + mCalendarView.getCurMonth() + "月");
    }

    /**
     * 初始化日期数据
     */
    private void initCalendarData() {

        // Starts from today as reported by the calendar view. Day 5 is padded to "05" while day 12
        // stays "12".
        year = mCalendarView.getCurYear();
        month = mCalendarView.getCurMonth();
        day = mCalendarView.getCurDay();
        if (month < 10) {
            requestMonth = "0" + month;
        } else {
            requestMonth = "" + month;
        }
        if (day < 10) {
            requestDay = "0" + day;
        } else {
            requestDay = "" + day;
        }
        date = year + "-" + requestMonth + "-" + requestDay;
        // Requests the marked days for the current month using the "year-MM" form.
        getAllDate(year + "-" + requestMonth);

    }

    /**
     * 处理月份天数数据
     */
    private void changeSchemeData(int year, int month, int day) {
        // The mark is built twice, once to produce its string key and once as the stored value.
        // Each call adds one day's entry or overwrites an entry with the same key.
        map.put(getSchemeCalendar(year, month, day, 0xFF40DB25, "").toString(),
                getSchemeCalendar(year, month, day, 0xFF40DB25, ""));
    }

    /**
     * 传递日历数据给日历view
     */
    private void calendarSetSchemeData() {
        // Called once, after the whole map has been rebuilt.
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void onClick(View view) {
        // The arrow toggles the calendar between expanded and shrunk. Shrinking rotates the arrow
        // from 0 to 180 degrees, and expanding rotates it from 180 back to 0.
        switch (view.getId()) {
            case R.id.iv_arrow:
                if (mCalendarLayout.isExpand()) {
                    mCalendarLayout.shrink();
                    setArrowAnim(0, 180);
                } else {
                    mCalendarLayout.expand();
                    setArrowAnim(180, 0);
                }
                break;
            case R.id.iv_today:
                if (mCalendarView != null) {
                    mCalendarView.scrollToCurrent();
                }
                break;
        }
    }

    /**
     * 设置预览箭头动画
     */
    private void setArrowAnim(float from, float to) {
        // Rotates about the arrow's centre over 500 ms. setFillAfter keeps the end angle, so the
        // arrow stays where the last animation left it.
        RotateAnimation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(500);
        animation.setFillAfter(true);
        mBinding.ivArrow.startAnimation(animation);
    }

    /**
     * Builds the mark for one day with the given colour and text. It also adds three sub-schemes:
     * an empty one and two with fixed labels in a darker green.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    /**
     * Left empty, so out-of-range dates change nothing on this screen.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The header follows the selected month even when the marks are not refetched.
        mBinding.tvDate.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // The check compares against the month and year held before this selection, so it must
        // come before they are overwritten below. Marks are refetched only when the month changes.
        if (calendar.getMonth() != month || calendar.getYear() != year) {
            if (calendar.getMonth() < 10) {
                getAllDate(calendar.getYear() + "-0" + calendar.getMonth());
            } else {
                getAllDate(calendar.getYear() + "-" + calendar.getMonth());
            }
        }
        year = calendar.getYear();
        month = calendar.getMonth();
        day = calendar.getDay();
        // Same padding as initCalendarData, so month 7 and day 9 make date end with "-07-09".
        if (month < 10) {
            requestMonth = "0" + month;
        } else {
            requestMonth = "" + month;
        }
        if (day < 10) {
            requestDay = "0" + day;
        } else {
            requestDay = "" + day;
        }
        date = year + "-" + requestMonth + "-" + requestDay;
        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() + "  --  " + isClick +
                "  --   " + calendar.getScheme());
        // Only a user tap collapses the calendar; a selection made without a click leaves the
        // layout as it is.
        if (isClick) {
            mCalendarLayout.shrink();
        }
        // Every selection reloads page one for the new date and shows the loading dialog.
        getRecordList(true, false);
    }

    @Override
    public void onYearChange(int year) {

    }

    private void initRefreshLayout() {
        // Pull-to-refresh is off; only load-more at the bottom fetches pages.
        mBinding.refreshlayout.setEnableRefresh(false);
        mBinding.refreshlayout.setEnableFooterFollowWhenLoadFinished(true);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "已经全部加载完毕";
        mBinding.refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops once the fetched pages cover the total. With total 25, page 3 gives 30 ≥
                // 25, so the footer finishes and load-more is switched off. On page 2, 20 < 25, so
                // page 3 is requested.
                if (mCurrentPage * LIMIT >= total) {
                    //数据加载完毕以后调用
                    mBinding.refreshlayout.finishLoadMore(0);
                    mBinding.refreshlayout.setEnableLoadMore(false);
                    showToast("没有更多啦~");
                    return;
                }
                mCurrentPage++;
                getRecordList(false, true);
            }
        });


    }

    private void getAllDate(String month) {
        mViewModel.getAllDateByMonth(month);
    }

    private void getRecordList(boolean isShowLoading, boolean loadMore) {
        // Re-enables load-more, which onLoadMore switches off at the end of the data, so each new
        // request can page again.
        mBinding.refreshlayout.setEnableLoadMore(true);
        // A fresh load scrolls to the top and resets to page 1. A load-more keeps both the scroll
        // position and the incremented page.
        if (!loadMore) mBinding.scrollview.scrollTo(0, 0);
        isLoadMore = loadMore;
        showLoadingDialog(isShowLoading);
        if (!loadMore) {
            mCurrentPage = 1;
        }
        mViewModel.getCompareList(mCurrentPage, LIMIT, date);
    }

    private void initObserver() {
        // Handles the dates in the requested month that have records. The part after each entry's
        // last hyphen is parsed as the day, so an entry ending in "-07" marks day 7 of the year
        // and month held in the fields when the result arrives. Entries without a hyphen are
        // skipped. Clearing the map first removes the previous month's marks.
        mViewModel.getResultLiveData().observe(this, new RequestObserver<List<String>>() {
            @Override
            public void onSuccessChanged(BaseResult<List<String>> result) {
                if (result.getData() != null) {
                    List<String> list = result.getData();
                    map.clear();
                    for (int i = 0; i < list.size(); i++) {
                        String[] split = list.get(i).split("-");
                        if (split.length > 1) {
                            String day = split[split.length - 1];
                            changeSchemeData(year, month, Integer.parseInt(day));
                        }
                    }
                    calendarSetSchemeData();
                }
            }
        });

        mViewModel.getCompareResultLiveData().observe(this, new RequestObserver<List<LightCueCompareRecordBean>>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<List<LightCueCompareRecordBean>> result) {
                // Closes the loading dialog and the load-more footer before the list is touched.
                hideLoadState();
                // Taken from every successful response, including empty pages, and read by the
                // next onLoadMore check.
                total = result.getTotal();
                Log.e("数据", new Gson().toJson(result));
                if (result.getData() != null) {
                    List<LightCueCompareRecordBean> data = result.getData();
                    if (data != null && !data.isEmpty()) {
                        // A first-page result replaces the list and a load-more result is
                        // appended. An empty first page empties the list.
                        if (!isLoadMore) {
                            dataList.clear();
                        }
                        dataList.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (!isLoadMore) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        if (dataList.isEmpty()) {
                        }
                    }
                } else {
                    // A null data field clears the list on a fresh load, refreshes the adapter and
                    // shows a no-data toast.
                    if (!isLoadMore) {
                        dataList.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                    showToast("暂无数据");
                }
            }

            @Override
            public void onNetErrorChanged(BaseResult<List<LightCueCompareRecordBean>> result) {
                super.onNetErrorChanged(result);
                hideLoadState();
                // A failed load-more asks for the same page next time.
                if (isLoadMore) mCurrentPage--;
                if (dataList.isEmpty()) {
                }
            }

            @Override
            public void onCodeErrorChanged(BaseResult<List<LightCueCompareRecordBean>> result) {
                super.onCodeErrorChanged(result);
                hideLoadState();
                // A failed load-more asks for the same page next time.
                if (isLoadMore) mCurrentPage--;
                if (dataList.isEmpty()) {
                }
            }
        });
    }

    @Override
    public void hideLoadState() {
        // Also ends the load-more footer, so every success and error path that calls this stops
        // the footer's loading state.
        super.hideLoadState();
        mBinding.refreshlayout.finishLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_light_compare_record;
    }

}
