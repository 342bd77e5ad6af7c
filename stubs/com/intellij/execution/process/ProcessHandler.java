// Stand-in for the host's process handler: holds the started process.
package com.intellij.execution.process;

public class ProcessHandler {
  private final Process myProcess;

  protected ProcessHandler(Process process) { myProcess = process; }
  public Process getProcess() { return myProcess; }
}
