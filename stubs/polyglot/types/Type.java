// Stands in for the host framework's polyglot.types.Type.
package polyglot.types;

public abstract class Type {
    protected final TypeSystem ts;

    protected Type(TypeSystem ts) {
        this.ts = ts;
    }

    public TypeSystem typeSystem() {
        return ts;
    }

    /** This type as a class type, or null if it is not one. */
    public ClassType toClass() {
        return null;
    }

    /** The stand-in has no array types. */
    public boolean isArray() {
        return false;
    }

    public boolean isSubtype(Type t) {
        return ts.isSubtype(this, t);
    }
}
