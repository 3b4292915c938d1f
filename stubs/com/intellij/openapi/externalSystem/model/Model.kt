// Stand-in for the host IDE.
package com.intellij.openapi.externalSystem.model

data class ProjectSystemId(val id: String)
