// Stand-in for the host's connection to a Docker engine; no engine is behind it.
package com.intellij.docker.remote.run.runtime;

public class RemoteDockerRuntime {
  public static RemoteDockerRuntime create(com.intellij.docker.remote.DockerAccount account,
                                           com.intellij.openapi.project.Project project)
    throws com.intellij.remoteServer.util.ServerRuntimeException {
    return new RemoteDockerRuntime();
  }
}
