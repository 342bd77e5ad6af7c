// Stand-in for the host's registry: a flag is the system property of its name.
package com.intellij.openapi.util.registry;

public class Registry {
  public static boolean is(String key) { return Boolean.getBoolean(key); }
}
