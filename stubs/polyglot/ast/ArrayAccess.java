// Stands in for the host framework's polyglot.ast.ArrayAccess: a[i].
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class ArrayAccess extends Expr {
    protected final Expr array;
    protected final Expr index;

    public ArrayAccess(Position pos, Expr array, Expr index) {
        super(pos);
        this.array = array;
        this.index = index;
    }

    @Override
    protected List<Node> children() {
        return nodes(array, index);
    }
}
