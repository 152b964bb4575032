/*
 * An empty fragment: its layout id is 0 and initData does nothing.
 */
package com.meltador.lightcube.ui.new_add;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltador.lightcube.base.AbsMvvmFragment;

public class NewAddFragment extends AbsMvvmFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

}
