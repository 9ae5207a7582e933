/*
 * Stores the given lifecycle callback in Delegate's shared static field, where other code can read
 * it.
 */
package com.prirarix.sdklibrary;

public class AndroidKit {

  public static void init(IActivityLife iActivityLife) {

    Delegate.IActivityLife = iActivityLife;
  }

}
