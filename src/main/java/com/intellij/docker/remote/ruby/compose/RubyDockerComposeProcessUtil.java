/*
 * Starts Ruby commands inside a Docker Compose service and returns a handler for the running
 * process. Both public start methods go through one private builder. It turns the IDE command line
 * into a Compose run or up command from its port forwardings, environment, working directory and
 * volume bindings, translates host paths to container paths, and executes it on a Docker runtime
 * built from the connection account. A separate helper pulls the Compose credentials out of Ruby
 * SDK data and fails when the connection-type switch never reaches the Compose case.
 */
package com.intellij.docker.remote.ruby.compose;

import com.intellij.docker.agent.settings.DockerVolumeBindingImpl;
import com.intellij.docker.compose.configuration.beans.common.DockerComposePort;
import com.intellij.docker.compose.service.DockerComposeServiceClient;
import com.intellij.docker.compose.service.commands.AbstractServiceCmd;
import com.intellij.docker.compose.service.commands.DockerCommandModalityMode;
import com.intellij.docker.compose.service.commands.SharedVolume;
import com.intellij.docker.remote.DockerComposeCredentialsCase;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerContainerSettings;
import com.intellij.docker.remote.DockerProcessUtil;
import com.intellij.docker.remote.ruby.RubyDockerProcessUtil;
import com.intellij.docker.remote.run.common.VolumesBuilder;
import com.intellij.docker.remote.run.runtime.DockerUtil;
import com.intellij.docker.remote.run.runtime.RemoteDockerRuntime;
import com.intellij.docker.remote.run.runtime.WrappedInternalServerErrorException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.remote.RemoteSdkException;
import com.intellij.remoteServer.util.ServerRuntimeException;
import com.intellij.util.AbstractPathMapper;
import com.intellij.util.PathMappingSettings;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.plugins.remotesdk.RemoteProcessUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.console.RubyConsoleProcessHandler;
import org.jetbrains.plugins.ruby.remote.RubyRemoteSdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;
import org.jetbrains.plugins.ruby.ruby.run.RubyCommandLine;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;

public class RubyDockerComposeProcessUtil {
  private static final Logger LOG = Logger.getInstance(RubyDockerComposeProcessUtil.class);

  /**
   * Always starts a one-off run (composeUp false), then builds a console handler from the raw
   * process and the command line string.
   */
  @NotNull
  public static RubyConsoleProcessHandler startDockerComposeConsole(@Nullable Project project,
                                                                    @NotNull RubyDockerComposeProcessConnectionData data,
                                                                    @NotNull GeneralCommandLine commandLine,
                                                                    @NotNull AbstractPathMapper pathMapper) throws RemoteSdkException {
    KillableColoredProcessHandler processHandler = createDockerComposeProcess(project, data, commandLine, pathMapper, false);
    return new RubyConsoleProcessHandler(processHandler.getProcess(), commandLine.getCommandLineString());
  }

  /**
   * composeUp true issues a Compose up for the service, false issues a one-off run; the builder's
   * handler is returned as is.
   */
  @NotNull
  public static ProcessHandler startDockerComposeProcess(@Nullable Project project,
                                                         @NotNull RubyDockerComposeProcessConnectionData data,
                                                         @NotNull GeneralCommandLine commandLine,
                                                         @NotNull AbstractPathMapper pathMapper,
                                                         boolean composeUp) throws RemoteSdkException {
    return createDockerComposeProcess(project, data, commandLine, pathMapper, composeUp);
  }

  @NotNull
  private static KillableColoredProcessHandler createDockerComposeProcess(@Nullable Project project,
                                                                          @NotNull RubyDockerComposeProcessConnectionData data,
                                                                          @NotNull GeneralCommandLine commandLine,
                                                                          @NotNull AbstractPathMapper pathMapper,
                                                                          boolean composeUp) throws RemoteSdkException {
    // Logging of the full command line only happens when this registry key is enabled.
    if (Registry.is("ruby.docker.verbose.logging")) {
      LOG.info(String.format("[DOCKER]: %s", commandLine.getCommandLineString()));
    }

    // Port forwardings ride as user data on the Ruby command line data, so if either layer is
    // absent no ports are published.
    RubyCommandLineData rubyCommandLineData = commandLine.getUserData(RubyCommandLine.COMMAND_LINE_DATA_KEY);
    Collection<PortForwarding> portForwardings = rubyCommandLineData != null ? rubyCommandLineData.getUserData(RubyCommandLineData.PORT_FORWARDING_KEY) : null;
    List<DockerComposePort> dockerComposePorts;
    if (portForwardings == null) {
      dockerComposePorts = Collections.emptyList();
    } else {
      dockerComposePorts = new ArrayList<>();
      for (PortForwarding portForwarding : portForwardings) {
        // Each forwarding maps its local port to its remote port with a null first argument; for
        // example, local 3000 and remote 3000 become DockerComposePort(null, 3000, 3000).
        DockerComposePort dockerComposePort = new DockerComposePort(null, portForwarding.getLocalPort(), portForwarding.getRemotePort());
        dockerComposePorts.add(dockerComposePort);
      }
    }
    // Copies the command line environment into a new map, which is then passed to the Compose
    // command.
    Map<String, String> env = ContainerUtil.newHashMap(commandLine.getEnvironment());
    List<String> commandList = commandLine.getCommandLineList(commandLine.getExePath());
    // Null when no work directory is set; otherwise the path is converted to remote file-system
    // style.
    String workingDir = commandLine.getWorkDirectory() != null ? commandLine.getWorkDirectory().getPath() : null;
    workingDir = RemoteProcessUtil.toRemoteFileSystemStyle(workingDir);
    // Without a project there are no default container settings: no mappings are added, and the
    // volumes are built from null settings.
    DockerContainerSettings containerSettings = project != null ? DockerContainerSettings.defaultSettings(project) : null;
    if (containerSettings != null) {
      // Adds each host-to-container volume binding to the caller's path mapper, which changes that
      // object and requires it to be a PathMappingSettings for the cast to succeed. This runs
      // before the command is built, so these mappings apply to the command arguments.
      for (DockerVolumeBindingImpl binding : containerSettings.getVolumeBindings()) {
        ((PathMappingSettings) pathMapper).addMapping(binding.getHostPath(), binding.getContainerPath());
      }
    }
    // Translates the command arguments through the path mapper, which now includes the volume
    // bindings, then passes the result through RubyCommandLine.patchWithSh.
    final String[] command = RemoteProcessUtil.buildRemoteCommand(pathMapper, commandList);
    final String[] shCommand = RubyCommandLine.patchWithSh(command);
    VolumesBuilder volumesBinds = DockerProcessUtil.setupVolumesBinds(null, containerSettings);

    final KillableColoredProcessHandler handler;
    try {
      // The runtime comes from the connection account, and the shared volume is taken from that
      // same runtime.
      RemoteDockerRuntime dockerRuntime = RemoteDockerRuntime.create(data.getAccount(), project);
      SharedVolume sharedVolume = RubyDockerProcessUtil.getSharedVolume(dockerRuntime);

      DockerComposeServiceClient serviceClient = DockerComposeServiceClient.getInstance(dockerRuntime);
      // On the event dispatch thread the command runs in modal mode; on any other thread it runs
      // in background mode.
      DockerCommandModalityMode modalityMode = ApplicationManager.getApplication().isDispatchThread() ? DockerCommandModalityMode.MODAL
                                                                                                       : DockerCommandModalityMode.BACKGROUND;
      // An up command is used as is, while a one-off run is set to use no pseudo-terminal.
      AbstractServiceCmd servicesCmd = composeUp ? serviceClient.upServicesCmd() :
                                       serviceClient.runServiceCmd().withNoPty(true);

      // Compose files, extra envs and the service name come from the connection data; environment,
      // command, working directory and ports come from the command line built above.
      servicesCmd = servicesCmd.withConfigurationPath(data.getComposeFilePaths())
        .withEnvs(data.getEnvs()).withServiceName(data.getComposeServiceName())
        .withEnvironment(env).withCommand(shCommand).withWorkingDir(workingDir).withSharedVolume(sharedVolume)
        .withPorts(dockerComposePorts).withVolumes(volumesBinds.build())
        .withModalityMode(modalityMode);

      handler = servicesCmd.execute();
    } catch (WrappedInternalServerErrorException e) {
      // Wrapped internal server errors and server/IO failures are converted by DockerUtil, and any
      // other Throwable becomes a RemoteSdkException with its message, so callers only see
      // RemoteSdkException.
      throw DockerUtil.propagateInternalServerErrorException(e);
    } catch (ServerRuntimeException | IOException e) {
      throw DockerUtil.propagateRemoteSdkException(e);
    } catch (Throwable e) {
      throw new RemoteSdkException(e.getMessage(), e);
    }

    return handler;
  }

  @NotNull
  public static DockerComposeCredentialsHolder getDockerComposeCredentialsHolder(@NotNull final RubyRemoteSdkAdditionalData commonCredentials) {
    // A Ref holds the result because the anonymous callback can only assign through a final
    // holder.
    final Ref<DockerComposeCredentialsHolder> result = Ref.create();

    commonCredentials.switchOnConnectionType(new DockerComposeCredentialsCase() {
      @Override
      public void process(DockerComposeCredentialsHolder credentials) {
        result.set(credentials);
      }
    });

    // The holder stays empty when the switch does not call the Compose case, and then an
    // IllegalArgumentException is thrown.
    if (result.isNull()) throw new IllegalArgumentException();
    return result.get();
  }
}
