/*
 * Shows saved search history as tappable tags and returns a chosen or typed keyword to the calling
 * activity as a result. History is kept in PreUtils as one string with each entry preceded by '@'.
 * It is loaded into both an ordered list, which backs the tags, and an insertion-ordered set,
 * which records new searches. Each search moves its keyword to the end of the set, then finishes
 * with RESULT_OK and a "keyword" extra. The set is written back in onPause, so searches made just
 * before finishing are persisted.
 */
package com.meltador.lightcube.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.meltador.lightcube.Constant;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.databinding.ActivitySearchBinding;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.SearchVm;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends AbsMvvmActivity<SearchVm, ActivitySearchBinding> {
    /**
     * Display order for the tags; filled once from storage and then reversed, so positions match
     * the adapter.
     */
    List<String> list = new ArrayList<>();
    /**
     * Insertion order is search order, newest last; duplicates are removed by the set and
     * re-adding moves an entry to the end.
     */
    LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        getSavedSearchContent();
        ((TextView) (findViewById(R.id.tv_title))).setText("搜索");
        initRcvFlowLayout();

    }

    private void initRcvFlowLayout() {

        // Reversal puts the newest search first, since the stored string is written oldest first.
        Collections.reverse(list);
        // With no history no adapter is set, so the flow layout stays empty.
        if (list.size() > 0) {
            mBinding.rcvFlow.setAdapter(new TagAdapter<String>(list) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.rcv_item_label, parent, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }

        mBinding.rcvFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text first lets search() read the tapped keyword from the field and
                // move it to the newest position.
                mBinding.etContent.setText(list.get(position));
                search();
                jumpActivity(list.get(position));
                return false;
            }
        });

        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mBinding.etContent.getText().toString().isEmpty()) {
                    search();
                    jumpActivity(mBinding.etContent.getText().toString());

                } else {
                    showToast("请输入搜索内容");
                }
            }
        });

        mBinding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard search action rejects whitespace-only input and clears the
                    // field, while the search button checks only for an empty field.
                    if (mBinding.etContent.getText().toString().trim().isEmpty()) {
                        showToast("请输入搜索内容");
                        mBinding.etContent.setText("");
                    } else {
                        search();
                        jumpActivity(mBinding.etContent.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    private void search() {
        // Removing before adding moves an existing keyword to the end of the insertion order
        // instead of leaving it where it was.
        if (linkedHashSet.contains(mBinding.etContent.getText().toString())) {
            linkedHashSet.remove(mBinding.etContent.getText().toString());
        }

        linkedHashSet.add(mBinding.etContent.getText().toString());
    }

    private void jumpActivity(String s) {
        Intent intent = new Intent();
        intent.putExtra("keyword", s);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void getSavedSearchContent() {
        String hisString = PreUtils.get(Constant.HISTORY_SEARCH);
        // The string starts with '@', so splitting "@a@b" gives "", "a", "b"; the empty piece is
        // skipped, leaving a and b.
        String[] hisList = hisString.split("@");
        for (int i = 0; i < hisList.length; i++) {
            if (hisList[i] != null && !hisList[i].isEmpty()) {
                list.add(hisList[i]);
                linkedHashSet.add(hisList[i]);
            }

        }
    }

    private void saveSearchContent() {
        String history = "";
        // Each pass appends "@" and an entry and saves the partial string; the last save holds the
        // whole history. An empty set saves nothing, leaving the previous value.
        for (String str : linkedHashSet) {
            history += "@";
            history += str;

            PreUtils.save(Constant.HISTORY_SEARCH, history);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveSearchContent();
    }
}
