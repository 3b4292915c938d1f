// Stand-in for the host IDE.
package com.intellij.psi.util

import com.intellij.openapi.project.Project

fun interface CachedValue<T> {
    fun getValue(): T
}

fun interface CachedValueProvider<T> {
    fun compute(): Result<T>

    class Result<T>(val value: T, vararg dependencies: Any)
}

object CachedValuesManager {
    @JvmStatic
    fun getManager(project: Project) = this

    fun <T> createCachedValue(provider: CachedValueProvider<T>, trackValue: Boolean): CachedValue<T> {
        val value by lazy { provider.compute().value }
        return CachedValue { value }
    }
}
