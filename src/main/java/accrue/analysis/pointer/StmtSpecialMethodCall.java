/*
 * Handles a call that has a receiver but a fixed target: mi itself is the callee for every object
 * the receiver may point to, with no lookup of an overriding method. process converts the call's
 * variables to caller-context replicas once, then runs resolve per receiver object, passing that
 * object as the callee's receiver so it takes part in the callee context. Callees with no
 * registered code, or native ones, go to registrar.processMissingCode instead.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.StmtRegistrar.CodeInfo;
import accrue.analysis.pointer.StmtRegistrar.ExceptionHandlerReferenceVariable;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.List;
import java.util.Map;

import polyglot.main.Report;
import polyglot.types.CodeInstance;
import polyglot.types.MethodInstance;
import polyglot.types.Type;
import polyglot.util.InternalCompilerError;
import polyglot.util.Position;

public class StmtSpecialMethodCall extends StmtProcedureCall {
    /**
     * Variable receiving the return value, or null when the value is unused; receiver names the
     * variable whose objects become the callee's this.
     */
    final ReferenceVariable result;
    final ReferenceVariable receiver;
    final MethodInstance mi;
    final List<ReferenceVariable> actuals;
    final List<ExceptionHandlerReferenceVariable> exceptionHandlers;
    final Map<Type, ReferenceVariable> procedureThrows;

    public StmtSpecialMethodCall(ReferenceVariable result, 
            ReferenceVariable receiver, CallSiteNode callSiteNode, 
            MethodInstance mi, List<ReferenceVariable> actuals, 
            List<ExceptionHandlerReferenceVariable> exceptionHandlers,
            Map<Type, ReferenceVariable> procedureThrows, 
            Position origin, CodeInstance code) {
        super(origin, code, callSiteNode);
        this.result = result;
        this.receiver = receiver;
        this.mi = mi;
        this.actuals = actuals;
        this.exceptionHandlers = exceptionHandlers;
        this.procedureThrows = procedureThrows;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (result != null) {
            sb.append(result + "=");
        }
        sb.append(receiver);
        sb.append(".");
        sb.append(mi.signature());
        sb.append(actuals);
        return sb.toString();
    }

    /**
     * Returns true if any receiver object changed the graph; a receiver that points to nothing
     * yields no edges and false.
     */
    @Override
    public boolean process(CContext callerContext, PointsToGraph g,
            StmtRegistrar registrar, HeapAbstractionFactory af, StmtAndContext sac) {
        if (Report.should_report("pointsto", 3))
            Report.report(3, "Processing special method call " + this + " in context " + callerContext);

        ReferenceVariableReplica l = null;
        if (result != null) {
            l = ReferenceVariableReplica.create(callerContext, result, af);
        }


        List<ReferenceVariableReplica> args = convert(callerContext, actuals, af);
        List<ExceptionHandlerPointsToGraphNode> handlers = convert2(callerContext, exceptionHandlers, af);
        Map<Type, ReferenceVariableReplica> procThrows = convert(callerContext, procedureThrows, af);
        
        boolean changed = false;
        ReferenceVariableReplica r0 = ReferenceVariableReplica.create(callerContext, receiver, af);
        // Each abstract object gets its own resolve call, so one call statement can give several
        // callee contexts for the same method.
        for (HContext o : g.pointsTo(sac, r0)) {
            if (Report.should_report("pointsto", 4))
                Report.report(3, "   Trying receiver " + o);
            try {
                changed = resolve(callerContext, registrar, g, o, args, l, handlers, procThrows, af, sac) || changed;
            } catch (RuntimeException e) {
                System.err.println("Caught runtime exception for receiver " + o.type() + " at " + this.origin);
                e.printStackTrace();
                throw e;
            }
        }
        return changed;
    }
    
    private boolean resolve(CContext callerContext, StmtRegistrar registrar, PointsToGraph g, 
                    HContext o, List<ReferenceVariableReplica> args, ReferenceVariableReplica l, 
                    List<ExceptionHandlerPointsToGraphNode> handlers, Map<Type, ReferenceVariableReplica> procThrows, 
                    HeapAbstractionFactory af, StmtAndContext sac) {

        CodeInfo calleeProcInfo = registrar.getCodeInfo(mi);
        // Only non-native callees with registered code have formals and a return node to connect;
        // the rest are delegated so the registrar can model them.
        if (calleeProcInfo != null && ! mi.flags().isNative()) {
            // addEdgesForCall reads formals by argument position, so a count mismatch is rejected
            // before any edge is added.
            if (calleeProcInfo.formals.size() != args.size()) {
                throw new InternalCompilerError("I don't understand the alg");
            }
            return  addEdgesForCall(this.codeInstance, callerContext, callSiteNode, 
                        registrar, g,
                        calleeProcInfo, o, args, l, handlers, procThrows, this.origin, af, sac);
            }
        else {
            return registrar.processMissingCode(this.codeInstance, callerContext, 
                                callSiteNode, mi, args, o, l, handlers, procThrows, 
                                g, this.origin, af, sac);
        }
    }
}
