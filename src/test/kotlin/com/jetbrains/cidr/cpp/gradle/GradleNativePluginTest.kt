/*
 * Tests the execution target provider, run line marker contributor and build output parser that
 * the plugin declares, loading them through the host's loadExtensions, which reads
 * META-INF/plugin.xml and instantiates each implementation under its tag name. Each test casts the
 * entry for its tag to the IDE type and drives it with stub projects, PSI elements and compiler
 * output. The parse helper feeds output lines to the single Gradle build output parser and
 * collects every event it emits into events. JUnit creates a new instance for each test method, so
 * events starts empty in every test.
 */
package com.jetbrains.cidr.cpp.gradle

import com.intellij.build.events.MessageEvent
import com.intellij.build.events.impl.FileMessageEventImpl
import com.intellij.build.output.BuildOutputInstantReader
import com.intellij.execution.ExecutionTargetProvider
import com.intellij.execution.configurations.RunConfiguration
import com.intellij.execution.lineMarker.RunLineMarkerContributor
import com.intellij.openapi.externalSystem.model.task.ExternalSystemTaskId
import com.intellij.openapi.externalSystem.service.execution.ExternalSystemOutputParserProvider
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.gradle.execution.GradleAppRunConfiguration
import com.jetbrains.cidr.cpp.gradle.execution.GradleNativeBuildProfileExecutionTarget
import com.jetbrains.cidr.execution.CidrBuildTarget
import host.loadExtensions
import org.jetbrains.plugins.gradle.util.GradleConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class GradleNativePluginTest {
    /**
     * The files must really exist, because the tests expect a message about a missing file to stay
     * unparsed.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val extensions = loadExtensions()
    private val outputParsers = extensions["externalSystemOutputParserProvider"] as ExternalSystemOutputParserProvider
    private val events = mutableListOf<FileMessageEventImpl>()

    @Test
    fun offersOneTargetPerBuildProfileOfAGradleAppRunConfiguration() {
        val provider = extensions["executionTargetProvider"] as ExecutionTargetProvider
        val configuration = GradleAppRunConfiguration(listOf("debug", "release"))
        val other = object : RunConfiguration {}
        val targets = provider.getTargets(Project(), configuration)
        // Each target is described by id, display name and profile name; the expected list fixes
        // their order to that of buildProfiles and the id to the GradleNativeBuildProfile: prefix.
        val described = targets.map { listOf(it.getId(), it.getDisplayName(), GradleNativeBuildProfileExecutionTarget.getProfileName(it)) }
        assertEquals(listOf("debug", "release").map { listOf("GradleNativeBuildProfile:$it", it, it) }, described)
        // Every target must accept the configuration it came from and refuse an unrelated one.
        assertTrue(targets.all { it.canRun(configuration) && !it.canRun(other) })
        // A configuration that is not a GradleAppRunConfiguration gets no targets at all.
        assertTrue(provider.getTargets(Project(), other).isEmpty())
    }

    @Test
    fun marksMainOnlyInSourcesOfExecutableTargets() {
        val markers = extensions["runLineMarkerContributor"] as RunLineMarkerContributor
        val project = Project()
        val main = PsiElement("main", PsiFile("main.cpp", project))
        assertNull(markers.getInfo(main))
        // main.cpp belongs to the executable app and util.cpp only to the non-executable core, so
        // only the main in main.cpp may get a marker.
        project.targets += listOf(CidrBuildTarget("app", true, listOf("main.cpp")), CidrBuildTarget("core", false, listOf("util.cpp")))
        assertNotNull(markers.getInfo(main))
        assertNull(markers.getInfo(PsiElement("main", PsiFile("util.cpp", project))))
        // After clearing, the same element must lose its marker again, so the answer has to follow
        // later changes to the project's targets.
        project.targets.clear()
        assertNull(markers.getInfo(main))
    }

    private fun parse(vararg lines: String): Boolean {
        // lines[0] is passed to parse as the current line; the reader then hands out the remaining
        // lines in order and null once they run out.
        var next = 1
        val reader = object : BuildOutputInstantReader {
            override val parentEventId = "task"
            override fun readLine() = lines.getOrNull(next++)
        }
        // single throws unless the provider returns exactly one parser; each emitted event is cast
        // to FileMessageEventImpl and stored, and the returned Boolean tells whether the parser
        // took the line.
        return outputParsers.getBuildOutputParsers(ExternalSystemTaskId()).single()
            .parse(lines[0], reader) { events += it as FileMessageEventImpl }
    }

    @Test
    fun compilerMessagesBecomeFileMessagesAtZeroBasedPositions() {
        assertEquals(GradleConstants.SYSTEM_ID, outputParsers.getExternalSystemId())
        val source = folder.newFile("a.cpp")
        // A diagnostic followed by its source line and caret line, with position 12:5 counted from
        // one.
        val lines = arrayOf("$source:12:5: error: expected ';'", "  int x", "    ^~")
        assertTrue(parse(*lines))
        val event = events.single().run { listOf(kind, group, message, detailedMessage, filePosition.file, filePosition.startLine, filePosition.startColumn) }
        // 11 and 4 are 12 and 5 minus one; the detailed message is all three lines joined with
        // newlines, and the group is C++ compiler.
        assertEquals(listOf(MessageEvent.Kind.ERROR, "C++ compiler", "expected ';'", lines.joinToString("\n"), source, 11, 4), event)

        // A note becomes an INFO event; events.last() is this second event, after the error above.
        assertTrue(parse("$source:3:1: note: declared here", "int x;", "^"))
        assertEquals(MessageEvent.Kind.INFO, events.last().kind)
    }

    @Test
    fun otherCompilerLinesAreLeftUnparsed() {
        val source = folder.newFile("a.cpp")
        // Each call below must be refused: a non-C++ file, a file that does not exist, a
        // non-numeric line, the warning severity, a following line without a caret, and a blank
        // line between message and caret.
        assertFalse(parse("${folder.newFile("a.txt")}:1:1: error: m", "^"))
        assertFalse(parse("${folder.root}/missing.cpp:1:1: error: m", "^"))
        assertFalse(parse("$source:x:1: error: m", "^"))
        assertFalse(parse("$source:1:1: warning: m", "^"))
        assertFalse(parse("$source:1:1: error: m", "int x"))
        assertFalse(parse("$source:1:1: error: m", "", "^"))
        // None of the refused lines may emit an event either.
        assertEquals(emptyList<FileMessageEventImpl>(), events)
    }
}
