/*
 * Holds no state or requests; only passes the Application to BaseViewModel.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

public class UseIntroVm extends BaseViewModel {

    public UseIntroVm(Application application) {
        super(application);
    }

}
