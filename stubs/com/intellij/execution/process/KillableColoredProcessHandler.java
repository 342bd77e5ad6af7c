// Stand-in for the host's killable process handler.
package com.intellij.execution.process;

public class KillableColoredProcessHandler extends ProcessHandler {
  public KillableColoredProcessHandler(Process process, String commandLine) { super(process); }
}
