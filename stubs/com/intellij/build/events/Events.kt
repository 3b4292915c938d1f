// Stand-in for the host IDE.
package com.intellij.build.events

interface BuildEvent

interface MessageEvent : BuildEvent {
    /**
     * Only two kinds here; IntelliJ's enum also has WARNING and others.
     */
    enum class Kind { ERROR, INFO }
}
