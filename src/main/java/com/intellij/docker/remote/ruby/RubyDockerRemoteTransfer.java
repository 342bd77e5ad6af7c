package com.intellij.docker.remote.ruby;

import com.intellij.docker.remote.run.runtime.RemoteDockerApplicationRuntime;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.remote.RubyHelpersTransferConfig;
import org.jetbrains.plugins.ruby.remote.RubyRemoteSdkAdditionalData;

/**
 * Base of the transfers that copy the Ruby helpers into a Docker container.
 */
public abstract class RubyDockerRemoteTransfer {
  @Nullable private final Project myProject;
  protected final RubyHelpersTransferConfig myConfig;

  // The SDK data is not kept: a subclass reaches its containers through its own connection.
  protected RubyDockerRemoteTransfer(@Nullable Project project, @Nullable RubyRemoteSdkAdditionalData data,
                                     @NotNull RubyHelpersTransferConfig config) {
    myProject = project;
    myConfig = config;
  }

  @Nullable
  public Project getProject() {
    return myProject;
  }

  @NotNull
  protected abstract RemoteDockerApplicationRuntime getApplicationRuntime() throws RemoteSdkException;

  @Nullable
  protected abstract String getMachineName() throws RemoteSdkException;
}
