// Stands in for the host framework's polyglot.ast.Try.
package polyglot.ast;

import java.util.List;

import polyglot.util.Position;

public class Try extends Stmt {
    protected final Block tryBlock;
    protected final List<Catch> catchBlocks;
    protected final Block finallyBlock;

    public Try(Position pos, Block tryBlock, List<Catch> catchBlocks, Block finallyBlock) {
        super(pos);
        this.tryBlock = tryBlock;
        this.catchBlocks = catchBlocks;
        this.finallyBlock = finallyBlock;
    }

    public Block tryBlock() {
        return tryBlock;
    }

    public List<Catch> catchBlocks() {
        return catchBlocks;
    }

    /** The finally block, or null. */
    public Block finallyBlock() {
        return finallyBlock;
    }

    @Override
    protected List<Node> children() {
        return nodes(tryBlock, catchBlocks, finallyBlock);
    }
}
