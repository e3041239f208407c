/*
 * Reuses ExtraCardDialog's layout, ad placement and close behaviour, changing only the title and
 * description strings shown in it.
 */
package org.cocos2dx.lua.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import vip.luckfun.goodluck.win.real.cash.money.R;

public class DoubleRewardDialog extends ExtraCardDialog {
    public DoubleRewardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected CharSequence getTitle() {
        return getContext().getString(R.string.double_reward_title);
    }

    @Override
    protected CharSequence getDesc() {
        return getContext().getString(R.string.double_reward_desc);
    }
}
