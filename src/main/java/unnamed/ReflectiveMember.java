/*
 * Abstract serializable KCallable that stores a receiver, owning class, name, signature and
 * top-level flag, and leaves the real callable to computeDelegate in subclasses. getKotlinClass
 * turns the owning class into a Kotlin package for top-level members and into a Kotlin class
 * otherwise.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

public abstract class ReflectiveMember implements KCallable, Serializable {
    /**
     * Because the field is transient, the delegate is not serialized and is null after
     * deserialization.
     */
    public transient KCallable delegate;
    public final Object receiver;
    public final Class ownerClass;
    public final String name;
    public final String signature;
    public final boolean isTopLevel;

    public ReflectiveMember(Object receiver, Class ownerClass, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.ownerClass = ownerClass;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public final KDeclarationContainer getKotlinClass() {
        Class cls = this.ownerClass;
        // Top-level members wrap the owner class in zh0 instead of resolving it through Reflection.getOrCreateKotlinClass.
        if (this.isTopLevel) {
            Or0.b.getClass();
            return Reflection.getOrCreateKotlinPackage(cls);
        }
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public abstract KCallable computeDelegate();
}
