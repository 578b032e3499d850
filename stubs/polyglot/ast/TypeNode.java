// Stands in for the host framework's polyglot.ast.TypeNode: a type written in the source.
package polyglot.ast;

import polyglot.types.Type;
import polyglot.util.Position;

public class TypeNode extends Node {
    protected final Type type;
    protected final String name;

    public TypeNode(Position pos, Type type) {
        this(pos, type, String.valueOf(type));
    }

    /** A type named in the source, whose type the host's type checker would resolve. */
    public TypeNode(Position pos, Type type, String name) {
        super(pos);
        this.type = type;
        this.name = name;
    }

    public Type type() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
