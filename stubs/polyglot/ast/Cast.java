// Stands in for the host framework's polyglot.ast.Cast.
package polyglot.ast;

import java.util.List;

import polyglot.types.Type;
import polyglot.util.Position;

public class Cast extends Expr {
    protected final TypeNode castType;
    protected final Expr expr;

    public Cast(Position pos, TypeNode castType, Expr expr) {
        super(pos);
        this.castType = castType;
        this.expr = expr;
    }

    public TypeNode castType() {
        return castType;
    }

    public Expr expr() {
        return expr;
    }

    @Override
    public Type type() {
        return castType.type();
    }

    @Override
    protected List<Node> children() {
        // Unlike the library's Cast, the cast type node is not visited.
        return nodes(expr);
    }
}
