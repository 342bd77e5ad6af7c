/*
 * Builds one compose setup and drives the compose runner and transfer with it, printing what each
 * started process writes. The builders are static so RubyDockerComposeJobsTest can reuse them.
 * sdkData maps /home/me/app to /app, and project adds a /home/me/gems to /gems binding to that
 * project's default container settings. commandLine carries a port forwarding list in its user
 * data.
 */
package com.intellij.docker.remote.ruby.compose;

import com.intellij.docker.agent.settings.DockerVolumeBindingImpl;
import com.intellij.docker.remote.DockerAccount;
import com.intellij.docker.remote.DockerComposeCredentialsHolder;
import com.intellij.docker.remote.DockerContainerSettings;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.plugins.ruby.remote.RubyRemoteSdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;
import org.jetbrains.plugins.ruby.ruby.run.RubyCommandLine;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;
import org.jetbrains.plugins.ruby.ruby.run.context.RubyRunnerExecutionContext;

/** Does the host's part: runs each job and prints its result. */
public class RubyDockerComposeExample {
  public static void main(String[] args) throws Exception {
    RubyRemoteSdkAdditionalData data = sdkData();
    Project project = project();
    RubyDockerComposeRunner runner = new RubyDockerComposeRunner(data, new Module(project));
    // A null runner id takes compose run -T, and the "Run" id on the next line takes compose up,
    // as the tests check.
    System.out.println("run: " + output(runner.createProcessHandlerInner(commandLine(), null)));
    System.out.println("up: " + output(runner.createProcessHandlerInner(commandLine(), "Run")));
    System.out.println("console: " + output(runner.createConsoleProcessHandlerInner(commandLine())));
    // Prints [echo $$HOME]: each dollar is doubled.
    System.out.println("patched: " + runner.patchCommands(new RubyRunnerExecutionContext(List.of("echo $HOME"))).getCommands());
    RubyDockerComposeRemoteTransfer transfer = new RubyDockerComposeRemoteTransfer(
      project, new RubyDockerComposeProcessConnectionData(data, RubyDockerComposeProcessUtil.getDockerComposeCredentialsHolder(data)));
    System.out.println("transfer: " + transfer.getApplicationRuntime().containerName() + " on " + transfer.getMachineName());
  }

  static RubyRemoteSdkAdditionalData sdkData() {
    RubyRemoteSdkAdditionalData data = new RubyRemoteSdkAdditionalData(new DockerComposeCredentialsHolder(
      new DockerAccount("dev"), List.of("/home/me/app/compose.yml", "/home/me/app/dev.yml"), "web", Map.of("TAG", "v1")));
    // /home/me/app/a.rb thus reaches the container as /app/a.rb; the gems path is mapped only
    // through the project's volume binding.
    data.getPathMappings().addMapping("/home/me/app", "/app");
    return data;
  }

  static Project project() {
    Project project = new Project();
    DockerContainerSettings.defaultSettings(project).getVolumeBindings().add(new DockerVolumeBindingImpl("/home/me/gems", "/gems"));
    return project;
  }

  static RubyCommandLine commandLine() {
    // The quote in the last argument shows the sh -c quoting; the tests expect it as 'it'\''s'.
    RubyCommandLine commandLine = new RubyCommandLine("ruby", "/home/me/app/a.rb", "/home/me/gems/g", "it's");
    commandLine.setWorkDirectory("/app/lib");
    commandLine.getEnvironment().put("ROOT", "/home/me/app");
    RubyCommandLineData data = new RubyCommandLineData();
    // Each forwarding becomes -p local:remote, here -p 3000:3001 -p 1234:4321.
    data.putUserData(RubyCommandLineData.PORT_FORWARDING_KEY, List.of(new PortForwarding(3000, 3001), new PortForwarding(1234, 4321)));
    commandLine.putUserData(RubyCommandLine.COMMAND_LINE_DATA_KEY, data);
    return commandLine;
  }

  static String output(ProcessHandler handler) throws IOException {
    // Reads to the end of the stream, so it waits for the started command to close its output.
    return new String(handler.getProcess().getInputStream().readAllBytes()).trim();
  }
}
