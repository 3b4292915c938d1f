// Stand-in for the host IDE.
package com.intellij.openapi.externalSystem.model.task

class ExternalSystemTaskId
