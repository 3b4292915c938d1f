// Stand-in for the host IDE.
package com.intellij.build

import java.io.File

class FilePosition(val file: File, val startLine: Int, val startColumn: Int)
