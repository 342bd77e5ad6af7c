// Stand-in for the host's compose client.
package com.intellij.docker.compose.service;

import com.intellij.docker.compose.service.commands.AbstractServiceCmd;
import com.intellij.docker.compose.service.commands.ComposeServiceRunCmd;

public class DockerComposeServiceClient {
  public static DockerComposeServiceClient getInstance(com.intellij.docker.remote.run.runtime.RemoteDockerRuntime runtime) {
    return new DockerComposeServiceClient();
  }

  public AbstractServiceCmd<?> upServicesCmd() { return new UpCmd(); }
  public ComposeServiceRunCmd runServiceCmd() { return new ComposeServiceRunCmd(); }

  private static class UpCmd extends AbstractServiceCmd<UpCmd> {
    UpCmd() { super("up"); }
  }
}
