// Stands in for the host framework's polyglot.ast.Expr, with the type the host's type checker gives it.
package polyglot.ast;

import polyglot.types.Type;
import polyglot.util.Position;

public abstract class Expr extends Term {
    protected Expr(Position pos) {
        super(pos);
    }

    /**
     * The expression's type: nodes made from the type checker's instances give theirs; the others
     * have none, as the host's type checker would set it and the stand-in has none.
     */
    public Type type() {
        return null;
    }
}
