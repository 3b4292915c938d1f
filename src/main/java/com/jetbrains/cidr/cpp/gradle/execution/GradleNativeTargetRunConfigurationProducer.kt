/*
 * A run configuration producer that inherits all behavior from its CIDR base and offers one shared
 * instance through a static getter.
 */
package com.jetbrains.cidr.cpp.gradle.execution

import com.jetbrains.cidr.execution.CidrTargetRunConfigurationProducer

class GradleNativeTargetRunConfigurationProducer : CidrTargetRunConfigurationProducer() {
    companion object {
        @JvmStatic
        val gradleNativeInstance = GradleNativeTargetRunConfigurationProducer()
    }
}
