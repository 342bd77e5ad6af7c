// Stand-in for the host's module.
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public record Module(Project project) {
  public Project getProject() { return project; }
}
