// Stands in for the host framework's polyglot.types.PrimitiveType.
package polyglot.types;

public class PrimitiveType extends Type {
    private final String name;

    PrimitiveType(TypeSystem ts, String name) {
        super(ts);
        this.name = name;
    }

    public boolean isVoid() {
        return name.equals("void");
    }

    @Override
    public String toString() {
        return name;
    }
}
