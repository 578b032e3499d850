// Stands in for the host framework's polyglot.ast.Local: a use of a local variable.
package polyglot.ast;

import polyglot.types.LocalInstance;
import polyglot.types.Type;
import polyglot.util.Position;

public class Local extends Expr {
    protected final LocalInstance li;

    public Local(Position pos, LocalInstance li) {
        super(pos);
        this.li = li;
    }

    public LocalInstance localInstance() {
        return li;
    }

    @Override
    public Type type() {
        return li.type();
    }
}
