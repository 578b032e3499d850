// Stands in for the host framework's polyglot.types.MethodInstance.
package polyglot.types;

import java.util.List;

public class MethodInstance extends ProcedureInstance {
    private final Type returnType;
    private final String name;

    MethodInstance(TypeSystem ts, ClassType container, Flags flags, Type returnType, String name,
            List<Type> formalTypes, List<ClassType> throwTypes) {
        super(ts, container, flags, formalTypes, throwTypes);
        this.returnType = returnType;
        this.name = name;
    }

    public Type returnType() {
        return returnType;
    }

    public String name() {
        return name;
    }

    @Override
    public String signature() {
        return signature(name);
    }
}
