// Stands in for the host framework's polyglot.ast.Expr, with the type the host's type checker gives it.
package polyglot.ast;

import polyglot.types.Type;
import polyglot.util.Position;

public abstract class Expr extends Term {
    protected Expr(Position pos) {
        super(pos);
    }

    public abstract Type type();
}
