/*
 * Shows one entity's analysis records as a paged, checkable list with pull-to-refresh, load-more
 * and batch delete. Setup runs lazily: the host's delete button, the refresh layout and the
 * adapter are wired before the observers and the first page request, because the observers touch
 * both. Every list request goes through getRecordList, which stores the page mode in isLoadMore.
 * The list observer reads that flag to replace or append to dataList, and the error paths use it
 * to roll mCurrentPage back. Deleting collects checked rows into deleteList, asks for confirmation
 * in a popup and, after a successful delete, reloads page one.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastaac.base.base.BaseResult;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.MatterAnalyseRecordAdapter;
import com.meltador.lightcube.base.AbsMvvmFragment;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.CheckedMatterBean;
import com.meltador.lightcube.bean.MatterAnalyseRecordBean;
import com.meltador.lightcube.bean.MatterAnalyseRecordEntity;
import com.meltador.lightcube.databinding.FragmentMatterAnalyseRecordBinding;
import com.meltador.lightcube.ui.new_add.AnalyseResultActivity;
import com.meltador.lightcube.vm.MatterAnalyseFgVM;
import com.meltador.lightcube.widgget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatterAnalyseRecordFragment extends AbsMvvmFragment<MatterAnalyseFgVM, FragmentMatterAnalyseRecordBinding> implements MatterAnalyseRecordAdapter.OnSingleCheckedChangeListener , View.OnClickListener, CommonPopupWindow.ViewInterface {
    /**
     * Bundle key under which newInstance stores the entity and getArgs reads it back.
     */
    private static String ARG_INFO_ENTITY = "arg_info_entity";
    /**
     * Page size sent with each request and used with total to decide whether another page exists.
     */
    private static final int LIMIT = 10;
    private MatterAnalyseRecordEntity argEntity;
    /**
     * One-based number of the last page requested; reset to 1 for every request that is not a
     * load-more.
     */
    private int mCurrentPage = 1;
    private MatterAnalyseRecordAdapter mAdapter;
    /**
     * Handed to the adapter at construction; every change to it is followed by a notify call, and
     * positions from adapter callbacks are used as indexes into it.
     */
    private List<MatterAnalyseRecordBean> dataList = new ArrayList<>();
    /**
     * Rebuilt from the checked rows each time the delete button is pressed, and sent as is when
     * the popup's confirm button is tapped.
     */
    private List<CheckedMatterBean> deleteList = new ArrayList<>();
    /**
     * Record count reported by the latest successful list response.
     */
    private int total;
    /**
     * Mode of the most recent list request; the observers read it when the response arrives to
     * choose between replacing and appending.
     */
    private boolean isLoadMore;
    public CommonPopupWindow popupWindow;

    /**
     * The entity travels in the arguments bundle, and the title is set only for a non-null entity,
     * while the record request later needs argEntity to be non-null.
     */
    public static MatterAnalyseRecordFragment newInstance(MatterAnalyseRecordEntity entity) {
        MatterAnalyseRecordFragment fragment = new MatterAnalyseRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_INFO_ENTITY, entity);
        fragment.setArguments(bundle);
        if (entity != null) {
            fragment.setTitle(entity.getTitle());
        }
        return fragment;
    }

    private void getArgs() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.size() > 0) {
            this.argEntity = bundle.getParcelable(ARG_INFO_ENTITY);
        }
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        getArgs();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The observer callbacks call mAdapter and finish the refresh layout, so both are set up
     * before the observers and the first request. The cast requires the host to be a
     * MatterAnalyseRecordActivity with an ll_delete view.
     */
    @Override
    protected void initLazyData() {
        ((MatterAnalyseRecordActivity) getActivity()).findViewById(R.id.ll_delete).setOnClickListener(this);
        initRefreshLayout();
        initRecycleview();
        initObserver();
        getRecordList(true,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_matter_analyse_record;
    }

    private void initRefreshLayout() {
        mBinding.refreshlayout.setEnableRefresh(true);
        mBinding.refreshlayout.setEnableFooterFollowWhenLoadFinished(true);
        // This is a static field, so the text changes for every ClassicsFooter in the process, not
        // just this list's.
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = "已经全部加载完毕";
        mBinding.refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getRecordList(false,false);
            }
        });

        mBinding.refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With total 25: page 1 gives 10 < 25 and page 2 is fetched, page 2 gives 20 < 25
                // and page 3 is fetched, page 3 gives 30 >= 25, so the footer switches to all
                // loaded without a request.
                if (mCurrentPage * LIMIT >= total) {
                    mBinding.refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    mCurrentPage++;
                    getRecordList(false,true);
                }
            }
        });
    }

    /**
     * A view keeps one click listener, so this makes this fragment the handler of the host's
     * delete button again before reloading page one with the loading dialog.
     */
    public void refreshData(){
        ((MatterAnalyseRecordActivity) getActivity()).findViewById(R.id.ll_delete).setOnClickListener(this);
        mCurrentPage = 1;
        getRecordList(true,false);
    }

    private void initRecycleview() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rcv.setLayoutManager(mLayoutManager);
        mAdapter = new MatterAnalyseRecordAdapter(R.layout.rcv_item_matter_analyse_record_new, dataList);
        mAdapter.setOnSingleCheckedChangeListener(this);
        mAdapter.setEmptyView(R.layout.layout_empty_view,mBinding.rcv);
        mBinding.rcv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both row areas open the result screen; the record's result travels under the key
                // likeValue, and the other fields use their getter names as keys.
                if (view.getId() == R.id.ll_click || view.getId() == R.id.ll_item) {
                    String result = dataList.get(position).getResult();
                    String specData = dataList.get(position).getSpecData();
                    String applicationId = dataList.get(position).getApplicationId();
                    HashMap map = new HashMap<>();
                    map.put("specData",specData);
                    map.put("likeValue",result);
                    map.put("applicationId",applicationId);
                    map.put("id",dataList.get(position).getId());
                    map.put("brand",dataList.get(position).getBrand());
                    map.put("bottlePackageUrl",dataList.get(position).getBottlePackageUrl());
                    map.put("remark",dataList.get(position).getRemark());
                    map.put("soberingTime",dataList.get(position).getSoberingTime());
                    map.put("headLevel",dataList.get(position).getHeadLevel());
                    map.put("myBrand",dataList.get(position).getMyBrand());
                    startActivity(AnalyseResultActivity.class,map);
                }
            }
        });
    }

    /**
     * The dialog flag only controls the loading dialog; isLoadMore is saved for the observer and,
     * when false, forces page 1 so a refresh never continues from a later page.
     */
    private void getRecordList(boolean dialog, boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        showLoadingDialog(dialog);
        if (!isLoadMore) {
            mCurrentPage = 1;
        }
        mViewModel.getAanlyseRecordList(argEntity.getId(), mCurrentPage, LIMIT);
    }

    private void initObserver() {
        mViewModel.getResultLiveData().observe(this, new RequestObserver<List<MatterAnalyseRecordBean>>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<List<MatterAnalyseRecordBean>> baseResult) {
                hideLoadState();
                total = baseResult.getTotal();
                if (baseResult.getData() != null) {
                    List<MatterAnalyseRecordBean> entityList = baseResult.getData();

                    // An empty page returns here; an empty first page empties the list first.
                    if (entityList == null || entityList.isEmpty()) {
                        if (!isLoadMore) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        return;
                    }

                    // A refresh replaces the list; a load-more appends the new page to it.
                    if (!isLoadMore) {
                        dataList.clear();
                    }

                    dataList.addAll(entityList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Null data keeps the loaded rows during a load-more and empties the list only
                    // on a refresh.
                    if (!isLoadMore) {
                        dataList.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                    showToast("暂无数据");
                }
            }

            @Override
            public void onNetErrorChanged(BaseResult<List<MatterAnalyseRecordBean>> baseResult) {
                super.onNetErrorChanged(baseResult);
                hideLoadState();
                // A failed load-more asks for the same page next time.
                if (isLoadMore) mCurrentPage--;
            }

            @Override
            public void onCodeErrorChanged(BaseResult<List<MatterAnalyseRecordBean>> baseResult) {
                super.onCodeErrorChanged(baseResult);
                hideLoadState();
                // A failed load-more asks for the same page next time.
                if (isLoadMore) mCurrentPage--;
            }
        });

        mViewModel.getDeleteResultLiveData().observe(this, new RequestObserver<Object>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<Object> baseResult) {
                // Hides the dialog before getRecordList(true, false) shows it again for the reload
                // of page one, which brings in the list without the deleted rows.
                showLoadingDialog(false);
                showToast("删除成功~");
                mCurrentPage = 1;
                getRecordList(true,false);
            }

        });
    }

    /**
     * Finishes both refresh and load-more on every call, so one method serves all list responses
     * whichever gesture started the request.
     */
    @Override
    public void hideLoadState() {
        super.hideLoadState();
        mBinding.refreshlayout.finishRefresh();
        mBinding.refreshlayout.finishLoadMore();
    }

    @Override
    public void onSingleCheckedChange(int position, boolean isCheck) {
        // The check state lives on the bean so dealDeleteData can find it; only that row is
        // redrawn.
        dataList.get(position).setChecked(isCheck);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * One handler serves the host's delete button and the popup's two buttons, which getChildView
     * wires to this fragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_delete:
                dealDeleteData();
                break;
            case R.id.tv_cancel:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.tv_sure:
                // Sends deleteList as built when the popup opened; the popup closes right away,
                // and the outcome arrives through the delete observer.
                mViewModel.deleteCheckedRecord(deleteList);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * With rows 0 and 2 checked out of three, deleteList gets two entries, each holding the row's
     * id and isValid 0. The popup opens only when at least one row is checked.
     */
    private void dealDeleteData() {
        deleteList.clear();
        for (int  i = 0; i < dataList.size(); i++){
            if (dataList.get(i).getChecked()){
                CheckedMatterBean checkedMatterBean = new CheckedMatterBean();
                checkedMatterBean.setId(dataList.get(i).getId());
                checkedMatterBean.setIsValid(0);
                deleteList.add(checkedMatterBean);
            }
        }
        if (!deleteList.isEmpty()) {
            showPop(R.layout.dialog_tip_disconnect_blue_tooth, mBinding.rcv);
        }else {
            showToast("请选择要删除的记录");
        }
    }

    private void showPop(int layoutres, View view) {
        // Width is the screen width minus 30dp; on a 1080px screen at density 3 that is 1080 - 90
        // = 990px. The popup is placed 10dp above the bottom.
        int width = ScreenUtils.getScreenWidth();
        int padding = ConvertUtils.dp2px(30);
        int newWidth = width - padding;
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(layoutres)
                .setWidthAndHeight(newWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.picker_view_filter_anim)
                .setBackGroundLevel(0.4f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(false)
                .create();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, ConvertUtils.dp2px(10f));
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the confirm layout is handled: its cancel and confirm buttons go to onClick, and
        // its title is replaced with the delete question.
        if (layoutResId == R.layout.dialog_tip_disconnect_blue_tooth) {
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            view.findViewById(R.id.tv_sure).setOnClickListener(this);
            TextView tv_title = view.findViewById(R.id.tv_pop_title);
            tv_title.setText("确定删除勾选记录吗？");
        }
    }
}
