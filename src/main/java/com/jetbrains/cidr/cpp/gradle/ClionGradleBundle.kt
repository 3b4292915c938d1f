package com.jetbrains.cidr.cpp.gradle

import java.text.MessageFormat
import java.util.ResourceBundle

object ClionGradleBundle {
    private val bundle = ResourceBundle.getBundle("messages.ClionGradleBundle")

    fun message(key: String, vararg params: Any): String = MessageFormat.format(bundle.getString(key), *params)
}
