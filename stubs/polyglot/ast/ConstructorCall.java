// Stands in for the host framework's polyglot.ast.ConstructorCall: this(...) or super(...).
package polyglot.ast;

import java.util.List;

import polyglot.types.ConstructorInstance;
import polyglot.util.Enum;
import polyglot.util.Position;

public class ConstructorCall extends Stmt {
    public static class Kind extends Enum {
        private Kind(String name) {
            super(name);
        }
    }

    public static final Kind THIS = new Kind("this");
    public static final Kind SUPER = new Kind("super");

    protected final Kind kind;
    protected final ConstructorInstance ci;
    protected final List<Expr> arguments;

    public ConstructorCall(Position pos, Kind kind, ConstructorInstance ci, List<Expr> arguments) {
        super(pos);
        this.kind = kind;
        this.ci = ci;
        this.arguments = arguments;
    }

    public Kind kind() {
        return kind;
    }

    public ConstructorInstance constructorInstance() {
        return ci;
    }

    public List<Expr> arguments() {
        return arguments;
    }

    /**
     * The library's ConstructorCall also has a qualifier expression, visited before the arguments;
     * this stub has none.
     */
    @Override
    protected List<Node> children() {
        return nodes(arguments);
    }
}
