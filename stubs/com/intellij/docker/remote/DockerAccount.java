// Stand-in for the host's account: the Docker machine it connects to, if any.
package com.intellij.docker.remote;

public record DockerAccount(String machine) {
  public String getMachine() { return machine; }
}
