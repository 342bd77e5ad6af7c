// Stand-in for the host's command line: exe and parameters, work directory, environment, user data.
package com.intellij.execution.configurations;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class GeneralCommandLine extends com.intellij.openapi.util.UserDataHolderBase {
  private final List<String> myCommand;
  private final Map<String, String> myEnvironment = new HashMap<>();
  private File myWorkDirectory;

  public GeneralCommandLine(String... command) { myCommand = List.of(command); }
  public String getExePath() { return myCommand.get(0); }
  public String getCommandLineString() { return String.join(" ", myCommand); }
  public Map<String, String> getEnvironment() { return myEnvironment; }
  public File getWorkDirectory() { return myWorkDirectory; }
  /**
   * A null path throws here, while IntelliJ's GeneralCommandLine clears the work directory
   * instead.
   */
  public void setWorkDirectory(String path) { myWorkDirectory = new File(path); }
  public List<String> getCommandLineList(String exe) { return Stream.concat(Stream.of(exe), myCommand.stream().skip(1)).toList(); }
}
