// Stands in for the host framework's polyglot.ast.New: an instance creation expression.
package polyglot.ast;

import java.util.List;

import polyglot.types.ConstructorInstance;
import polyglot.types.Type;
import polyglot.util.Position;

public class New extends Expr {
    protected final ConstructorInstance ci;
    protected final List<Expr> arguments;

    public New(Position pos, ConstructorInstance ci, List<Expr> arguments) {
        super(pos);
        this.ci = ci;
        this.arguments = arguments;
    }

    public ConstructorInstance constructorInstance() {
        return ci;
    }

    public List<Expr> arguments() {
        return arguments;
    }

    @Override
    public Type type() {
        return ci.container();
    }

    /**
     * Unlike the library, the qualifier, type node and anonymous body aren't visited.
     */
    @Override
    protected List<Node> children() {
        return nodes(arguments);
    }
}
