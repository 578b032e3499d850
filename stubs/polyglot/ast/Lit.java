// Stands in for the host framework's polyglot.ast.Lit: a literal.
package polyglot.ast;

import polyglot.util.Position;

public abstract class Lit extends Expr {
    protected Lit(Position pos) {
        super(pos);
    }
}
