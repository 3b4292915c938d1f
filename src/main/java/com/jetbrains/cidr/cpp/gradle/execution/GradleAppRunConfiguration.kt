/*
 * A run configuration that holds its list of build profile names.
 */
package com.jetbrains.cidr.cpp.gradle.execution

import com.intellij.execution.configurations.RunConfiguration

class GradleAppRunConfiguration(val buildProfiles: List<String>) : RunConfiguration
