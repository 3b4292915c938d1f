// Stand-in for the host IDE.
package com.jetbrains.cidr.execution

import com.intellij.execution.lineMarker.RunLineMarkerContributor
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile

class CidrBuildTarget(val name: String, val isExecutable: Boolean, val sourceFiles: List<String>)

open class CidrTargetRunConfigurationProducer {
    fun getExecutableTargetsForFile(file: PsiFile): List<CidrBuildTarget> =
        file.project.targets.filter { it.isExecutable && file.name in it.sourceFiles }
}

abstract class CidrTargetRunLineMarkerProvider : RunLineMarkerContributor() {
    protected fun getInfo(element: PsiElement, hasTargets: Boolean): Info? =
        if (hasTargets && element.text == "main") Info("Run") else null
}
