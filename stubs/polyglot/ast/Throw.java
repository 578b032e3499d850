// Stands in for the host framework's polyglot.ast.Throw.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class Throw extends Stmt {
    protected final Expr expr;

    public Throw(Position pos, Expr expr) {
        super(pos);
        this.expr = expr;
    }

    public Expr expr() {
        return expr;
    }

    @Override
    protected List<Node> children() {
        return nodes(expr);
    }
}
