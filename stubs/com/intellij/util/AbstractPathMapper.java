// Stand-in for the host's local-to-remote path mapper.
package com.intellij.util;

public abstract class AbstractPathMapper {
  public abstract String convertToRemote(String localPath);
}
