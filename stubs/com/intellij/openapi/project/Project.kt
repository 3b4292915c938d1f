// Stand-in for the host IDE.
package com.intellij.openapi.project

import com.jetbrains.cidr.execution.CidrBuildTarget

class Project {
    val targets = mutableListOf<CidrBuildTarget>()
}
