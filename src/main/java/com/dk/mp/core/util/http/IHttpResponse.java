/*
 * Callback contract that an Activity implements to receive HttpTask replies and cancellations.
 */
package com.dk.mp.core.util.http;

public interface IHttpResponse {
  /*
   * 调用访问结束后回调用
   */
  void doHttpResponse(Object... args);

  void doHttpCanceled(Object... args);
}
