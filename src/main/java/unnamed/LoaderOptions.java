/*
 * Holds the settings an image loader is built from: application context, request defaults, lazily
 * made memory and disk caches, and a component registry. Equality, hashing and the text form all
 * walk these fields in the same order, treating the event listener factory as always
 * EventListener.Factory.NONE and the logger as always null, so equal parts give equal objects and
 * equal hashes.
 */
package unnamed;

import android.content.Context;
import coil3.ComponentRegistry;
import coil3.EventListener;
import coil3.request.ImageRequest;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class LoaderOptions {
    public final Context application;
    public final ImageRequest.Defaults defaults;
    public final Lazy memoryCacheLazy;
    public final Lazy diskCacheLazy;
    public final ComponentRegistry componentRegistry;

    public LoaderOptions(Context application, ImageRequest.Defaults defaults, Lazy memoryCacheLazy, Lazy diskCacheLazy, ComponentRegistry componentRegistry) {
        this.application = application;
        this.defaults = defaults;
        this.memoryCacheLazy = memoryCacheLazy;
        this.diskCacheLazy = diskCacheLazy;
        this.componentRegistry = componentRegistry;
    }

    @Override
    public final boolean equals(Object other) {
        // Same instance short-cuts every field check.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoaderOptions)) {
            return false;
        }
        LoaderOptions options = (LoaderOptions) other;
        Context application = options.application;
        // Intrinsics.areEqual treats two null contexts as equal; the remaining fields use their
        // own equals.
        if (!Intrinsics.areEqual(this.application, application)) {
            return false;
        }
        if (!defaults.equals(options.defaults)) {
            return false;
        }
        if (!this.memoryCacheLazy.equals(options.memoryCacheLazy)) {
            return false;
        }
        if (!diskCacheLazy.equals(options.diskCacheLazy)) {
            return false;
        }
        // Both sides use the shared NONE factory, so this check passes for any pair.
        EventListener.Factory eventFactory = EventListener.Factory.NONE;
        if (!eventFactory.equals(eventFactory)) {
            return false;
        }
        if (!componentRegistry.equals(options.componentRegistry)) {
            return false;
        }
        // The logger slot is null on both sides, so this also always passes.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same fields in the same order, using the shared EventListener.Factory.NONE instance. The
     * logger's null slot adds nothing, only the final multiply by 31.
     */
    @Override
    public final int hashCode() {
        // Worked order: with field hashes a, d, m, k, f, c the result is
        // (((((a*31+d)*31+m)*31+k)*31+f)*31+c)*31, wrapping on int overflow.
        int result = this.application.hashCode() * 31;
        int result1 = (defaults.hashCode() + result) * 31;
        int result2 = (memoryCacheLazy.hashCode() + result1) * 31;
        int result3 = (diskCacheLazy.hashCode() + result2) * 31;
        int result4 = (EventListener.Factory.NONE.hashCode() + result3) * 31;
        return (componentRegistry.hashCode() + result4) * 31;
    }

    @Override
    public final String toString() {
        // The logger is always printed as null, and the factory is always the shared EventListener.Factory.NONE
        // instance.
        return "Options(application=" + application + ", defaults=" + defaults + ", memoryCacheLazy=" + memoryCacheLazy + ", diskCacheLazy=" + diskCacheLazy + ", eventListenerFactory=" + EventListener.Factory.NONE + ", componentRegistry=" + componentRegistry + ", logger=null)";
    }
}
