// Stand-in for the host's logger, over java.util.logging.
package com.intellij.openapi.diagnostic;

public record Logger(java.util.logging.Logger logger) {
  public static Logger getInstance(Class<?> cl) { return new Logger(java.util.logging.Logger.getLogger(cl.getName())); }
  public void info(String message) { logger.info(message); }
}
