// Stand-in for the host IDE.
package com.intellij.openapi.util

import java.util.function.Function

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class NlsSafe

fun interface Computable<T> {
    fun compute(): T
}

interface ModificationTracker {
    val modificationCount: Long
}

class NotNullLazyKey<T, H>(private val function: Function<H, T>) {
    private val values = HashMap<H, T>()

    fun getValue(holder: H): T = values.getOrPut(holder) { function.apply(holder) }

    companion object {
        /**
         * Ignores name; IntelliJ stores values in holder user data.
         */
        @JvmStatic
        fun <T, H> create(name: String, function: Function<H, T>) = NotNullLazyKey(function)
    }
}
