// Stand-in for the host IDE.
package com.intellij.psi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ModificationTracker

fun interface CachedValue<T> {
    fun getValue(): T
}

fun interface CachedValueProvider<T> {
    fun compute(): Result<T>

    class Result<T>(val value: T, private vararg val dependencies: ModificationTracker) {
        private val counts = counts()

        fun isUpToDate() = counts == counts()

        private fun counts() = dependencies.map { it.modificationCount }
    }
}

object CachedValuesManager {
    @JvmStatic
    fun getManager(project: Project) = this

    /**
     * Ignores trackValue, which in IntelliJ makes the value itself a dependency.
     */
    fun <T> createCachedValue(provider: CachedValueProvider<T>, trackValue: Boolean): CachedValue<T> {
        var result: CachedValueProvider.Result<T>? = null
        return CachedValue { (result?.takeIf { it.isUpToDate() } ?: provider.compute().also { result = it }).value }
    }
}
