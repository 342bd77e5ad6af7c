// Stand-in for the host's user-data key.
package com.intellij.openapi.util;

public final class Key<T> {}
