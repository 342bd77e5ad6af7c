// Stand-in for the host's project.
package com.intellij.openapi.project;

public class Project {}
