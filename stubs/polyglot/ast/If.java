// Stands in for the host framework's polyglot.ast.If.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class If extends Stmt {
    protected final Expr cond;
    protected final Stmt consequent;
    protected final Stmt alternative;

    public If(Position pos, Expr cond, Stmt consequent, Stmt alternative) {
        super(pos);
        this.cond = cond;
        this.consequent = consequent;
        this.alternative = alternative;
    }

    public Expr cond() {
        return cond;
    }

    public Stmt consequent() {
        return consequent;
    }

    /** The else branch, or null. */
    public Stmt alternative() {
        return alternative;
    }

    @Override
    protected List<Node> children() {
        return nodes(cond, consequent, alternative);
    }
}
