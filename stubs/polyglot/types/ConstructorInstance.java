// Stands in for the host framework's polyglot.types.ConstructorInstance.
package polyglot.types;

import java.util.List;

public class ConstructorInstance extends ProcedureInstance {
    ConstructorInstance(TypeSystem ts, ClassType container, Flags flags, List<Type> formalTypes,
            List<ClassType> throwTypes) {
        super(ts, container, flags, formalTypes, throwTypes);
    }

    @Override
    public String signature() {
        return signature(container.name().substring(container.name().lastIndexOf('.') + 1));
    }
}
