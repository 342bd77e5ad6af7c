// Stand-in for the host's runner execution context.
package org.jetbrains.plugins.ruby.ruby.run.context;

import java.util.List;

public record RubyRunnerExecutionContext(List<String> commands) {
  public List<String> getCommands() { return commands; }
  public RubyRunnerExecutionContext withCommands(List<String> commands) { return new RubyRunnerExecutionContext(commands); }
}
