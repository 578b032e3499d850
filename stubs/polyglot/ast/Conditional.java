// Stands in for the host framework's polyglot.ast.Conditional: c ? a : b.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class Conditional extends Expr {
    protected final Expr cond;
    protected final Expr consequent;
    protected final Expr alternative;

    public Conditional(Position pos, Expr cond, Expr consequent, Expr alternative) {
        super(pos);
        this.cond = cond;
        this.consequent = consequent;
        this.alternative = alternative;
    }

    @Override
    protected List<Node> children() {
        return nodes(cond, consequent, alternative);
    }
}
