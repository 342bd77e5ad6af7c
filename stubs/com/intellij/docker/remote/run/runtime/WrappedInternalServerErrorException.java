// Stand-in for the host's wrapped engine error.
package com.intellij.docker.remote.run.runtime;

public class WrappedInternalServerErrorException extends RuntimeException {}
