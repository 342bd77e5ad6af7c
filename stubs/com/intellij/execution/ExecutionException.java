// Stand-in for the host's execution failure.
package com.intellij.execution;

public class ExecutionException extends Exception {
  public ExecutionException(String message, Throwable cause) { super(message, cause); }
}
