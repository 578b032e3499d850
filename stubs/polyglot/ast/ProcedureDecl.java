// Stands in for the host framework's polyglot.ast.ProcedureDecl: a method or constructor declaration.
package polyglot.ast;

import java.util.List;

import polyglot.types.CodeInstance;
import polyglot.types.ProcedureInstance;
import polyglot.util.Position;

public abstract class ProcedureDecl extends CodeDecl {
    protected final List<Formal> formals;

    protected ProcedureDecl(Position pos, List<Formal> formals, Block body) {
        super(pos, body);
        this.formals = formals;
    }

    public List<Formal> formals() {
        return formals;
    }

    public abstract ProcedureInstance procedureInstance();

    @Override
    public CodeInstance codeInstance() {
        return procedureInstance();
    }

    /**
     * Unlike the library, return type and throws type nodes are not visited.
     */
    @Override
    protected List<Node> children() {
        return nodes(formals, body);
    }

    @Override
    public String toString() {
        return procedureInstance().toString();
    }
}
