// Stand-in for the host IDE.
package com.intellij.openapi.roots

import com.intellij.openapi.project.Project

object ProjectRootManager {
    /**
     * Returns the target list here, not IntelliJ's ProjectRootManager.
     */
    @JvmStatic
    fun getInstance(project: Project) = project.targets
}
