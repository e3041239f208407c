/*
 * Converts dp to pixels, rounding half up: 3dp at density 1.5 is 4.5, plus 0.5, giving 5.
 */
package org.cocos2dx.lua.Tool;

import android.content.Context;

public class UiUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
