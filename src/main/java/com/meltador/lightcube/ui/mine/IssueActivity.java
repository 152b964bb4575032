/*
 * Runs a feedback form. While the user types, a counter shows the text length capped at 200.
 * Submit rejects blank text, shows a loading dialog and sends the trimmed text through the view
 * model. A successful response shows a toast and closes the screen.
 */
package com.meltador.lightcube.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fastaac.base.base.BaseResult;
import com.meltador.lightcube.R;
import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.base.RequestObserver;
import com.meltador.lightcube.databinding.ActivityIssueBinding;
import com.meltador.lightcube.vm.IssueVm;

public class IssueActivity
        extends AbsMvvmActivity<IssueVm, ActivityIssueBinding>
        implements TextWatcher {

    @Override
    public void initData(Bundle bundle) {
        mBinding.etIssue.addTextChangedListener(this);
        mBinding.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int num = s.toString().length();
        // Only the displayed count is capped: 250 typed characters show as 200, and the text
        // itself is not shortened here.
        if(num>200){
            mBinding.tvInpuLength.setText(String.valueOf(200));
        }else {
            mBinding.tvInpuLength.setText(String.valueOf(num));
        }
    }

    private void submit() {
        // Whitespace-only input counts as empty, because the text is trimmed before the check.
        if(mBinding.etIssue.getText().toString().trim().isEmpty()){
            showToast("请输入反馈内容");
            return;
        }
        showLoadingDialog(true);
        mViewModel.requestNet(mBinding.etIssue.getText().toString().trim());
        // The observer is registered on each submit call, after the request is fired; a success
        // hides the loading state before finishing the activity.
        mViewModel.getResultLiveData()
                .observe(this, new RequestObserver<Object>(true,true) {
                    @Override
                    public void onSuccessChanged(BaseResult<Object> result) {
                        hideLoadState();
                        showToast("提交成功");
                        finish();
                    }
                });
    }
}
