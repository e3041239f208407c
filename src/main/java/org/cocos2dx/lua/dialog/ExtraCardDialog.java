/*
 * Card dialog showing a title, a description, an optional native ad and a close button over a
 * rounded solid-colour background. initView loads two font assets for the texts, derives the ad
 * width from the screen width, then lets NativeAdDialog bind the ad and places it inside the
 * parent view. getTitle and getDesc are the hooks subclasses override to change only the text.
 */
package org.cocos2dx.lua.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.cocos2dx.lua.Tool.UiUtil;

import vip.luckfun.goodluck.win.real.cash.money.R;

public class ExtraCardDialog extends NativeAdDialog {
    public ExtraCardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected@LayoutRes int layout() {
        return R.layout.dialog_extra_card;
    }

    @Override
    protected void initView(View view) {
        final View parentView = view.findViewById(R.id.parent);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets() , "res/fontSource/Rubik-Medium.ttf");
        // When this check fails, the title keeps the text and font from the layout.
        if (typeface != null) {
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(getTitle());
            textView.setTypeface(typeface);
        }

        typeface = Typeface.createFromAsset(getContext().getAssets() , "res/fontSource/Rubik-Regular.ttf");
        if (typeface != null) {
            TextView textView = view.findViewById(R.id.tv_desc);
            textView.setText(getDesc());
            textView.setTypeface(typeface);
        }

        // setWidth must run before bindNativeAd, which sizes the ad from the stored width; with
        // 32dp and 40dp converting to 96 and 120 px, a 1080 px screen stores 1080 − 96 − 120 =
        // 864.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        setWidth(width - UiUtil.dp2px(getContext(),32));

        int adHeight = bindNativeAd(view);
        // adView is null when no ad was loaded; the card is then shown without it.
        if (adView != null) {
            ((ViewGroup)parentView).addView(adView);
            // Read back after addView because the parent converts the params set in bindNativeAd
            // into its own type; the height from bindNativeAd is then re-applied.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adView.getLayoutParams();
            layoutParams.height = adHeight;
            layoutParams.setMargins(UiUtil.dp2px(getContext(), 16), UiUtil.dp2px(getContext(), 182.25f), UiUtil.dp2px(getContext(), 16), UiUtil.dp2px(getContext(), 30));
        }

        // The -1 sizes skip setSize, so the background stretches to the view and only the corner
        // radius is given.
        parentView.setBackground(getBackground(-1, -1, UiUtil.dp2px(getContext(), 24)));

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs NativeAdDialog's onDismiss, which also forwards to the listener
                // through BaseDialog.
                dismiss();
            }
        });
    }

    protected CharSequence getTitle() {
        return getContext().getString(R.string.extra_card_title);
    }

    protected CharSequence getDesc() {
        return getContext().getString(R.string.extra_card_desc);
    }

    /**
     * Same gradient setup as BaseDialog's but with both stops the same colour, so the card is a
     * flat fill.
     */
    @Override
    protected Drawable getBackground(int width, int height, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(cornerRadius);

        if (width> 0 && height > 0) {
            drawable.setSize(width, height);
        }

        drawable.setColors(new int[]{0xFF6C89FC, 0xFF6C89FC});
        return drawable;
    }


}
