// Stands in for the host framework's polyglot.types.CodeInstance: a method, constructor or
// initializer as the type checker knows it.
package polyglot.types;

public abstract class CodeInstance {
    protected final TypeSystem ts;
    protected final ClassType container;
    protected final Flags flags;

    protected CodeInstance(TypeSystem ts, ClassType container, Flags flags) {
        this.ts = ts;
        this.container = container;
        this.flags = flags;
    }

    public TypeSystem typeSystem() {
        return ts;
    }

    public ClassType container() {
        return container;
    }

    public Flags flags() {
        return flags;
    }
}
