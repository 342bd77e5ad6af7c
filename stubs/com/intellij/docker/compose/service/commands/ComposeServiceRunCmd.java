// Stand-in for the host's `compose run` command.
package com.intellij.docker.compose.service.commands;

import com.intellij.docker.compose.configuration.beans.common.RestartPolicy;
import com.intellij.execution.ExecutionException;

import java.io.IOException;

public class ComposeServiceRunCmd extends AbstractServiceCmd<ComposeServiceRunCmd> {
  public ComposeServiceRunCmd() { super("run"); }

  public ComposeServiceRunCmd withNoPty(boolean noPty) {
    if (noPty) myOptions.add("-T");
    return this;
  }

  public ComposeServiceRunCmd withRestartPolicy(RestartPolicy policy) { return this; }

  /** Runs detached and returns what the command printed, trimmed: the container's name. */
  public String execDetached() throws com.intellij.remoteServer.util.ServerRuntimeException, IOException, ExecutionException {
    myOptions.add(0, "-d");
    Process process = processBuilder().start();
    String output = new String(process.getInputStream().readAllBytes()).trim();
    int exitCode = process.onExit().join().exitValue();
    if (exitCode != 0) throw new ExecutionException("docker compose exited with " + exitCode + ": " + output, null);
    return output;
  }
}
