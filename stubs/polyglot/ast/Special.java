// Stands in for the host framework's polyglot.ast.Special: this or super.
package polyglot.ast;

import polyglot.types.ClassType;
import polyglot.types.Type;
import polyglot.util.Position;

public class Special extends Expr {
    /**
     * These reuse ConstructorCall's kinds; the library's Special declares its own Kind class.
     */
    public static final ConstructorCall.Kind THIS = ConstructorCall.THIS;
    public static final ConstructorCall.Kind SUPER = ConstructorCall.SUPER;

    protected final ConstructorCall.Kind kind;
    protected final ClassType type;

    public Special(Position pos, ConstructorCall.Kind kind, ClassType type) {
        super(pos);
        this.kind = kind;
        this.type = type;
    }

    public ConstructorCall.Kind kind() {
        return kind;
    }

    @Override
    public Type type() {
        return type;
    }
}
