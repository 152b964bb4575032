/*
 * Holds no state or requests; only passes the Application to BaseViewModel.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

public class WebviewVM extends BaseViewModel {

    public WebviewVM(Application application) {
        super(application);
    }

}
