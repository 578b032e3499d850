// Stands in for the host framework's polyglot.types.LocalInstance: a local variable or formal.
package polyglot.types;

public class LocalInstance {
    private final Type type;
    private final String name;

    LocalInstance(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public Type type() {
        return type;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
