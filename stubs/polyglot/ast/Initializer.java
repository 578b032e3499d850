// Stands in for the host framework's polyglot.ast.Initializer: an initializer block of a class.
package polyglot.ast;

import java.util.List;

import polyglot.types.CodeInstance;
import polyglot.types.InitializerInstance;
import polyglot.util.Position;

public class Initializer extends CodeDecl {
    protected final InitializerInstance ii;

    public Initializer(Position pos, InitializerInstance ii, Block body) {
        super(pos, body);
        this.ii = ii;
    }

    public InitializerInstance initializerInstance() {
        return ii;
    }

    @Override
    public CodeInstance codeInstance() {
        return ii;
    }

    @Override
    protected List<Node> children() {
        return nodes(body);
    }

    @Override
    public String toString() {
        return ii.toString();
    }
}
