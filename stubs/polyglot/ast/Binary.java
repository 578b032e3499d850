// Stands in for the host framework's polyglot.ast.Binary: a binary operator applied to two operands.
package polyglot.ast;

import java.util.List;

import polyglot.util.Enum;
import polyglot.util.Position;

public class Binary extends Expr {
    /**
     * Polyglot's Binary.Operator also carries a Precedence, returned by precedence(). This stub's
     * constants hold only their symbol.
     */
    public static class Operator extends Enum {
        private Operator(String name) {
            super(name);
        }
    }

    public static final Operator MUL = new Operator("*");
    public static final Operator DIV = new Operator("/");
    public static final Operator MOD = new Operator("%");
    public static final Operator ADD = new Operator("+");
    public static final Operator SUB = new Operator("-");
    public static final Operator SHL = new Operator("<<");
    public static final Operator SHR = new Operator(">>");
    public static final Operator USHR = new Operator(">>>");
    public static final Operator LT = new Operator("<");
    public static final Operator GT = new Operator(">");
    public static final Operator LE = new Operator("<=");
    public static final Operator GE = new Operator(">=");
    public static final Operator EQ = new Operator("==");
    public static final Operator NE = new Operator("!=");
    public static final Operator BIT_AND = new Operator("&");
    public static final Operator BIT_XOR = new Operator("^");
    public static final Operator BIT_OR = new Operator("|");
    public static final Operator COND_AND = new Operator("&&");
    public static final Operator COND_OR = new Operator("||");

    protected final Expr left;
    protected final Operator operator;
    protected final Expr right;

    public Binary(Position pos, Expr left, Operator operator, Expr right) {
        super(pos);
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    @Override
    protected List<Node> children() {
        return nodes(left, right);
    }
}
