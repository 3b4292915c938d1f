// Example host in the IDE's place: it loads META-INF/plugin.xml and drives its extensions.
package host

import com.intellij.build.events.impl.FileMessageEventImpl
import com.intellij.build.output.BuildOutputInstantReader
import com.intellij.execution.ExecutionTargetProvider
import com.intellij.execution.lineMarker.RunLineMarkerContributor
import com.intellij.openapi.externalSystem.model.task.ExternalSystemTaskId
import com.intellij.openapi.externalSystem.service.execution.ExternalSystemOutputParserProvider
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.jetbrains.cidr.cpp.gradle.execution.GradleAppRunConfiguration
import com.jetbrains.cidr.execution.CidrBuildTarget
import org.jetbrains.plugins.gradle.util.GradleConstants
import java.io.File

fun loadExtensions(): Map<String, Any> {
    val plugin = Thread.currentThread().contextClassLoader.getResource("META-INF/plugin.xml")!!.readText()
    // Each tag name maps to one instance, so a repeated tag keeps only its last implementation,
    // while IntelliJ keeps every extension registered for a point.
    return Regex("<(\\w+) implementation=\"([\\w.]+)\"").findAll(plugin).associate {
        it.groupValues[1] to Class.forName(it.groupValues[2]).getDeclaredConstructor().newInstance()
    }
}

fun main() {
    val extensions = loadExtensions()
    val project = Project()
    val files = HashMap<String, PsiFile>()
    generateSequence(::readLine).filter { it.isNotBlank() }.map { it.trim().split(Regex("\\s+")) }.forEach { words ->
        when (words[0]) {
            "target" -> project.targets += CidrBuildTarget(words[1], words[2] == "exe", words.drop(3))
            "run" -> {
                val configuration = GradleAppRunConfiguration(words.drop(1))
                (extensions["executionTargetProvider"] as ExecutionTargetProvider).getTargets(project, configuration)
                    .filter { it.canRun(configuration) }.forEach { println("${it.getId()} ${it.getDisplayName()}") }
            }
            "open" -> {
                val file = files.getOrPut(words[1]) { PsiFile(words[1], project) }
                val markers = extensions["runLineMarkerContributor"] as RunLineMarkerContributor
                words.drop(2).forEach { println("$it: ${markers.getInfo(PsiElement(it, file))?.tooltip ?: "no marker"}") }
            }
            "build" -> build(File(words[1]).readLines(), extensions["externalSystemOutputParserProvider"] as ExternalSystemOutputParserProvider)
        }
    }
}

private fun build(lines: List<String>, provider: ExternalSystemOutputParserProvider) {
    if (provider.getExternalSystemId() != GradleConstants.SYSTEM_ID) return
    val parsers = provider.getBuildOutputParsers(ExternalSystemTaskId())
    var next = 0
    val reader = object : BuildOutputInstantReader {
        override val parentEventId = "build"

        override fun readLine() = lines.getOrNull(next++)
    }
    while (next < lines.size) {
        val start = next + 1
        val line = lines[next]
        if (parsers.none { next = start; it.parse(line, reader) { e -> printEvent(e as FileMessageEventImpl) } }) next = start
    }
}

private fun printEvent(event: FileMessageEventImpl) = with(event.filePosition) {
    println("${event.kind} ${event.group} $file:$startLine:$startColumn ${event.message}")
}
