/*
 * Shows run gutter markers only in files that belong to at least one executable Gradle native
 * target. The yes/no answer is held in a cached value created lazily per PsiFile, so every element
 * in a file reuses one target lookup until project roots change; when it is true, building the
 * marker is handed to the inherited two-argument getInfo.
 */
package com.jetbrains.cidr.cpp.gradle.execution;

import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.NotNullLazyKey;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.jetbrains.cidr.execution.CidrTargetRunConfigurationProducer;
import com.jetbrains.cidr.execution.CidrTargetRunLineMarkerProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GradleNativeTargetRunLineMarkerProvider extends CidrTargetRunLineMarkerProvider {

  // Per-file cache: whether the file belongs to any executable Gradle native target
  private static final NotNullLazyKey<CachedValue<Boolean>, PsiFile> ourHasExeTarget = NotNullLazyKey.create("HasExeTarget", file -> CachedValuesManager.getManager(file.getProject())
    .createCachedValue(() -> {
      // The producer maps a file to executable targets; an empty list means no such target
      // includes this file.
      CidrTargetRunConfigurationProducer instance = GradleNativeTargetRunConfigurationProducer.getGradleNativeInstance();
      // Recomputed when the project's roots change, so targets added or removed by a Gradle sync count.
      return new CachedValueProvider.Result<>(!instance.getExecutableTargetsForFile(file).isEmpty(), ProjectRootManager.getInstance(file.getProject()));
    }, false));

  @Nullable
  @Override
  public RunLineMarkerContributor.Info getInfo(@NotNull PsiElement e) {
    // Returning null puts no run marker on any element of a file without an executable target.
    return ourHasExeTarget.getValue(e.getContainingFile()).getValue() ? getInfo(e, true) : null;
  }
}
