// Stand-in for the host IDE.
package org.jetbrains.plugins.gradle.util

import com.intellij.openapi.externalSystem.model.ProjectSystemId

object GradleConstants {
    val SYSTEM_ID = ProjectSystemId("GRADLE")
}
