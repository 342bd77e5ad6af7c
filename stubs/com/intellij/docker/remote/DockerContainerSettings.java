// Stand-in for the host's container settings: one default set for each project.
package com.intellij.docker.remote;

import com.intellij.docker.agent.settings.DockerVolumeBindingImpl;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class DockerContainerSettings {
  private static final Map<Project, DockerContainerSettings> ourDefaults = new WeakHashMap<>();
  private final List<DockerVolumeBindingImpl> myVolumeBindings = new ArrayList<>();

  public static synchronized DockerContainerSettings defaultSettings(Project project) {
    return ourDefaults.computeIfAbsent(project, p -> new DockerContainerSettings());
  }

  public List<DockerVolumeBindingImpl> getVolumeBindings() { return myVolumeBindings; }
}
