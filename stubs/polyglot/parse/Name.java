// Stands in for the host framework's polyglot.parse.Name: a possibly qualified name that the
// parser has not yet resolved to an expression or a type.
package polyglot.parse;

import polyglot.ast.Expr;
import polyglot.ast.NodeFactory;
import polyglot.ast.TypeNode;
import polyglot.util.Position;

public class Name {
    private final NodeFactory nf;
    private final Position pos;
    private final Name prefix;
    private final String name;

    public Name(NodeFactory nf, Position pos, Name prefix, String name) {
        this.nf = nf;
        this.pos = pos;
        this.prefix = prefix;
        this.name = name;
    }

    /** The name as a field of its prefix, or of the enclosing class where it has none. */
    public Expr toExpr() {
        return nf.Field(pos, prefix == null ? null : prefix.toExpr(), name);
    }

    public TypeNode toType() {
        return nf.TypeNodeFromQualifiedName(pos, toString());
    }

    @Override
    public String toString() {
        return prefix == null ? name : prefix + "." + name;
    }
}
