// Stand-in for the host IDE.
package com.intellij.execution

import com.intellij.execution.configurations.RunConfiguration
import com.intellij.openapi.project.Project
import javax.swing.Icon

abstract class ExecutionTarget {
    abstract fun getId(): String

    abstract fun getDisplayName(): String

    abstract fun getIcon(): Icon?

    abstract fun canRun(configuration: RunConfiguration): Boolean
}

abstract class ExecutionTargetProvider {
    abstract fun getTargets(project: Project, settings: RunConfiguration): List<ExecutionTarget>
}
