// Stand-in for the host's remote SDK failure.
package com.intellij.remote;

public class RemoteSdkException extends com.intellij.execution.ExecutionException {
  public RemoteSdkException(String message, Throwable cause) { super(message, cause); }
}
