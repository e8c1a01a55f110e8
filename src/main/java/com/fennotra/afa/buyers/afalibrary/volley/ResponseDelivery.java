package com.fennotra.afa.buyers.afalibrary.volley;

/**
 * Interface responsible for delivering parsed responses back to the main thread.
 */
public interface ResponseDelivery {
    /**
     * 分发解析后的响应
     * @param request  Request对象
     * @param response  服务器返回的最终结果
     * 
     */
    public void postResponse(Request<?> request, Response<?> response);

    /**
     * 分发解析后的响应
     * @param request Request对象
     * @param response 服务器返回的最终结果
     * @param runnable Runnable对象
     */
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable);

   /**
    * 分发请求中的错误
    * @param request  Request对象
    * @param error 网络请求中的错误
    */
    public void postError(Request<?> request, VolleyError error);
}
