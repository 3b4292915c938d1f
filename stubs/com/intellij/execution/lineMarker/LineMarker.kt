// Stand-in for the host IDE.
package com.intellij.execution.lineMarker

import com.intellij.psi.PsiElement

abstract class RunLineMarkerContributor {
    abstract fun getInfo(element: PsiElement): Info?

    class Info(val tooltip: String)
}
