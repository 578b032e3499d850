// Stands in for the host framework's polyglot.ast.Instanceof: e instanceof T.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class Instanceof extends Expr {
    protected final Expr expr;
    protected final TypeNode compareType;

    public Instanceof(Position pos, Expr expr, TypeNode compareType) {
        super(pos);
        this.expr = expr;
        this.compareType = compareType;
    }

    @Override
    protected List<Node> children() {
        return nodes(expr);
    }
}
