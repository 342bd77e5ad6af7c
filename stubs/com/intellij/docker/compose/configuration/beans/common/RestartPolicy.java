// Stand-in for the host's restart policy.
package com.intellij.docker.compose.configuration.beans.common;

public class RestartPolicy {
  public static RestartPolicy noRestart() { return new RestartPolicy(); }
}
