/*
 * Builds one MatterAnalyseRecordFragment per entity in init and serves them to the pager by
 * position. Page titles come from the fragment when it is a BaseFragment. init only replaces the
 * list; the pager is not notified from here.
 */
package com.meltador.lightcube.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fastaac.base.base.BaseFragment;
import com.meltador.lightcube.bean.MatterAnalyseRecordEntity;
import com.meltador.lightcube.ui.mine.MatterAnalyseRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class MatterAnalyseRecordPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The adapter's only page source. getCount and getItem read it directly.
     */
    List<MatterAnalyseRecordFragment> fragmentList = new ArrayList<>();

    public MatterAnalyseRecordPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void init(List<MatterAnalyseRecordEntity> data) {
        fragmentList.clear();
        for (MatterAnalyseRecordEntity item:data){
            fragmentList.add(MatterAnalyseRecordFragment.newInstance(item));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A position past the list gives null instead of throwing.
        if (fragmentList != null && position < fragmentList.size()) {
            return fragmentList.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    /**
     * 请求更新页面
     * @param position
     */
    public void refreshFragment (int position){
        Log.e("页签",position+"///");
        // The position must be inside the list, or get throws IndexOutOfBoundsException.
        fragmentList.get(position).refreshData();
    }
    public void refreshAllFragment (List<MatterAnalyseRecordEntity> data){
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //如果fragment是BaseFragment的子类，则直接返回标题
        if (getItem(position) instanceof BaseFragment){
            return ((BaseFragment)getItem(position)).getTitle();
        }
        return super.getPageTitle(position);
    }
}
