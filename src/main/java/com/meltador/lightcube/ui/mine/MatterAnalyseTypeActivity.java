/*
 * Lists the analysis types fetched by the ViewModel and opens the analysis screen for a tapped
 * type whose isValid is "1"; any other type shows a not-yet-open toast. The adapter is created
 * before the request so results have somewhere to go, and the success callback appends the fetched
 * types to the list the adapter was given.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.MatterTypeAdapter;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.bean.MatterTypeBean;
import com.meltador.lightcube.databinding.ActivityMatterAnalyseTypeBinding;
import com.meltador.lightcube.ui.new_add.MatterAnaliseActivity;
import com.meltador.lightcube.vm.MatterAnalyseTypeVM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatterAnalyseTypeActivity extends AbsMvvmActivity<MatterAnalyseTypeVM, ActivityMatterAnalyseTypeBinding> {

    /**
     * Given to the adapter; click positions are used as indexes into it.
     */
    List<MatterTypeBean> dataList = new ArrayList<>();
    MatterTypeAdapter matterTypeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_matter_analyse_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("物质分析");

        // initRecycleview must run first because the success callback notifies matterTypeAdapter.
        initRecycleview();
        initType();
    }

    private void initRecycleview() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rcvType.setLayoutManager(mLayoutManager);
        matterTypeAdapter = new MatterTypeAdapter(R.layout.rcv_item_matter_type, dataList);
        matterTypeAdapter.setEmptyView(R.layout.layout_empty_view, mBinding.rcvType);
        mBinding.rcvType.setAdapter(matterTypeAdapter);
        matterTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = dataList.get(position).getId();
                String name = dataList.get(position).getName();
                // The literal goes first so a null isValid does not throw and simply counts as not
                // open.
                if ("1".equals(dataList.get(position).getIsValid())) {

                    // The analysis screen receives the type's id under applicationId, plus its
                    // display name.
                    Map map = new HashMap<>();
                    map.put("applicationId", id);
                    map.put("name", name);
                    startActivity(MatterAnaliseActivity.class, map);

                } else {
                    showToast("暂未开放,敬请期待~");
                }
            }
        });
    }

    private void initType() {
        showLoadingDialog(true);
        // The request starts before observing; LiveData hands a newly active observer its latest
        // value, so a result posted to this LiveData before observe runs is still delivered.
        mViewModel.getMatterType();
        mViewModel.getResultLiveData().observe(this, new RequestObserver<List<MatterTypeBean>>(true, true) {
            @Override
            public void onSuccessChanged(BaseResult<List<MatterTypeBean>> baseResult) {
                showLoadingDialog(false);
                // Null or empty data leaves the list unchanged, so the adapter's empty view stays;
                // a success adds to dataList rather than replacing it.
                if (baseResult.getData() != null && !baseResult.getData().isEmpty()) {
                    dataList.addAll(baseResult.getData());
                    matterTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
