// Stands in for the host framework's polyglot.types.InitializerInstance: an initializer block.
package polyglot.types;

public class InitializerInstance extends CodeInstance {
    InitializerInstance(TypeSystem ts, ClassType container, Flags flags) {
        super(ts, container, flags);
    }

    @Override
    public String toString() {
        return container + ".{initializer}";
    }
}
