package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import polyglot.types.CodeInstance;
import polyglot.util.Position;

/**
 * A statement of the points-to analysis, made by the registrar from a source construct of one
 * code body, and processed once per context the body is reached in.
 */
public abstract class PointsToStmt {
    /**
     * Source position of the construct, passed as the origin of every edge and call the statement
     * adds.
     */
    public final Position origin;
    /**
     * The body the statement was made from; call statements pass it on as the caller.
     */
    public final CodeInstance codeInstance;
    /** The variable the statement writes, or null. */
    protected final ReferenceVariable left;
    /** The variable the statement reads, or null. */
    protected final ReferenceVariable right;
    /** Whether only objects of left's type are written, as for a cast. */
    protected final boolean filter;

    /**
     * left and right may be null by kind: an allocation reads nothing, a throw writes nothing.
     */
    public PointsToStmt(Position origin, CodeInstance codeInstance, ReferenceVariable left,
            ReferenceVariable right, boolean filter) {
        this.origin = origin;
        this.codeInstance = codeInstance;
        this.left = left;
        this.right = right;
        this.filter = filter;
    }

    /**
     * Adds to g what the statement implies in context; returns true if g changed.
     */
    public abstract boolean process(CContext context, PointsToGraph g, StmtRegistrar registrar,
            HeapAbstractionFactory af, StmtAndContext sac);
}
