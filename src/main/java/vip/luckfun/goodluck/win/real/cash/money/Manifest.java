package vip.luckfun.goodluck.win.real.cash.money;

/**
 * This class provides the constants needed in the manifest file.
 */
public final class Manifest {

    public static final class permission {
        /**
         * The permission name is prefixed with the app package, keeping it unique to this app.
         */
        public static final String JPUSH_MESSAGE = "vip.luckfun.goodluck.win.real.cash.money.permission.JPUSH_MESSAGE";
    }

}
