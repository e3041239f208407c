/*
 * Stand-in for the AppsFlyer attribution SDK (com.appsflyer): the real SDK only talks to its
 * server, which these machines cannot reach.
 */
package com.appsflyer;

public class AFInAppEventType {
    public static final String PURCHASE = "af_purchase";
}
