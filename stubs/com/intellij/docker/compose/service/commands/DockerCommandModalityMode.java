// Stand-in for the host's modality of a command.
package com.intellij.docker.compose.service.commands;

public enum DockerCommandModalityMode { MODAL, BACKGROUND }
