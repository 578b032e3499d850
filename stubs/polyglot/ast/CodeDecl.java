// Stands in for the host framework's polyglot.ast.CodeDecl: a method, constructor or initializer.
package polyglot.ast;

import polyglot.util.Position;

public abstract class CodeDecl extends Term implements CodeNode {
    protected final Block body;

    protected CodeDecl(Position pos, Block body) {
        super(pos);
        this.body = body;
    }

    public Block body() {
        return body;
    }
}
