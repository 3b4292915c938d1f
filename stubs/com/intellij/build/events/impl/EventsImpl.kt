// Stand-in for the host IDE.
package com.intellij.build.events.impl

import com.intellij.build.FilePosition
import com.intellij.build.events.MessageEvent

/**
 * Drops parentId; IntelliJ's class keeps it.
 */
class FileMessageEventImpl(
    parentId: Any,
    val kind: MessageEvent.Kind,
    val group: String,
    val message: String,
    val detailedMessage: String,
    val filePosition: FilePosition
) : MessageEvent
