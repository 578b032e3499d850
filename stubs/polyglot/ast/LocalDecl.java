// Stands in for the host framework's polyglot.ast.LocalDecl: a local variable declaration.
package polyglot.ast;

import java.util.List;

import polyglot.types.LocalInstance;
import polyglot.util.Position;

public class LocalDecl extends Stmt {
    protected final LocalInstance li;
    protected final Expr init;

    public LocalDecl(Position pos, LocalInstance li, Expr init) {
        super(pos);
        this.li = li;
        this.init = init;
    }

    public LocalInstance localInstance() {
        return li;
    }

    public Expr init() {
        return init;
    }

    /**
     * Skips the type node, which the library's LocalDecl visits first.
     */
    @Override
    protected List<Node> children() {
        return nodes(init);
    }
}
