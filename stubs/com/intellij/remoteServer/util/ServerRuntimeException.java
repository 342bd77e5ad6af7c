// Stand-in for the host's remote server failure.
package com.intellij.remoteServer.util;

public class ServerRuntimeException extends Exception {}
