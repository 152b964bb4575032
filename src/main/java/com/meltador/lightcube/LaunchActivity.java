/*
 * Shows the launch layout and moves on after one second or when tvEnter is tapped, whichever comes
 * first. It opens LoginActivity when the stored token is empty and MainActivity otherwise, then
 * finishes itself.
 */
package com.meltador.lightcube;

import android.os.Bundle;
import android.view.View;

import com.meltador.lightcube.base.AbsMvvmActivity;
import com.meltador.lightcube.databinding.ActivityLaunchBinding;
import com.meltador.lightcube.ui.LoginActivity;
import com.meltador.lightcube.util.PreUtils;
import com.meltador.lightcube.vm.LaunchVm;

public class LaunchActivity extends AbsMvvmActivity<LaunchVm, ActivityLaunchBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        final Runnable timer = new Runnable() {
            @Override
            public void run() {
                enter();
            }
        };
        mBinding.tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is tvEnter, the view the timer was posted on, so removing the timer here stops
                // it from calling enter() a second time.
                v.removeCallbacks(timer);
                enter();
            }
        });
        mBinding.tvEnter.postDelayed(timer,1000);
    }

    private void enter() {
        if(PreUtils.get(Constant.TOKEN).isEmpty()) {
            startActivity(LoginActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        finish();
    }
}
