/*
 * Base for full-screen transparent dialogs whose subclasses supply a layout resource and bind its
 * views. onCreate inflates layout(), hands the view to initView before it becomes the content,
 * then stretches the window to match the parent. The dialog registers itself as its own dismiss
 * listener and forwards dismiss and window-focus events to a single DialogChangedListener;
 * setOnDismissListener is overridden as a no-op, so listeners passed to it are dropped and that
 * forwarding stays in place.
 */
package org.cocos2dx.lua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import vip.luckfun.goodluck.win.real.cash.money.R;

public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener {
    private DialogChangedListener mListener;

    BaseDialog(@NonNull Context context) {
        super(context, R.style.transparent_dialog);
        // super is needed because this class's own setOnDismissListener ignores its argument.
        super.setOnDismissListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's layout attributes from XML are not applied
        // here.
        View view = LayoutInflater.from(getContext()).inflate(layout(), null);
        initView(view);
        setContentView(view);
        // Width and height are set after the content so the dialog fills the screen instead of
        // wrapping its content.
        fullscreen();
    }

    @LayoutRes
    protected abstract int layout();

    protected abstract void initView(View view);

    /**
     * Empty hook; subclasses may override it to take parameters passed as a JSON string.
     */
    public void setLuaParams(String json) {

    }

    /**
     * Size applies only when both width and height are positive; e.g. (-1, -1, r) leaves the size
     * to the view the drawable backs.
     */
    protected Drawable getBackground(int width, int height, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(cornerRadius);

        if (width> 0 && height > 0) {
            drawable.setSize(width, height);
        }

        // The two stops are close but not equal colours, giving a top-to-bottom linear gradient.
        drawable.setColors(new int[]{0xFF07AB86, 0xFF07AB87});
        return drawable;
    }

    private void fullscreen() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With no listener set, dismissal is not reported anywhere.
        if (mListener != null) {
            mListener.onDismiss(this);
        }
    }

    public DialogChangedListener getListener() {
        return mListener;
    }

    public void setListener(DialogChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mListener != null) {
            mListener.onWindowFocusChanged(this, hasFocus);
        }
    }
}
