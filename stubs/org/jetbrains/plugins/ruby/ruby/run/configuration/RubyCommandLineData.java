// Stand-in for the host's run configuration data.
package org.jetbrains.plugins.ruby.ruby.run.configuration;

import com.intellij.openapi.util.Key;
import org.jetbrains.plugins.ruby.ruby.run.PortForwarding;

public class RubyCommandLineData extends com.intellij.openapi.util.UserDataHolderBase {
  public static final Key<java.util.Collection<PortForwarding>> PORT_FORWARDING_KEY = new Key<>();
}
