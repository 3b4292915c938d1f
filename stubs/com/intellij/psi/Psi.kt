// Stand-in for the host IDE.
package com.intellij.psi

import com.intellij.openapi.project.Project

open class PsiElement(val text: String, private val file: PsiFile?) {
    fun getContainingFile(): PsiFile = file ?: this as PsiFile
}

class PsiFile(val name: String, val project: Project) : PsiElement(name, null)
