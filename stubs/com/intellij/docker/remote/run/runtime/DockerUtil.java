// Stand-in for the host's error conversions.
package com.intellij.docker.remote.run.runtime;

import com.intellij.remote.RemoteSdkException;

public class DockerUtil {
  public static RemoteSdkException propagateRemoteSdkException(Exception e) { return new RemoteSdkException(e.getMessage(), e); }
  public static RemoteSdkException propagateInternalServerErrorException(WrappedInternalServerErrorException e) {
    return propagateRemoteSdkException(e);
  }
}
