// Stands in for the host framework's polyglot.types.ProcedureInstance: a method or constructor
// with its formal types and declared throw types.
package polyglot.types;

import java.util.List;

public abstract class ProcedureInstance extends CodeInstance {
    protected final List<Type> formalTypes;
    protected final List<ClassType> throwTypes;

    protected ProcedureInstance(TypeSystem ts, ClassType container, Flags flags,
            List<Type> formalTypes, List<ClassType> throwTypes) {
        super(ts, container, flags);
        this.formalTypes = formalTypes;
        this.throwTypes = throwTypes;
    }

    public List<Type> formalTypes() {
        return formalTypes;
    }

    public List<ClassType> throwTypes() {
        return throwTypes;
    }

    public abstract String signature();

    protected String signature(String name) {
        StringBuilder sb = new StringBuilder(name).append("(");
        for (int i = 0; i < formalTypes.size(); i++) {
            sb.append(i == 0 ? "" : ",").append(formalTypes.get(i));
        }
        return sb.append(")").toString();
    }

    @Override
    public String toString() {
        return container + "." + signature();
    }
}
