// Stands in for the host framework's polyglot.ast.Return.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class Return extends Stmt {
    protected final Expr expr;

    public Return(Position pos, Expr expr) {
        super(pos);
        this.expr = expr;
    }

    /** The returned expression, or null. */
    public Expr expr() {
        return expr;
    }

    @Override
    protected List<Node> children() {
        return nodes(expr);
    }
}
