// Stand-in for the host's compose configuration helpers.
package com.intellij.docker.compose.configuration.util;

public class DockerComposeConfigurationUtil {
  public static String escapeDollarSigns(String s) { return s.replace("$", "$$"); }
}
