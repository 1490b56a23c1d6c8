package unnamed;

import java.io.Serializable;

public abstract class ReflectiveMember implements rU, Serializable {
    /**
     * Transient, so it is dropped on serialization. computeDelegate is the hook that supplies it.
     */
    public transient rU delegate;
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

    public final dn getKotlinClass() {
        Class cls = this.ownerClass;
        // Top-level members wrap the owner class in zh0 instead of resolving it through Or0.b.
        if (this.isTopLevel) {
            Or0.b.getClass();
            return new zh0(cls);
        }
        return Or0.b(cls);
    }

    public abstract rU computeDelegate();
}
