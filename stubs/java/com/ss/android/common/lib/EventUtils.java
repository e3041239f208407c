/*
 * Stand-in for the bytedance analytics SDK (com.ss.android.common.applog / .lib), which no
 * registry serves: it prints each call with its values.
 */
package com.ss.android.common.lib;

public class EventUtils {
    public static void setRegister(String method, boolean isSuccess) {
        System.out.println("EventUtils.setRegister " + method + " " + isSuccess);
    }

    public static void setLogin(String method, boolean isSuccess) {
        System.out.println("EventUtils.setLogin " + method + " " + isSuccess);
    }

    public static void setAccessAcount(String type, boolean isSuccess) {
        System.out.println("EventUtils.setAccessAcount " + type + " " + isSuccess);
    }

    /**
     * Only printed here; the analytics SDK would report this purchase event to its service.
     */
    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        System.out.println("EventUtils.setPurchase " + contentType + " " + contentName + " " + contentId + " "
                + contentNumber + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }
}
