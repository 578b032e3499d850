// Stands in for the host framework's polyglot.ast.Stmt.
package polyglot.ast;

import polyglot.util.Position;

public abstract class Stmt extends Term {
    protected Stmt(Position pos) {
        super(pos);
    }
}
