package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

/**
 * description: 触发登录环信
 */
public class LoginEmEvent {
}
