// Stand-in for the host's named volume shared with a container.
package com.intellij.docker.compose.service.commands;

public record SharedVolume(String name, String containerPath) {}
