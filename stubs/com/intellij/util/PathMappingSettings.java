// Stand-in for the host's path mappings: a local path under a mapping converts to its remote path.
package com.intellij.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class PathMappingSettings extends AbstractPathMapper {
  private final Map<String, String> myMappings = new LinkedHashMap<>();

  public void addMapping(String local, String remote) { myMappings.put(local, remote); }

  @Override
  public String convertToRemote(String path) {
    for (Map.Entry<String, String> mapping : myMappings.entrySet()) {
      String local = mapping.getKey();
      if (path.equals(local) || path.startsWith(local + "/")) return mapping.getValue() + path.substring(local.length());
    }
    return path;
  }
}
