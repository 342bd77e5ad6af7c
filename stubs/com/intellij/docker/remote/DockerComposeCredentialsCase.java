// Stand-in for the host's callback on compose credentials.
package com.intellij.docker.remote;

public interface DockerComposeCredentialsCase {
  void process(DockerComposeCredentialsHolder credentials);
}
