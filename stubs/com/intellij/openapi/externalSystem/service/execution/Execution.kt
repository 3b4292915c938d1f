// Stand-in for the host IDE.
package com.intellij.openapi.externalSystem.service.execution

import com.intellij.build.output.BuildOutputParser
import com.intellij.openapi.externalSystem.model.ProjectSystemId
import com.intellij.openapi.externalSystem.model.task.ExternalSystemTaskId

interface ExternalSystemOutputParserProvider {
    fun getExternalSystemId(): ProjectSystemId

    fun getBuildOutputParsers(taskId: ExternalSystemTaskId): List<BuildOutputParser>
}
