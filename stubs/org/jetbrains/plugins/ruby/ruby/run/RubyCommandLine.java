// Stand-in for the host's command line.
package org.jetbrains.plugins.ruby.ruby.run;

import com.intellij.openapi.util.Key;
import org.jetbrains.plugins.ruby.ruby.run.configuration.RubyCommandLineData;

import java.util.Arrays;
import java.util.stream.Collectors;

public class RubyCommandLine extends com.intellij.execution.configurations.GeneralCommandLine {
  public static final Key<RubyCommandLineData> COMMAND_LINE_DATA_KEY = new Key<>();

  public RubyCommandLine(String... command) { super(command); }

  /** {@code sh -c} and the command, quoted so that sh splits it into the same arguments. */
  public static String[] patchWithSh(String[] command) {
    String joined = Arrays.stream(command)
      .map(arg -> arg.matches("[\\w@%+=:,./-]+") ? arg : "'" + arg.replace("'", "'\\''") + "'")
      .collect(Collectors.joining(" "));
    return new String[]{"sh", "-c", joined};
  }
}
