// Stands in for the host framework's polyglot.ast.MethodDecl.
package polyglot.ast;

import java.util.List;

import polyglot.types.MethodInstance;
import polyglot.types.ProcedureInstance;
import polyglot.util.Position;

public class MethodDecl extends ProcedureDecl {
    protected final MethodInstance mi;

    public MethodDecl(Position pos, MethodInstance mi, List<Formal> formals, Block body) {
        super(pos, formals, body);
        this.mi = mi;
    }

    public MethodInstance methodInstance() {
        return mi;
    }

    public String name() {
        return mi.name();
    }

    @Override
    public ProcedureInstance procedureInstance() {
        return mi;
    }
}
