package com.torrara.noghteha;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt injector entry point for the application: the singleton component implements it and
 * NoghtehaApplication.injectDependencies() calls it once per process.
 */
@OriginatingElement(topLevelClass = NoghtehaApplication.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface NoghtehaApplication_GeneratedInjector {
    void injectNoghtehaApplication(NoghtehaApplication noghtehaApplication);
}
