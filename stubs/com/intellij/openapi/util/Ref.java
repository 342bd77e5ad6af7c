// Stand-in for the host's mutable reference.
package com.intellij.openapi.util;

public class Ref<T> {
  private T myValue;

  public static <T> Ref<T> create() { return new Ref<>(); }
  public void set(T value) { myValue = value; }
  public T get() { return myValue; }
  public boolean isNull() { return myValue == null; }
}
