// Stand-in for the host IDE.
package com.intellij.openapi.project

import com.intellij.openapi.util.ModificationTracker
import com.jetbrains.cidr.execution.CidrBuildTarget

class Project {
    val targets = Targets()
}

class Targets : ArrayList<CidrBuildTarget>(), ModificationTracker {
    override val modificationCount get() = modCount.toLong()
}
