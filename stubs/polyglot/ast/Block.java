// Stands in for the host framework's polyglot.ast.Block.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class Block extends Stmt {
    protected final List<Stmt> statements;

    public Block(Position pos, List<Stmt> statements) {
        super(pos);
        this.statements = statements;
    }

    public List<Stmt> statements() {
        return statements;
    }

    @Override
    protected List<Node> children() {
        return nodes(statements);
    }
}
