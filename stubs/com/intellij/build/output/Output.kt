// Stand-in for the host IDE.
package com.intellij.build.output

import com.intellij.build.events.BuildEvent
import java.util.function.Consumer

/**
 * Lacks IntelliJ's pushBack methods.
 */
interface BuildOutputInstantReader {
    val parentEventId: Any

    fun readLine(): String?
}

interface BuildOutputParser {
    fun parse(line: String, reader: BuildOutputInstantReader, messageConsumer: Consumer<in BuildEvent>): Boolean
}
