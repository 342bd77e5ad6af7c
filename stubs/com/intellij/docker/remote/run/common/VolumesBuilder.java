// Stand-in for the host's volume list, as host:container binds.
package com.intellij.docker.remote.run.common;

public record VolumesBuilder(java.util.List<String> build) {}
