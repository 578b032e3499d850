// Stands in for the host framework's polyglot.ast.Eval: an expression statement.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class Eval extends Stmt {
    protected final Expr expr;

    public Eval(Position pos, Expr expr) {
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
