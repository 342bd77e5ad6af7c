/*
 * Abstract runner over one remote SDK. It holds the SDK data and, when a module is given, that
 * module's project. Building the run and console process handlers is left to subclasses, which
 * also get two hooks: patchCommands, and fixEnvironmentVariables, which is driven by the path
 * mappings of the SDK data.
 */
package com.intellij.docker.remote.ruby;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.util.PathMappingSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.remote.RubyRemoteSdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.run.RubyCommandLine;
import org.jetbrains.plugins.ruby.ruby.run.context.RubyRunnerExecutionContext;

/**
 * Base of the runners that start Ruby processes in Docker containers.
 */
public abstract class RubyDockerRunner {
  protected final RubyRemoteSdkAdditionalData myData;
  @Nullable protected final Project myProject;

  protected RubyDockerRunner(@NotNull RubyRemoteSdkAdditionalData data, @Nullable Module module) {
    myData = data;
    myProject = module != null ? module.getProject() : null;
  }

  @NotNull
  protected abstract ProcessHandler createProcessHandlerInner(@NotNull RubyCommandLine commandLine,
                                                              @Nullable String runnerId) throws ExecutionException;

  @NotNull
  protected abstract ProcessHandler createConsoleProcessHandlerInner(@NotNull RubyCommandLine commandLine) throws ExecutionException;

  @NotNull
  protected RubyRunnerExecutionContext patchCommands(@NotNull RubyRunnerExecutionContext context) {
    // The identity by default; the compose runner overrides it so that, in the tests, echo $A$B
    // becomes echo $$A$$B.
    return context;
  }

  // Each value that is a local path under the SDK's path mappings becomes its container path, in place.
  protected void fixEnvironmentVariables(@NotNull RubyCommandLine commandLine) {
    PathMappingSettings pathMappings = myData.getPathMappings();
    // Every entry is rewritten and the keys are kept; in the tests ROOT=/home/me/app becomes /app,
    // while /home/me/application is left as is.
    commandLine.getEnvironment().replaceAll((name, value) -> pathMappings.convertToRemote(value));
  }
}
