// Stand-in for the host's helpers transfer settings.
package org.jetbrains.plugins.ruby.remote;

public record RubyHelpersTransferConfig(String helpersPath) {}
