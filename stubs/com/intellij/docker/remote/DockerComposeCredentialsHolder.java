// Stand-in for the host's compose credentials.
package com.intellij.docker.remote;

import java.util.List;
import java.util.Map;

public record DockerComposeCredentialsHolder(DockerAccount account, List<String> files, String service, Map<String, String> envs) {
  public DockerAccount getAccount() { return account; }
  public List<String> getComposeFilePaths() { return files; }
  public String getComposeServiceName() { return service; }
  public Map<String, String> getEnvs() { return envs; }
}
