/*
 * Holds no state or requests; only passes the Application to BaseViewModel.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

public class SearchVm extends BaseViewModel {

    public SearchVm(Application application) {
        super(application);
    }

}
