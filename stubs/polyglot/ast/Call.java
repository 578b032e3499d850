// Stands in for the host framework's polyglot.ast.Call: a method call; its target is an expression, or a type node for a
package polyglot.ast;

// static call.
import java.util.List;

import polyglot.types.MethodInstance;
import polyglot.types.Type;
import polyglot.util.Position;

public class Call extends Expr {
    protected final Node target;
    protected final MethodInstance mi;
    protected final List<Expr> arguments;

    public Call(Position pos, Node target, MethodInstance mi, List<Expr> arguments) {
        super(pos);
        this.target = target;
        this.mi = mi;
        this.arguments = arguments;
    }

    public Node target() {
        return target;
    }

    public MethodInstance methodInstance() {
        return mi;
    }

    public List<Expr> arguments() {
        return arguments;
    }

    @Override
    public Type type() {
        return mi.returnType();
    }

    @Override
    protected List<Node> children() {
        return nodes(target, arguments);
    }
}
