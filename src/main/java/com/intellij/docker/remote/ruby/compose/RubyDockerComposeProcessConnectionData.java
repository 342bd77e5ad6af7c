/*
 * Each getter forwards to the credentials holder given at construction, so the account, compose
 * files, compose environment and service name all come from that one holder.
 */
package com.intellij.docker.remote.ruby.compose;

import com.intellij.docker.remote.DockerAccount;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.remote.RubyRemoteSdkAdditionalData;

/**
 * The connection to one compose service, read from the compose credentials of the SDK data.
 */
public class RubyDockerComposeProcessConnectionData {
  private final DockerComposeCredentialsHolder myCredentials;

  public RubyDockerComposeProcessConnectionData(@NotNull RubyRemoteSdkAdditionalData data,
                                                @NotNull DockerComposeCredentialsHolder credentials) {
    myCredentials = credentials;
  }

  public DockerAccount getAccount() {
    return myCredentials.getAccount();
  }

  public List<String> getComposeFilePaths() {
    return myCredentials.getComposeFilePaths();
  }

  /**
   * Compose's own environment, not the container's: in the tests TAG=v1 from here never shows up
   * as an -e option.
   */
  public Map<String, String> getEnvs() {
    return myCredentials.getEnvs();
  }

  public String getComposeServiceName() {
    return myCredentials.getComposeServiceName();
  }
}
