/*
 * View model with no fields or requests of its own.
 */
package com.meltador.lightcube.vm;

import android.app.Application;

public class LaunchVm extends BaseViewModel {
    public LaunchVm(Application application) {
        super(application);
    }
}
