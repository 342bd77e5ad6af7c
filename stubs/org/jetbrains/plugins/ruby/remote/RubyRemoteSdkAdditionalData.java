// Stand-in for the host's remote SDK data: its credentials and path mappings.
package org.jetbrains.plugins.ruby.remote;

import com.intellij.docker.remote.DockerComposeCredentialsCase;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.util.PathMappingSettings;

public class RubyRemoteSdkAdditionalData {
  private final Object myCredentials;
  private final PathMappingSettings myPathMappings = new PathMappingSettings();

  public RubyRemoteSdkAdditionalData(Object credentials) { myCredentials = credentials; }
  public PathMappingSettings getPathMappings() { return myPathMappings; }

  public void switchOnConnectionType(DockerComposeCredentialsCase composeCase) {
    if (myCredentials instanceof DockerComposeCredentialsHolder credentials) composeCase.process(credentials);
  }
}
