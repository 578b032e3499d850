/*
 * Models a constructor call site. For each object the receiver's replica points to in the current
 * context, it adds a call into the constructor. The call carries the arguments, the enclosing
 * catch clauses and the caller's exception outlets, all turned into replicas of that context. When
 * the registrar has no code for the constructor, processMissingCode records only the call edge. In
 * both paths the result variable passed is null, since a constructor gives no value.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.StmtRegistrar.CodeInfo;
import accrue.analysis.pointer.StmtRegistrar.ExceptionHandlerReferenceVariable;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.List;
import java.util.Map;

import polyglot.types.CodeInstance;
import polyglot.types.ConstructorInstance;
import polyglot.types.Type;
import polyglot.util.Position;

/**
 * A constructor run on each object the receiver points to: the new object of a new expression, or
 * "this" for this(...) and super(...).
 */
public class StmtConstructorCall extends StmtProcedureCall {
    final ReferenceVariable receiver;
    final ConstructorInstance ci;
    final List<ReferenceVariable> actuals;
    final List<ExceptionHandlerReferenceVariable> exceptionHandlers;
    final Map<Type, ReferenceVariable> procedureThrows;

    public StmtConstructorCall(ReferenceVariable receiver, CallSiteNode callSiteNode,
            ConstructorInstance ci, List<ReferenceVariable> actuals,
            List<ExceptionHandlerReferenceVariable> exceptionHandlers,
            Map<Type, ReferenceVariable> procedureThrows, Position origin, CodeInstance code) {
        super(origin, code, callSiteNode);
        this.receiver = receiver;
        this.ci = ci;
        this.actuals = actuals;
        this.exceptionHandlers = exceptionHandlers;
        this.procedureThrows = procedureThrows;
    }

    @Override
    public boolean process(CContext context, PointsToGraph g, StmtRegistrar registrar,
            HeapAbstractionFactory af, StmtAndContext sac) {
        // The arguments, handlers and outlets do not depend on the receiver object, so they are
        // converted once, before the loop.
        List<ReferenceVariableReplica> args = convert(context, actuals, af);
        List<ExceptionHandlerPointsToGraphNode> handlers = convert2(context, exceptionHandlers, af);
        Map<Type, ReferenceVariableReplica> procThrows = convert(context, procedureThrows, af);
        // A null CodeInfo means the registrar saw no declaration for this constructor, so the
        // missing-code path is taken for every receiver object.
        CodeInfo calleeProcInfo = registrar.getCodeInfo(ci);
        boolean changed = false;
        for (HContext o : g.pointsTo(sac, ReferenceVariableReplica.create(context, receiver, af))) {
            // Each receiver object is passed on separately, so the heap abstraction can give each
            // one its own callee context. changed stays true once any object has altered the
            // graph.
            changed |= calleeProcInfo != null
                    ? addEdgesForCall(codeInstance, context, callSiteNode, registrar, g,
                            calleeProcInfo, o, args, null, handlers, procThrows, origin, af, sac)
                    : registrar.processMissingCode(codeInstance, context, callSiteNode, ci, args,
                            o, null, handlers, procThrows, g, origin, af, sac);
        }
        return changed;
    }

    @Override
    public String toString() {
        return receiver + "." + ci.signature() + actuals;
    }
}
