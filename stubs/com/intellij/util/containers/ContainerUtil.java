// Stand-in for the host's collection helpers.
package com.intellij.util.containers;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ContainerUtil {
  public static <K, V> HashMap<K, V> newHashMap(Map<K, V> map) { return new HashMap<>(map); }
  public static <T, R> List<R> map(Collection<T> items, Function<T, R> f) { return items.stream().map(f).toList(); }
}
