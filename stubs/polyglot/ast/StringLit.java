// Stands in for the host framework's polyglot.ast.StringLit: a string literal.
package polyglot.ast;

import polyglot.util.Position;

public class StringLit extends Lit {
    protected final String value;

    public StringLit(Position pos, String value) {
        super(pos);
        this.value = value;
    }

    public String value() {
        return value;
    }
}
