/*
 * Base for dialogs that embed an express ad taken from AppActivity. A subclass calls setWidth,
 * then bindNativeAd from initView; bindNativeAd tags the ad view with its ad object and sizes it
 * to the stored width at a fixed aspect ratio, returning the height for the subclass to apply.
 * Touching outside does not cancel these dialogs.
 */
package org.cocos2dx.lua.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.Tool.UiUtil;

import vip.luckfun.goodluck.win.real.cash.money.R;

public abstract class NativeAdDialog extends BaseDialog {
    /**
     * Ad width in pixels, 0 until setWidth is called; bindNativeAd uses it as is.
     */
    private int width;
    protected View adView;

    public NativeAdDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public void setWidth(int width) {
        // Stores 40dp less than the value passed, so the ad is narrower than the width given.
        this.width = width - UiUtil.dp2px(getContext(), 40);
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (adView != null) {
            adView.getTag(R.id.native_ad_id);
        }
    }

    /**
     * Takes the ad that AppActivity loaded and sizes its view to the dialog's width. Returns the
     * view's height, or 0 with adView left null when no ad is loaded.
     */
    protected int bindNativeAd(View view) {
        TTNativeExpressAd ad = AppActivity.GetInstance().getExpressAd();
        if (ad == null) {
            return 0;
        }
        adView = ad.getExpressAdView();
        // The tag keeps a reference from the view to its ad object under native_ad_id.
        adView.setTag(R.id.native_ad_id, ad);
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called with 0, 0, so the fallback ratio below is used.
        return setViewWHByDialogWidth(adView, 0, 0);
    }

    private int setViewWHByDialogWidth(View view, int adWidth, int adHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            // Fallback ratio 942:1800, e.g. width 864 gives 942 × 864 / 1800 = 452 after integer
            // division truncates 452.16.
            int h = 942 * width / 1800;
            if (adWidth != 0 && adHeight != 0) {
                // With both ad dimensions given, the height keeps the ad's own ratio, e.g. 600×300
                // at width 864 gives 432.
                h = adHeight * width / adWidth;
            }
            layoutParams.height = h;
            view.setLayoutParams(layoutParams);
            return h;
        }
        // bindNativeAd sets layout params just before calling, so its calls never reach this
        // fallback.
        return 0;
    }
}
