/*
 * Runs Ruby processes and consoles for a Docker Compose SDK. Both process-creation overrides
 * follow the same order: get the Compose credentials from the SDK data, combine them with that
 * data into connection data, adjust the command line environment, and start through the Compose
 * process utility with the SDK path mappings. Commands in the execution context have their dollar
 * signs escaped through DockerComposeConfigurationUtil.
 */
package com.intellij.docker.remote.ruby.compose;

import com.intellij.docker.compose.configuration.util.DockerComposeConfigurationUtil;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.ruby.RubyDockerRunner;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.module.Module;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.console.RubyConsoleProcessHandler;
import org.jetbrains.plugins.ruby.remote.RubyRemoteSdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.run.RubyCommandLine;
import org.jetbrains.plugins.ruby.ruby.run.context.RubyRunnerExecutionContext;

public class RubyDockerComposeRunner extends RubyDockerRunner {

  protected RubyDockerComposeRunner(@NotNull final RubyRemoteSdkAdditionalData data,
                                    @Nullable final Module module) {
    super(data, module);
  }

  @Override
  @NotNull
  protected ProcessHandler createProcessHandlerInner(@NotNull RubyCommandLine commandLine,
                                                     @Nullable String runnerId) throws ExecutionException {
    // Throws IllegalArgumentException when the SDK data does not resolve to Compose credentials.
    DockerComposeCredentialsHolder credentialsHolder = RubyDockerComposeProcessUtil.getDockerComposeCredentialsHolder(myData);
    RubyDockerComposeProcessConnectionData connectionData = new RubyDockerComposeProcessConnectionData(myData, credentialsHolder);
    // Environment fixing happens before the start call, because the start path copies the command
    // line environment into the Compose command.
    fixEnvironmentVariables(commandLine);
    // A non-null runner id selects Compose up, and a null id selects a one-off run with no
    // pseudo-terminal.
    return RubyDockerComposeProcessUtil.startDockerComposeProcess(myProject, connectionData, commandLine, myData.getPathMappings(), runnerId != null);
  }

  protected @NotNull RubyRunnerExecutionContext patchCommands(@NotNull RubyRunnerExecutionContext context) {
    // Escapes each command through DockerComposeConfigurationUtil.escapeDollarSigns, keeping their
    // order, and returns a context with the mapped list.
    return context.withCommands(ContainerUtil.map(context.getCommands(), s -> DockerComposeConfigurationUtil.escapeDollarSigns(s)));
  }

  @Override
  @NotNull
  protected ProcessHandler createConsoleProcessHandlerInner(@NotNull RubyCommandLine commandLine) throws ExecutionException {
    DockerComposeCredentialsHolder credentialsHolder = RubyDockerComposeProcessUtil.getDockerComposeCredentialsHolder(myData);
    RubyDockerComposeProcessConnectionData connectionData = new RubyDockerComposeProcessConnectionData(myData, credentialsHolder);
    fixEnvironmentVariables(commandLine);
    // Consoles always start as a one-off run, whatever the runner id.
    return RubyDockerComposeProcessUtil.startDockerComposeConsole(myProject, connectionData, commandLine, myData.getPathMappings());
  }
}
