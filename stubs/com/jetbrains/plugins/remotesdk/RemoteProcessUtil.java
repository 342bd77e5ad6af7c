// Stand-in for the host's remote process helpers.
package com.jetbrains.plugins.remotesdk;

import com.intellij.util.AbstractPathMapper;

public class RemoteProcessUtil {
  public static String toRemoteFileSystemStyle(String path) { return path == null ? null : path.replace('\\', '/'); }

  public static String[] buildRemoteCommand(AbstractPathMapper mapper, java.util.List<String> command) {
    return command.stream().map(mapper::convertToRemote).toArray(String[]::new);
  }
}
