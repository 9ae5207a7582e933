/*
 * Callback for resume and pause events, installed through AndroidKit.init.
 */
package com.prirarix.sdklibrary;

public interface IActivityLife {

  void onResume();

  void onPause();

}
