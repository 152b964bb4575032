/*
 * View model with nothing beyond the base class helpers.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

public class FuncIntroduceVm extends BaseViewModel {
    public FuncIntroduceVm(Application application) {
        super(application);
    }
}
