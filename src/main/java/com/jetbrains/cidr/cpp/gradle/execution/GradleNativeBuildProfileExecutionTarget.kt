/*
 * Wraps one build profile name as an execution target: the name is the display text and, after a
 * fixed prefix, the id, and only a GradleAppRunConfiguration can run on it.
 */
package com.jetbrains.cidr.cpp.gradle.execution

import com.intellij.execution.ExecutionTarget
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.util.NlsSafe
import javax.swing.Icon

class GradleNativeBuildProfileExecutionTarget(@NlsSafe val profileName: String) : ExecutionTarget() {
    override fun getId(): String =
        "GradleNativeBuildProfile:$profileName"

    override fun getDisplayName(): String = profileName

    override fun getIcon(): Icon? = null

    override fun canRun(configuration: RunConfiguration): Boolean =
        configuration is GradleAppRunConfiguration

    companion object {
        /**
         * Returns null for a target of any other type, so callers can pass any selected target.
         */
        @JvmStatic
        fun getProfileName(target: ExecutionTarget): String? =
            (target as? GradleNativeBuildProfileExecutionTarget)?.profileName
    }
}
