// Stands in for the host framework's polyglot.ast.Catch: a catch clause.
package polyglot.ast;

import java.util.List;

import polyglot.types.Type;
import polyglot.util.Position;

public class Catch extends Stmt {
    protected final Formal formal;
    protected final Block body;

    public Catch(Position pos, Formal formal, Block body) {
        super(pos);
        this.formal = formal;
        this.body = body;
    }

    public Formal formal() {
        return formal;
    }

    public Block body() {
        return body;
    }

    public Type catchType() {
        return formal.localInstance().type();
    }

    @Override
    protected List<Node> children() {
        return nodes(formal, body);
    }
}
