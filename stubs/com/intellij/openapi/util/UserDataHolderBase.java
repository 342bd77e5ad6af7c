// Stand-in for the host's user-data holder.
package com.intellij.openapi.util;

public class UserDataHolderBase {
  /**
   * A plain HashMap; IntelliJ's holder supports concurrent access.
   */
  private final java.util.Map<Key<?>, Object> myUserData = new java.util.HashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) { return (T)myUserData.get(key); }
  public <T> void putUserData(Key<T> key, T value) { myUserData.put(key, value); }
}
