// Stand-in for the host IDE.
package com.intellij.openapi.application

import com.intellij.openapi.util.Computable

object Application {
    /**
     * Skips IntelliJ's read lock.
     */
    fun <T> runReadAction(computable: Computable<T>): T = computable.compute()
}

object ApplicationManager {
    fun getApplication() = Application
}
