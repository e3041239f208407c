/*
 * Timer dialog for the daily spin with fixed dp layout sizes, an empty title and no entry
 * animation. acquirer hands out the remaining countdown one step at a time, and sync asks the Lua
 * side to refresh the spin time on the GL thread half a second later.
 */
package org.cocos2dx.lua.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.ExtToolForAndroid;
import org.cocos2dx.lua.Tool.UiUtil;

import vip.luckfun.goodluck.win.real.cash.money.R;

public class DailySpinDialog extends TimerDialog {
    public DailySpinDialog(@NonNull Context context, int countdown) {
        super(context, countdown);
    }

    @Override
    protected int getTitleHeight() {
        return UiUtil.dp2px(getContext(), 120);
    }

    @Override
    protected int getTopMargin() {
        return UiUtil.dp2px(getContext(), 144);
    }

    @Override
    protected int getTitleTopMargin() {
        return UiUtil.dp2px(getContext(), 24);
    }

    @Override
    protected void animationEnter(View view) {

    }

    @Override
    protected CharSequence getTitle() {
        return "";
    }

    @Override
    public int acquirer() {
        // Once countdown is negative it returns 0 and stops decrementing.
        if (countdown < 0) {
            return 0;
        }
        // Post-decrement returns the current value then lowers it, e.g. countdown 2 gives 2, 1, 0,
        // then 0 on every later call as countdown sits at -1.
        return countdown --;
    }

    @Override
    protected String getFormatTitle() {
        return getContext().getString(R.string.daily_spin_title);
    }

    @Override
    public void sync() {
        //同步Lua数据
        final AppActivity activity = AppActivity.GetInstance();
        // Skips the sync when the activity is gone, since the event has to run on its GL thread.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        activity.runOnGLThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Sent with an empty payload; the event name alone tells the Lua side what to
                // sync.
                ExtToolForAndroid.SendEvent("sync_daily_spin_time", "");
            }
        }, 500);
    }
}
