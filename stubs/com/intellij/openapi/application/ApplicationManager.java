// Stand-in for the host's application access.
package com.intellij.openapi.application;

public class ApplicationManager {
  public static ApplicationManager getApplication() { return new ApplicationManager(); }
  public boolean isDispatchThread() { return java.awt.EventQueue.isDispatchThread(); }
}
