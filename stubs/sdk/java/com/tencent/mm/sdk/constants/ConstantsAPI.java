/*
 * Stand-in for the WeChat SDK (old libammsdk package com.tencent.mm.sdk), which no registry serves:
 * the pay type number the app compares getType() with.
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
