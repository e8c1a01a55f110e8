package com.fennotra.afa.buyers.afalibrary.volley;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * 获取当前超时的时间
     */
    public int getCurrentTimeout();

    /**
     * 获取当前重试的次数
     */
    public int getCurrentRetryCount();

    /**
     * 为下一次重试做准备
     * @param error The error for the most recent attempt
     * @throws VolleyError If no retry can be performed
     */
    public void retry(VolleyError error) throws VolleyError;
}
