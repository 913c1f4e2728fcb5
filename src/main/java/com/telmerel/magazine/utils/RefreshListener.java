/*
 * Posts a Message carrying a caller-chosen what code to a Handler on a fixed schedule, from a
 * java.util.Timer background thread, until setTimerEnd cancels it.
 */
package com.telmerel.magazine.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class RefreshListener {
    TimerTask timerTask;
    Timer timer;
    /**
     * The first post comes after timeDelay ms, then one every timePeriod ms. This must run before
     * setTimerEnd, which cancels the timer created here.
     */
    public void setTimeCheck(int timeDelay, int timePeriod, Handler handler, int HandlerWhat){
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = HandlerWhat;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, timeDelay, timePeriod);
    }

    public void setTimerEnd() {
        timer.cancel();
    }
}
