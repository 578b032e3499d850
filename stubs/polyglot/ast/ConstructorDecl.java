// Stands in for the host framework's polyglot.ast.ConstructorDecl.
package polyglot.ast;

import java.util.List;

import polyglot.types.ConstructorInstance;
import polyglot.types.ProcedureInstance;
import polyglot.util.Position;

public class ConstructorDecl extends ProcedureDecl {
    protected final ConstructorInstance ci;

    public ConstructorDecl(Position pos, ConstructorInstance ci, List<Formal> formals, Block body) {
        super(pos, formals, body);
        this.ci = ci;
    }

    public ConstructorInstance constructorInstance() {
        return ci;
    }

    @Override
    public ProcedureInstance procedureInstance() {
        return ci;
    }
}
