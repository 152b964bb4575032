/*
 * Hosts three tabs of substance-analysis records in a ViewPager, built from parallel arrays of
 * titles and type ids, with a custom tab strip bound to the pager. A selected tab title is
 * enlarged and drawn with a two-colour gradient; the other titles are drawn smaller in one colour.
 * Tapping a title switches pages, and selecting a page asks the adapter to refresh that page's
 * fragment. While any page's popup window is showing, the activity does not dispatch touch events.
 */
package com.meltador.lightcube.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.meltador.lightcube.R;
import com.meltador.lightcube.adapter.MatterAnalyseRecordPagerAdapter;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.bean.MatterAnalyseRecordEntity;
import com.meltador.lightcube.databinding.ActivityMatterAnalyseRecordBinding;
import com.meltador.lightcube.vm.MatterAnalyseRecordVm;
import com.meltador.lightcube.widgget.GradientTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 物质分析记录
 */
public class MatterAnalyseRecordActivity extends AbsMvvmActivity<MatterAnalyseRecordVm, ActivityMatterAnalyseRecordBinding> {
    /**
     * One entry per tab, built from titles and id at the same index. The tab strip and the pager
     * adapter both read this list.
     */
    private List<MatterAnalyseRecordEntity> entityList = new ArrayList<>();
    private MatterAnalyseRecordPagerAdapter pagerAdapter;
    /**
     * titles and id are paired by index in initPager, so they need the same length and order.
     */
    String[] titles = {"全部", "相似度", "成分分析"};
    //与titles对应的类型id：空值-全部；2-相似度；1-成分分析
    String[] id = {"", "2", "1"};

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("物质分析记录");
        // Makes the shared title bar's delete area visible on this screen.
        findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
        initPager();
    }

    private void initPager() {
        // The entities are built before initIndicator and the adapter, because both read
        // entityList for their counts and titles.
        for (int i = 0; i < titles.length; i++) {
            MatterAnalyseRecordEntity entity = new MatterAnalyseRecordEntity(titles[i], id[i]);
            entityList.add(entity);
        }
        initIndicator();
        // With the single call from initData, only the first branch runs. The else branch
        // reinitialises an existing adapter, reattaches it and notifies it.
        if (pagerAdapter == null) {
            // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report page visibility to fragments
            // through setUserVisibleHint.
            pagerAdapter = new MatterAnalyseRecordPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
            pagerAdapter.init(entityList);
            mBinding.viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.init(entityList);
            mBinding.viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        }
        // On each page selection, the adapter is asked to refresh the fragment at that position.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null) {
                    pagerAdapter.refreshFragment(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; with the current arrays the list holds three entries.
                return entityList == null ? 0 : entityList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.layout_pager_title_view);
                // tv is captured by the listener below, so each title view restyles only its own
                // text.
                GradientTextView tv = commonPagerTitleView.findViewById(R.id.tv_gradinent_txt);
                tv.setText(entityList.get(index).getTitle());
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // A selected title is size 21 with a two-colour gradient. A deselected
                        // title is size 19 with both gradient colours equal, which gives flat
                        // text.
                        tv.setTextSize(21);
                        tv.setmColorList(new int[]{
                                getResources().getColor(R.color.color_1c2266),
                                getResources().getColor(R.color.color_c23664),
                        });
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv.setTextSize(19);
                        tv.setmColorList(new int[]{
                                getResources().getColor(R.color.color_222222),
                                getResources().getColor(R.color.color_222222)
                        });
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is both the tab position and the page position, because both come
                        // from entityList.
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The indicator line is offset 10 dp and is 25 dp wide. MODE_EXACTLY keeps that
                // width whatever the title's width.
                linePagerIndicator.setYOffset(ConvertUtils.dp2px(10));
                linePagerIndicator.setRoundRadius(3);
                linePagerIndicator.setLineWidth(ConvertUtils.dp2px(25));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_c23664));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolls and selections to the tab strip, so the highlight follows
        // swipes.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks every page's fragment. If any popup is showing, the method returns false before
        // calling super, so the event reaches no view in the activity. Each getItem result is cast
        // to MatterAnalyseRecordFragment, so the adapter has to supply only that type.
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                MatterAnalyseRecordFragment fragment = (MatterAnalyseRecordFragment) pagerAdapter.getItem(i);
                if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
                    //弹窗显示时不再分发触摸事件
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_matter_analyse_record;
    }

}
