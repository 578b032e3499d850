// Stands in for the host framework's polyglot.ast.Assign.
package polyglot.ast;

import java.util.List;

import polyglot.types.Type;
import polyglot.util.Enum;
import polyglot.util.Position;

public class Assign extends Expr {
    /**
     * Polyglot's Assign.Operator also carries the matching binary operator, returned by
     * binaryOperator(). This stub's constants hold only their symbol.
     */
    public static class Operator extends Enum {
        private Operator(String name) {
            super(name);
        }
    }

    public static final Operator ASSIGN = new Operator("=");
    public static final Operator ADD_ASSIGN = new Operator("+=");
    public static final Operator SUB_ASSIGN = new Operator("-=");
    public static final Operator MUL_ASSIGN = new Operator("*=");
    public static final Operator DIV_ASSIGN = new Operator("/=");
    public static final Operator MOD_ASSIGN = new Operator("%=");
    public static final Operator BIT_AND_ASSIGN = new Operator("&=");
    public static final Operator BIT_OR_ASSIGN = new Operator("|=");
    public static final Operator BIT_XOR_ASSIGN = new Operator("^=");
    public static final Operator SHL_ASSIGN = new Operator("<<=");
    public static final Operator SHR_ASSIGN = new Operator(">>=");
    public static final Operator USHR_ASSIGN = new Operator(">>>=");

    protected final Expr left;
    protected final Operator operator;
    protected final Expr right;

    public Assign(Position pos, Expr left, Operator operator, Expr right) {
        super(pos);
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expr left() {
        return left;
    }

    public Operator operator() {
        return operator;
    }

    public Expr right() {
        return right;
    }

    @Override
    public Type type() {
        return left.type();
    }

    @Override
    protected List<Node> children() {
        return nodes(left, right);
    }
}
