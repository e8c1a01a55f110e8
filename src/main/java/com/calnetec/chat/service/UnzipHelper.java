package com.calnetec.chat.service;

/**
 * 功能：ZIP 解压缩帮助类
 */
public class UnzipHelper {
}
