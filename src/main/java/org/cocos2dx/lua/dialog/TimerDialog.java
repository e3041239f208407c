/*
 * Abstract native ad dialog with a live countdown line; subclasses supply the geometry, title,
 * format string, enter animation and countdown source. initView lays out the title and timer and
 * sizes the dialog to the screen width less 32dp. It then adds the ad view from bindNativeAd,
 * wires the close button and starts the tick at once. The tick polls acquirer, renders the value
 * with getFormatTitle and re-posts itself every 1000ms on the main looper. onDismiss removes any
 * pending tick.
 */
package org.cocos2dx.lua.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.cocos2dx.lua.Tool.UiUtil;

import vip.luckfun.goodluck.win.real.cash.money.R;

/**
 * Native ad dialog with a title and a countdown line refreshed once a second. When acquirer()
 * gives 0 the refresh stops and sync() is called once.
 */
public abstract class TimerDialog extends NativeAdDialog {
    /**
     * Kept for subclasses; the timer text shows acquirer's value, not this field.
     */
    protected int countdown;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tvTimer;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int left = acquirer();
            tvTimer.setText(String.format(getFormatTitle(), left));
            // Only exactly 0 ends the loop and triggers sync; any other value posts the next tick.
            if (left == 0) {
                sync();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimerDialog(@NonNull Context context, int countdown) {
        super(context);
        this.countdown = countdown;
    }

    @Override
    protected @LayoutRes int layout() {
        return R.layout.dialog_timer;
    }

    @Override
    protected void initView(View view) {
        final ViewGroup parentView = view.findViewById(R.id.parent);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(getTitle());
        tvTimer = view.findViewById(R.id.tv_timer);
        // The title sits at the top of the title box and the countdown line at its bottom.
        for (View label : new View[]{tvTitle, tvTimer}) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) label.getLayoutParams();
            layoutParams.topMargin = getTitleTopMargin();
            layoutParams.height = getTitleHeight();
        }

        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        setWidth(width - UiUtil.dp2px(getContext(), 32));
        // bindNativeAd may leave adView null, in which case no ad view is added and the returned
        // height goes unused.
        int adHeight = bindNativeAd(view);
        if (adView != null) {
            parentView.addView(adView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adView.getLayoutParams();
            layoutParams.height = adHeight;
            // The ad gets 16dp on each side, 30dp below, and the subclass's top margin above.
            layoutParams.setMargins(UiUtil.dp2px(getContext(), 16), getTopMargin(), UiUtil.dp2px(getContext(), 16), UiUtil.dp2px(getContext(), 30));
        }
        parentView.setBackground(getBackground(-1, -1, UiUtil.dp2px(getContext(), 24)));

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        animationEnter(view);
        // The first tick runs at once so the text is filled before any delay; if acquirer already
        // gives 0, sync runs right here.
        tick.run();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing the tick before the parent's handling stops a pending tick from touching the
        // views or calling sync after dismissal.
        handler.removeCallbacks(tick);
        super.onDismiss(dialog);
    }

    protected abstract int getTitleHeight();

    protected abstract int getTopMargin();

    protected abstract int getTitleTopMargin();

    protected abstract void animationEnter(View view);

    protected abstract CharSequence getTitle();

    /** The number to show now; 0 ends the countdown. */
    public abstract int acquirer();

    protected abstract String getFormatTitle();

    /** Called once when the countdown ends. */
    public abstract void sync();
}
