// Stands in for the host framework's polyglot.ast.Unary: a unary operator applied to an operand.
package polyglot.ast;

import java.util.List;

import polyglot.util.Enum;
import polyglot.util.Position;

public class Unary extends Expr {
    public static class Operator extends Enum {
        private Operator(String name) {
            super(name);
        }
    }

    /**
     * The library also defines POST_INC and POST_DEC, which this stub lacks.
     */
    public static final Operator POS = new Operator("+");
    public static final Operator NEG = new Operator("-");
    public static final Operator BIT_NOT = new Operator("~");
    public static final Operator NOT = new Operator("!");
    public static final Operator PRE_INC = new Operator("++");
    public static final Operator PRE_DEC = new Operator("--");

    protected final Operator operator;
    protected final Expr expr;

    public Unary(Position pos, Operator operator, Expr expr) {
        super(pos);
        this.operator = operator;
        this.expr = expr;
    }

    @Override
    protected List<Node> children() {
        return nodes(expr);
    }
}
