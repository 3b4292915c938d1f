/*
 * Looks up text by key in the messages.ClionGradleBundle bundle; a missing key throws.
 */
package com.jetbrains.cidr.cpp.gradle

import java.util.ResourceBundle

object ClionGradleBundle {
    private val bundle = ResourceBundle.getBundle("messages.ClionGradleBundle")

    fun message(key: String): String = bundle.getString(key)
}
