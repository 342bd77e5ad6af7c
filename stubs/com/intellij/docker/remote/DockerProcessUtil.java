// Stand-in for the host's process helpers.
package com.intellij.docker.remote;

import com.intellij.docker.remote.run.common.VolumesBuilder;

public class DockerProcessUtil {
  public static VolumesBuilder setupVolumesBinds(Object project, DockerContainerSettings settings) {
    return new VolumesBuilder(settings == null ? java.util.List.of() : settings.getVolumeBindings().stream()
      .map(binding -> binding.getHostPath() + ":" + binding.getContainerPath()).toList());
  }
}
