// Stand-in for the host's handle on one container.
package com.intellij.docker.remote.run.runtime;

public record RemoteDockerApplicationRuntime(String containerName) {}
