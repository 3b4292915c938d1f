/*
 * Supplies the execution targets offered for a run configuration. Each entry of a
 * GradleAppRunConfiguration's buildProfiles becomes one GradleNativeBuildProfileExecutionTarget,
 * in list order, and any other configuration gets an empty list.
 */
package com.jetbrains.cidr.cpp.gradle.execution

import com.intellij.execution.ExecutionTarget
import com.intellij.execution.ExecutionTargetProvider
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Computable

class GradleNativeExecutionTargetProvider : ExecutionTargetProvider() {
    override fun getTargets(project: Project, settings: RunConfiguration): List<ExecutionTarget> {
        val config = settings as? GradleAppRunConfiguration
        if (config != null) {
            // buildProfiles is read inside a read action, so the profiles are listed while the
            // application read lock is held.
            return ApplicationManager.getApplication().runReadAction(Computable {
                config.buildProfiles.map {
                    GradleNativeBuildProfileExecutionTarget(it)
                }
            })
        }
        return emptyList()
    }
}
