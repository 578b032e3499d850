/*
 * Models a throw statement. In each context, the thrown variable's replica is passed to
 * StmtProcedureCall.checkThrown, along with the thrown expression's static class, the enclosing
 * catch clauses and the code's exception outlets, all in that context. checkThrown is the same
 * routine used for a callee's exceptions.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.StmtRegistrar.ExceptionHandlerReferenceVariable;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.List;
import java.util.Map;

import polyglot.types.ClassType;
import polyglot.types.CodeInstance;
import polyglot.types.Type;
import polyglot.util.Position;

/**
 * throw right: the thrown objects go to the handlers and outlets as a callee's exceptions do.
 */
public class StmtThrow extends PointsToStmt {
    private final ClassType thrownType;
    private final List<ExceptionHandlerReferenceVariable> exceptionHandlers;
    private final Map<Type, ReferenceVariable> procedureThrows;

    public StmtThrow(ReferenceVariable thrown, ClassType thrownType,
            List<ExceptionHandlerReferenceVariable> exceptionHandlers,
            Map<Type, ReferenceVariable> procedureThrows, Position origin, CodeInstance code) {
        // The thrown variable is the one the statement reads, so it is stored as right. There is
        // no left: whatever changes the graph comes from checkThrown.
        super(origin, code, null, thrown, false);
        this.thrownType = thrownType;
        this.exceptionHandlers = exceptionHandlers;
        this.procedureThrows = procedureThrows;
    }

    @Override
    public boolean process(CContext context, PointsToGraph g, StmtRegistrar registrar,
            HeapAbstractionFactory af, StmtAndContext sac) {
        // Handlers and outlets are converted on every process call, once per context the body is
        // reached in.
        return StmtProcedureCall.checkThrown(thrownType, thrownType.typeSystem(), g,
                ReferenceVariableReplica.create(context, right, af), this,
                StmtProcedureCall.convert2(context, exceptionHandlers, af),
                StmtProcedureCall.convert(context, procedureThrows, af), origin, sac);
    }

    @Override
    public String toString() {
        return "throw " + right;
    }
}
