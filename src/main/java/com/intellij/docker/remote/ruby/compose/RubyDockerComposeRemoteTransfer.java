/*
 * Supplies the container used for Ruby helper transfer on a Docker Compose SDK. It overrides the
 * runtime lookup of the Docker transfer so that the configured Compose service is started
 * detached, running only /bin/true with no restart policy, in background mode. The container is
 * then found by the name that the detached run returns. The machine name is read directly from the
 * connection account.
 */
package com.intellij.docker.remote.ruby.compose;

import com.intellij.docker.compose.configuration.beans.common.RestartPolicy;
import com.intellij.docker.compose.remote.process.DockerComposeProcessUtil;
import com.intellij.docker.compose.service.DockerComposeServiceClient;
import com.intellij.docker.compose.service.commands.ComposeServiceRunCmd;
import com.intellij.docker.compose.service.commands.DockerCommandModalityMode;
import com.intellij.docker.remote.ruby.RubyDockerRemoteTransfer;
import com.intellij.docker.remote.run.runtime.DockerUtil;
import com.intellij.docker.remote.run.runtime.RemoteDockerApplicationRuntime;
import com.intellij.docker.remote.run.runtime.RemoteDockerRuntime;
import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;
import com.intellij.remote.RemoteSdkException;
import com.intellij.remoteServer.util.ServerRuntimeException;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.remote.RubyHelpersTransferConfig;

public class RubyDockerComposeRemoteTransfer extends RubyDockerRemoteTransfer {

  /**
   * Command given to the service container; /bin/true exits immediately with success, so the
   * container is created without running the service's own command.
   */
  public static final String BIN_TRUE_CMD = "/bin/true";

  /**
   * Connection data holding the account, Compose file paths, envs and service name used by both
   * overrides.
   */
  private final RubyDockerComposeProcessConnectionData myDockerComposeProcessConnectionData;

  protected RubyDockerComposeRemoteTransfer(@Nullable Project project,
                                            RubyDockerComposeProcessConnectionData dockerComposeProcessConnectionData) {
    super(project, null, new RubyHelpersTransferConfig(null));
    this.myDockerComposeProcessConnectionData = dockerComposeProcessConnectionData;
  }

  @Override
  @NotNull
  protected RemoteDockerApplicationRuntime getApplicationRuntime() throws RemoteSdkException {
    final RemoteDockerRuntime dockerRuntime;
    try {
      // A failure to create the runtime arrives as ServerRuntimeException and is rethrown as
      // RemoteSdkException through DockerUtil.
      dockerRuntime = RemoteDockerRuntime.create(myDockerComposeProcessConnectionData.getAccount(), getProject());
    } catch (ServerRuntimeException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    }
    DockerComposeServiceClient serviceClient = DockerComposeServiceClient.getInstance(dockerRuntime);
    // Uses the same Compose files, envs and service name as process runs, but with no restart
    // policy, so the container is not restarted after /bin/true exits.
    ComposeServiceRunCmd runServiceCmd = serviceClient.runServiceCmd()
      .withConfigurationPath(myDockerComposeProcessConnectionData.getComposeFilePaths())
      .withEnvs(myDockerComposeProcessConnectionData.getEnvs())
      .withServiceName(myDockerComposeProcessConnectionData.getComposeServiceName())
      .withCommand(BIN_TRUE_CMD)
      .withRestartPolicy(RestartPolicy.noRestart())
      .withModalityMode(DockerCommandModalityMode.BACKGROUND);
    try {
      // execDetached returns the service container's name, which is then resolved to a container
      // on the same runtime.
      final String serviceContainerName = runServiceCmd.execDetached();
      return DockerComposeProcessUtil.getDockerComposeContainer(dockerRuntime, serviceContainerName);
    }
    catch (ServerRuntimeException | IOException | ExecutionException e) {
      throw new RemoteSdkException(e.getMessage(), e);
    }
  }

  @Nullable
  @Override
  protected String getMachineName() throws RemoteSdkException {
    return myDockerComposeProcessConnectionData.getAccount().getMachine();
  }
}
