// Stand-in for the host's compose container lookup.
package com.intellij.docker.compose.remote.process;

import com.intellij.docker.remote.run.runtime.RemoteDockerApplicationRuntime;
import com.intellij.docker.remote.run.runtime.RemoteDockerRuntime;

public class DockerComposeProcessUtil {
  public static RemoteDockerApplicationRuntime getDockerComposeContainer(RemoteDockerRuntime runtime, String name) {
    return new RemoteDockerApplicationRuntime(name);
  }
}
