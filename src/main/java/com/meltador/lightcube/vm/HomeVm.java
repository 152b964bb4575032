/*
 * View model that only forwards the application to its base.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

public class HomeVm extends BaseViewModel {
    public HomeVm(Application application) {
        super(application);
    }
}
