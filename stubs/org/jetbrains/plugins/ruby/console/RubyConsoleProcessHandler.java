// Stand-in for the host's console process handler.
package org.jetbrains.plugins.ruby.console;

public class RubyConsoleProcessHandler extends com.intellij.execution.process.ProcessHandler {
  public RubyConsoleProcessHandler(Process process, String commandLine) { super(process); }
}
