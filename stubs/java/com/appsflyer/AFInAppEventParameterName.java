/*
 * Stand-in for the AppsFlyer attribution SDK (com.appsflyer): the real SDK only talks to its
 * server, which these machines cannot reach.
 */
package com.appsflyer;

public class AFInAppEventParameterName {
    public static final String REVENUE = "af_revenue";
    public static final String CURRENCY = "af_currency";
}
