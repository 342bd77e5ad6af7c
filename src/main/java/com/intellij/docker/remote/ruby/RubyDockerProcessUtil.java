package com.intellij.docker.remote.ruby;

import com.intellij.docker.compose.service.commands.SharedVolume;
import com.intellij.docker.remote.run.runtime.RemoteDockerRuntime;

import org.jetbrains.annotations.NotNull;

public class RubyDockerProcessUtil {
  /**
   * The named volume that carries the Ruby helpers into the containers of the runtime.
   */
  @NotNull
  public static SharedVolume getSharedVolume(@NotNull RemoteDockerRuntime runtime) {
    return new SharedVolume("ruby_helpers", "/opt/ruby_helpers");
  }
}
