// Stands in for the host framework's polyglot.ast.While.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class While extends Stmt {
    protected final Expr cond;
    protected final Stmt body;

    public While(Position pos, Expr cond, Stmt body) {
        super(pos);
        this.cond = cond;
        this.body = body;
    }

    public Expr cond() {
        return cond;
    }

    public Stmt body() {
        return body;
    }

    @Override
    protected List<Node> children() {
        return nodes(cond, body);
    }
}
