/*
 * Holds no state or requests; only passes the Application to BaseViewModel.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

public class MyDeviceVm extends BaseViewModel {

    public MyDeviceVm(Application application) {
        super(application);
    }

}
