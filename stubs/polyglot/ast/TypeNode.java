// Stands in for the host framework's polyglot.ast.TypeNode: a type written in the source.
package polyglot.ast;

import polyglot.types.Type;
import polyglot.util.Position;

public class TypeNode extends Node {
    protected final Type type;

    public TypeNode(Position pos, Type type) {
        super(pos);
        this.type = type;
    }

    public Type type() {
        return type;
    }
}
