// Stand-in for the maker's annotation.
package org.jetbrains.annotations;

public @interface NotNull {}
