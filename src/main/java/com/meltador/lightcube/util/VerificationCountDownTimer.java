/*
 * CountDownTimer whose tick and finish callbacks do nothing. timerStart can first store the
 * current wall-clock time under Constant.COUNT_DOWN_TIMER, then starts the countdown.
 */
package com.meltador.lightcube.util;

import android.os.CountDownTimer;

import com.meltador.lightcube.Constant;

public class VerificationCountDownTimer extends CountDownTimer {

    public VerificationCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    public void timerStart(boolean save){
        if(save)
            PreUtils.saveLong(Constant.COUNT_DOWN_TIMER,System.currentTimeMillis());
        start();
    }
}
