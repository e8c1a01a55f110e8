package com.fennotra.afa.buyers.afa_buyers.http.callback;

/**
 * 返回数据的监听器
 * @param <T> 返回的数据对应的实体类
 */

public interface ResponseCallback<T> {
    /**
     * 请求成功的回调
     * @param reqCode 唯一请求代码，用于区分不同的请求
     * @param t 请求返回的实体类数据
     * @param info 提示信息
     */
    void onSuccess(long reqCode, T t, String info);

    /**
     * 请求失败的回调
     * @param reqCode 唯一请求代码，用于区分不同的请求
     * @param code 服务器返回码
     * @param info 提示信息
     */
    void onFailure(long reqCode, String code, String info);
}
