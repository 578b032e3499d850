// Stands in for the host framework's polyglot.types.ClassType: a class with its superclass and the
// methods declared in it.
package polyglot.types;

import java.util.ArrayList;
import java.util.List;

public class ClassType extends Type {
    private final String name;
    private final ClassType superType;
    private final List<MethodInstance> methods = new ArrayList<MethodInstance>();

    ClassType(TypeSystem ts, String name, ClassType superType) {
        super(ts);
        this.name = name;
        this.superType = superType;
    }

    public String name() {
        return name;
    }

    public ClassType superType() {
        return superType;
    }

    public List<MethodInstance> methods() {
        return methods;
    }

    @Override
    public ClassType toClass() {
        return this;
    }

    @Override
    public String toString() {
        return name;
    }
}
