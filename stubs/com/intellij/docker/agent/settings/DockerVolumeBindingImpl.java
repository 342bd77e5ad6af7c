// Stand-in for the host's volume binding.
package com.intellij.docker.agent.settings;

public record DockerVolumeBindingImpl(String hostPath, String containerPath) {
  public String getHostPath() { return hostPath; }
  public String getContainerPath() { return containerPath; }
}
