// Stand-in for the host's compose port, written as [hostIp:]hostPort:containerPort.
package com.intellij.docker.compose.configuration.beans.common;

public record DockerComposePort(String hostIp, int hostPort, int containerPort) {
  @Override
  public String toString() { return (hostIp != null ? hostIp + ":" : "") + hostPort + ":" + containerPort; }
}
