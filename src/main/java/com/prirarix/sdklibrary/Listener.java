package com.prirarix.sdklibrary;

/**
 * Generic callback with one success path carrying extras and one error path.
 */
public interface Listener<T> {

  /**
   * 响应T类型并传递额外参数。
   *
   * @param response 可变响应的类型
   * @param others   额外的响应
   */
  void onResponse(final T response, final Object... others);

  /**
   * 发生错误时响应。
   *
   * @param message 描述错误的消息
   */
  void onError(final String message);
}
