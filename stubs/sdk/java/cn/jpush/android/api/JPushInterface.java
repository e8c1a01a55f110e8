/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. There is no push
 * service on this machine: init does nothing, and setAliasAndTags accepts the alias and calls
 * the callback back with code 0 (success); lastAlias keeps the alias for tests.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private JPushInterface() {
    }

    /**
     * Nothing to start: there is no push service.
     */
    public static void init(Context context) {
    }

    /** The alias last set, for tests. */
    public static String lastAlias;

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        lastAlias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
