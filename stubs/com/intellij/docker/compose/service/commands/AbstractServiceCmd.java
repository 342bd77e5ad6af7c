// Stand-in for the host's compose command: starts `docker compose` with its options through the
// executable named by the system property docker.executable (default docker).
package com.intellij.docker.compose.service.commands;

import com.intellij.docker.compose.configuration.beans.common.DockerComposePort;
import com.intellij.execution.process.KillableColoredProcessHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractServiceCmd<T extends AbstractServiceCmd<T>> {
  private final String myVerb;
  private final List<String> myFiles = new ArrayList<>();
  final List<String> myOptions = new ArrayList<>();
  private final List<String> myCommand = new ArrayList<>();
  private Map<String, String> myEnvs = Map.of();
  private String myServiceName;

  protected AbstractServiceCmd(String verb) { myVerb = verb; }

  public T withConfigurationPath(List<String> paths) { paths.forEach(p -> myFiles.addAll(List.of("-f", p))); return self(); }
  public T withEnvironment(Map<String, String> env) { env.forEach((k, v) -> option("-e", k + "=" + v)); return self(); }
  public T withPorts(List<DockerComposePort> ports) { ports.forEach(p -> option("-p", p.toString())); return self(); }
  public T withVolumes(List<String> volumes) { volumes.forEach(v -> option("-v", v)); return self(); }
  /** The envs of compose itself: they go into the started process's environment. */
  public T withEnvs(Map<String, String> envs) { myEnvs = envs; return self(); }
  public T withServiceName(String serviceName) { myServiceName = serviceName; return self(); }
  public T withCommand(String... command) { myCommand.addAll(List.of(command)); return self(); }
  public T withWorkingDir(String dir) { return dir != null ? option("-w", dir) : self(); }
  public T withSharedVolume(SharedVolume volume) { return option("-v", volume.name() + ":" + volume.containerPath()); }
  public T withModalityMode(DockerCommandModalityMode mode) { return self(); }

  public KillableColoredProcessHandler execute() throws IOException {
    ProcessBuilder builder = processBuilder();
    return new KillableColoredProcessHandler(builder.start(), String.join(" ", builder.command()));
  }

  ProcessBuilder processBuilder() {
    List<String> line = new ArrayList<>(List.of(System.getProperty("docker.executable", "docker"), "compose"));
    line.addAll(myFiles);
    line.add(myVerb);
    line.addAll(myOptions);
    line.add(myServiceName);
    line.addAll(myCommand);
    ProcessBuilder builder = new ProcessBuilder(line).redirectErrorStream(true);
    builder.environment().putAll(myEnvs);
    return builder;
  }

  T option(String name, String value) {
    myOptions.addAll(List.of(name, value));
    return self();
  }

  @SuppressWarnings("unchecked")
  private T self() { return (T)this; }
}
