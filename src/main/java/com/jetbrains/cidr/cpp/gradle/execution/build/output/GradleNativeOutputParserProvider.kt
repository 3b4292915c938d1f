/*
 * Registers the C++ compiler output parser for Gradle tasks. For the Gradle system id, every task
 * gets a newly created CppCompilerOutputParser as its only build output parser.
 */
package com.jetbrains.cidr.cpp.gradle.execution.build.output

import com.intellij.build.output.BuildOutputParser
import com.intellij.openapi.externalSystem.model.ProjectSystemId
import com.intellij.openapi.externalSystem.model.task.ExternalSystemTaskId
import com.intellij.openapi.externalSystem.service.execution.ExternalSystemOutputParserProvider
import org.jetbrains.plugins.gradle.util.GradleConstants

class GradleNativeOutputParserProvider : ExternalSystemOutputParserProvider {
    override fun getExternalSystemId(): ProjectSystemId = GradleConstants.SYSTEM_ID

    override fun getBuildOutputParsers(taskId: ExternalSystemTaskId): List<BuildOutputParser> {
        return listOf(CppCompilerOutputParser())
    }
}
