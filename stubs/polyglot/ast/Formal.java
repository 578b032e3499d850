// Stands in for the host framework's polyglot.ast.Formal: a formal parameter or catch parameter.
package polyglot.ast;

import polyglot.types.LocalInstance;
import polyglot.util.Position;

public class Formal extends Node {
    protected final LocalInstance li;

    public Formal(Position pos, LocalInstance li) {
        super(pos);
        this.li = li;
    }

    public LocalInstance localInstance() {
        return li;
    }
}
