/*
 * Recognizes compiler diagnostics in build output of the form path:line:column:kind: message,
 * where kind is note or error, and turns each into a message event tied to a file position. parse
 * finds four colons, skipping a drive-letter colon at index 1. It rejects the line unless line and
 * column are integers and the path ends in .cpp or .h and names an existing file. It then pulls
 * following lines from the reader until a caret line closes the block, and the joined block
 * becomes the event's detail text.
 */
package com.jetbrains.cidr.cpp.gradle.execution.build.output

import com.intellij.build.FilePosition
import com.intellij.build.events.BuildEvent
import com.intellij.build.events.MessageEvent
import com.intellij.build.events.impl.FileMessageEventImpl
import com.intellij.build.output.BuildOutputInstantReader
import com.intellij.build.output.BuildOutputParser
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.cidr.cpp.gradle.ClionGradleBundle
import java.io.File
import java.util.function.Consumer

class CppCompilerOutputParser : BuildOutputParser {
    override fun parse(
        line: @NlsSafe String,
        reader: BuildOutputInstantReader,
        messageConsumer: Consumer<in BuildEvent>
    ): Boolean {
        // For C:\src\a.cpp:10:5: error: x the first colon is at index 1, so the search restarts
        // after it and index1 lands on the colon after a.cpp.
        val index1 = run {
            val index = line.indexOf(':')
            if (index == 1) {
                // Windows disk name
                line.indexOf(':', index + 1)
            } else index
        }
        if (index1 < 0) return false
        val index2 = line.indexOf(':', index1 + 1)
        if (index2 < 0) return false
        val index3 = line.indexOf(':', index2 + 1)
        if (index3 < 0) return false
        val index4 = line.indexOf(':', index3 + 1)
        if (index4 < 0) return false

        val lineNumber = try {
            getLinePart(line, index1 + 1, index2).toInt()
        }
        catch (_: NumberFormatException) {
            return false
        }

        val column = try {
            getLinePart(line, index2 + 1, index3).toInt()
        }
        catch (_: NumberFormatException) {
            return false
        }
        if (column < 0) return false

        val filePath = getLinePart(line, 0, index1)
        if (!filePath.endsWith(".cpp", ignoreCase = true) && !filePath.endsWith(".h", ignoreCase = true)) return false
        val file = File(filePath)
        if (!file.isFile) return false

        val kind = parseKind(getLinePart(line, index3 + 1, index4))
        if (kind != null) {
            val message = line.substring(index4 + 1).trim(' ')
            val messageList = mutableListOf(line)
            while (true) {
                // If the output ends, or a blank line comes before the caret line, the whole
                // message is dropped and false is returned.
                val nextLine = reader.readLine() ?: return false
                if (nextLine.isEmpty()) {
                    return false
                }
                messageList += nextLine
                // the caret line closes the compiler message
                if (nextLine.trimStart(' ').trimEnd('~') == "^") {
                    break
                }
            }
            val messages = messageList.joinToString("\n")
            // Line and column are reduced by one for FilePosition, so 10:5 in the output becomes
            // 9:4.
            messageConsumer.accept(
                FileMessageEventImpl(
                    reader.parentEventId,
                    kind,
                    ClionGradleBundle.message("cpp.compiler.message.group"),
                    message,
                    messages,
                    FilePosition(file, lineNumber - 1, column - 1)
                )
            )
            return true
        }
        return false
    }

    private fun getLinePart(line: @NlsSafe String, start: Int, end: Int): String {
        return line.substring(start, end).trim(' ')
    }

    /**
     * Any other kind text, such as warning, yields null, and parse then rejects the line.
     */
    private fun parseKind(kind: String): MessageEvent.Kind? {
        return when (kind) {
            "note" -> MessageEvent.Kind.INFO
            "error" -> MessageEvent.Kind.ERROR
            else -> null
        }
    }
}
