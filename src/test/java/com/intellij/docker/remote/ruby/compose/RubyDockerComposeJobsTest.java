/*
 * Checks the compose runner and transfer by the command they would hand to docker. With echo as
 * the docker executable, each process just prints its arguments, so output() returns the compose
 * command line for comparison. Fields are rebuilt from the example's builders for each test.
 */
package com.intellij.docker.remote.ruby.compose;

import com.intellij.openapi.module.Module;
import com.intellij.remote.RemoteSdkException;
import org.jetbrains.plugins.ruby.console.RubyConsoleProcessHandler;
import org.jetbrains.plugins.ruby.remote.RubyRemoteSdkAdditionalData;
import org.jetbrains.plugins.ruby.ruby.run.RubyCommandLine;
import org.jetbrains.plugins.ruby.ruby.run.context.RubyRunnerExecutionContext;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import static com.intellij.docker.remote.ruby.compose.RubyDockerComposeExample.*;
import static org.junit.Assert.*;

public class RubyDockerComposeJobsTest {
  /**
   * Every compose command starts with both compose files, in the order of the SDK data.
   */
  private static final String COMPOSE = "compose -f /home/me/app/compose.yml -f /home/me/app/dev.yml ";
  private final RubyRemoteSdkAdditionalData myData = sdkData();
  private final RubyDockerComposeRunner myRunner = new RubyDockerComposeRunner(myData, new Module(project()));
  private final RubyDockerComposeRemoteTransfer myTransfer = new RubyDockerComposeRemoteTransfer(
    null, new RubyDockerComposeProcessConnectionData(myData, RubyDockerComposeProcessUtil.getDockerComposeCredentialsHolder(myData)));

  @Before
  public void printComposeCommand() {
    // Set before each test, not once, because dockerFailuresBecomeRemoteSdkExceptions leaves the
    // property at false.
    System.setProperty("docker.executable", "echo");
  }

  @Test
  public void runGoesThroughComposeRunWithoutPty() throws Exception {
    // Expected order: env, work dir, helpers volume, ports, project binding, service, then sh -c
    // with the paths mapped and the quote escaped.
    assertEquals(COMPOSE + "run -T -e ROOT=/app -w /app/lib -v ruby_helpers:/opt/ruby_helpers -p 3000:3001 -p 1234:4321"
                 + " -v /home/me/gems:/gems web sh -c ruby /app/a.rb /gems/g 'it'\\''s'",
                 output(myRunner.createProcessHandlerInner(commandLine(), null)));
  }

  @Test
  public void runWithRunnerIdGoesThroughComposeUp() throws Exception {
    assertTrue(output(myRunner.createProcessHandlerInner(commandLine(), "Run")).startsWith(COMPOSE + "up -e ROOT=/app -w"));
  }

  @Test
  public void consoleGoesThroughComposeRun() throws Exception {
    RubyConsoleProcessHandler console = (RubyConsoleProcessHandler)myRunner.createConsoleProcessHandlerInner(commandLine());
    assertTrue(output(console).startsWith(COMPOSE + "run -T -e ROOT=/app -w"));
  }

  @Test
  public void patchCommandsDoublesDollars() {
    assertEquals(List.of("echo $$A$$B", "ls"), myRunner.patchCommands(new RubyRunnerExecutionContext(List.of("echo $A$B", "ls"))).getCommands());
  }

  @Test
  public void transferRunsDetachedContainerOnAccountMachine() throws Exception {
    // With echo as docker the container name is the echoed command: -d right after run, and
    // /bin/true after the service.
    assertEquals(COMPOSE + "run -d web /bin/true", myTransfer.getApplicationRuntime().containerName());
    assertEquals("dev", myTransfer.getMachineName());
  }

  @Test
  public void dataWithoutComposeCredentialsIsRefused() {
    RubyDockerComposeRunner runner = new RubyDockerComposeRunner(new RubyRemoteSdkAdditionalData("ssh"), null);
    // Non-compose credentials are refused when a handler is created, not when the runner is built.
    assertThrows(IllegalArgumentException.class, () -> runner.createProcessHandlerInner(commandLine(), null));
  }

  @Test
  public void dockerFailuresBecomeRemoteSdkExceptions() {
    System.setProperty("docker.executable", "/nonexistent/docker");
    // A missing executable cannot start; the IOException arrives as the cause of a
    // RemoteSdkException.
    assertTrue(assertThrows(RemoteSdkException.class, () -> myRunner.createProcessHandlerInner(commandLine(), null)).getCause() instanceof IOException);
    // false starts but exits with 1, so the detached run of the transfer fails too.
    System.setProperty("docker.executable", "false");
    assertThrows(RemoteSdkException.class, myTransfer::getApplicationRuntime);
  }

  @Test
  public void withoutProjectNoVolumeBindingIsPassed() throws Exception {
    String output = output(new RubyDockerComposeRunner(myData, null).createProcessHandlerInner(commandLine(), null));
    // With no module there is no project, so neither -v /home/me/gems:/gems nor the /gems mapping
    // appears.
    assertTrue(output.endsWith(" -p 1234:4321 web sh -c ruby /app/a.rb /home/me/gems/g 'it'\\''s'"));
  }

  @Test
  public void fixEnvironmentVariablesMapsOnlyPathsUnderMappingsInPlace() throws Exception {
    RubyCommandLine commandLine = commandLine();
    // This value starts with /home/me/app but is not under it, so it must stay as is.
    commandLine.getEnvironment().put("OTHER", "/home/me/application");
    myRunner.createProcessHandlerInner(commandLine, null);
    assertEquals(Map.of("ROOT", "/app", "OTHER", "/home/me/application"), commandLine.getEnvironment());
  }
}
