/*
 * Carries a login state plus a refresh flag that defaults to true. The no-argument constructor
 * leaves login false, and only the two-argument constructor can turn refresh off.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle.entities;

/**
 * 登录事件
 */
public class LoginRefreshEvent {
    public boolean login;
    public boolean refresh = true;

    public LoginRefreshEvent() {
    }

    public LoginRefreshEvent(boolean login) {
        this.login = login;
    }

    public LoginRefreshEvent(boolean login,boolean refresh){
        this.login = login;
        this.refresh = refresh;
    }
}
