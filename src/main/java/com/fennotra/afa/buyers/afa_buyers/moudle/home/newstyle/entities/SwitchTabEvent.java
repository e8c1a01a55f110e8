/*
 * Names five tabs as int constants from 1 to 5 and carries the one to switch to.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 切换标签页
 */
public class SwitchTabEvent {
    public static final int NEW_STYLE = 1;
    public static final int FIND_GOODS = 2;
    public static final int CART_GOODS = 3;
    public static final int MESSAGE = 4;
    public static final int PERSONAL = 5;

    public @interface Tab {
    }

    @Tab
    public int tab;

    public SwitchTabEvent(@Tab int tab) {
        this.tab = tab;
    }
}
