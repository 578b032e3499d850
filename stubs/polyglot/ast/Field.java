// Stands in for the host framework's polyglot.ast.Field: a field access; a null target is an implicit this or
package polyglot.ast;

// the class's own static field.
import java.util.List;

import polyglot.util.Position;

public class Field extends Expr {
    protected final Expr target;
    protected final String name;

    public Field(Position pos, Expr target, String name) {
        super(pos);
        this.target = target;
        this.name = name;
    }

    @Override
    protected List<Node> children() {
        return nodes(target);
    }
}
