// Stand-in for the host's port forwarding.
package org.jetbrains.plugins.ruby.ruby.run;

public record PortForwarding(int localPort, int remotePort) {
  public int getLocalPort() { return localPort; }
  public int getRemotePort() { return remotePort; }
}
