/*
 * Handles a dynamically dispatched call. For every object the receiver may point to, the method
 * actually run is found from that object's type, so one call statement can link to several
 * callees. The instance process converts the call's variables to caller-context replicas and
 * passes them to the static process, which loops over receiver objects. resolve picks the
 * implementing method, then either adds call edges with the object as receiver or delegates to the
 * registrar's missing-code handling.
 */
package accrue.analysis.pointer;

import accrue.analysis.pointer.PointsToEngine.StmtAndContext;
import accrue.analysis.pointer.StmtRegistrar.CodeInfo;
import accrue.analysis.pointer.StmtRegistrar.ExceptionHandlerReferenceVariable;
import accrue.analysis.pointer.analyses.HeapAbstractionFactory;

import java.util.List;
import java.util.Map;

import polyglot.main.Report;
import polyglot.types.ClassType;
import polyglot.types.CodeInstance;
import polyglot.types.MethodInstance;
import polyglot.types.Type;
import polyglot.types.TypeSystem;
import polyglot.util.InternalCompilerError;
import polyglot.util.Position;

public class StmtVirtualMethodCall extends StmtProcedureCall {
    /**
     * Null when the call's value is unused.
     */
    protected final ReferenceVariable result;
    protected final ReferenceVariable receiver;
    /**
     * The method named at the call site, before dispatch picks an implementation.
     */
    protected final MethodInstance pi;
    protected final List<ReferenceVariable> actuals;
    protected final List<ExceptionHandlerReferenceVariable> exceptionHandlers;
    protected final Map<Type, ReferenceVariable> procedureThrows; 

    public StmtVirtualMethodCall(ReferenceVariable result, 
            ReferenceVariable receiver, CallSiteNode callSiteNode,  
            MethodInstance pi, List<ReferenceVariable> actuals,
            List<ExceptionHandlerReferenceVariable> exceptionHandlers, 
            Map<Type, ReferenceVariable> procedureThrows, Position origin, CodeInstance code) {
        super(origin, code, callSiteNode);
        this.result = result;
        this.receiver = receiver;
        this.pi = pi;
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
        sb.append(pi.signature());
        sb.append(actuals);
        return sb.toString();
    }

    @Override
    public boolean process(CContext context, PointsToGraph g,
            StmtRegistrar registrar, HeapAbstractionFactory af, StmtAndContext sac) {
        ReferenceVariableReplica l = null;
        if (result != null) {
            l = ReferenceVariableReplica.create(context, result, af);
        }
        ReferenceVariableReplica r0 = ReferenceVariableReplica.create(context, receiver, af);
        List<ReferenceVariableReplica> args = convert(context, actuals, af);
        List<ExceptionHandlerPointsToGraphNode> handlers = convert2(context, exceptionHandlers, af);
        Map<Type, ReferenceVariableReplica> procThrows = convert(context, procedureThrows, af);

        return process(l, r0, callSiteNode, pi, args, handlers, procThrows, codeInstance, context,
                g, registrar, origin, af, sac);
    }
    
    /**
     * Static so the dispatch loop can run on replicas built elsewhere; returns true if any
     * receiver object changed the graph, and false when the receiver points to nothing.
     */
    public static boolean process(ReferenceVariableReplica result, ReferenceVariableReplica receiver, 
            CallSiteNode callSiteNode, MethodInstance pi, List<ReferenceVariableReplica> args, 
            List<ExceptionHandlerPointsToGraphNode> exHandlers, 
            Map<Type, ReferenceVariableReplica> procThrows, CodeInstance containingCode, CContext context, 
            PointsToGraph g, StmtRegistrar registrar, Position origin, HeapAbstractionFactory af, StmtAndContext sac) {
        if (Report.should_report("pointsto", 3))
            Report.report(3, "Processing virtual method call to " + pi);
        boolean changed = false;
        for (HContext o : g.pointsTo(sac, receiver)) {
            if (Report.should_report("pointsto", 4))
                Report.report(3, "   Trying receiver " + o);
            try {
                changed = resolve(containingCode, context, callSiteNode, registrar, g,
                        pi, o, args, result, exHandlers, procThrows, origin, af, sac) || changed;
            } catch (RuntimeException e) {
                // The failing object's type and the call position are printed before rethrowing,
                // to show which receiver broke processing.
                System.err.println("Caught runtime exception for receiver " + o.type() + " at " + origin);
                e.printStackTrace();
                throw e;
            }
        }
        return changed;
    }

    private static boolean resolve(CodeInstance containingCode, CContext callerContext, 
            CallSiteNode callSiteNode, StmtRegistrar registrar, PointsToGraph g, 
            MethodInstance pi, HContext receiver, List<ReferenceVariableReplica> args,
            ReferenceVariableReplica l, 
            List<ExceptionHandlerPointsToGraphNode> handlers,
            Map<Type, ReferenceVariableReplica> procThrows,
            Position origin, HeapAbstractionFactory af, StmtAndContext sac) {
        // Resolve virtual method call
        TypeSystem ts = pi.typeSystem();
        // The object's own type, not the declared receiver type, selects the method. Example: the
        // receiver may point to an A and a B, where B overrides m; the A object resolves to A's m
        // and the B object to B's m, each linked in its own callee context.
        Type calleeType = receiver.type();
        ClassType co = calleeType.toClass();
        // Arrays have no class type of their own, so calls on them dispatch as on Object.
        if (calleeType.isArray()) {
            co = ts.Object();
        }
        if (co == null) {
            throw new InternalCompilerError("We have an object of non-class, non-array type: " + receiver, origin);
        }
        
        MethodInstance imi = ts.findImplementingMethod(co, pi);
        // With no implementing method found, the method named at the call site is used as the
        // callee.
        if (imi == null) imi = pi;

        // Found the callee
        CodeInfo calleeProcInfo = registrar.getCodeInfo(imi);
        // Native or unregistered implementations are delegated to the registrar with the
        // dispatched method imi rather than pi; unlike the special and static calls, formal and
        // argument counts are not compared first.
        if (calleeProcInfo != null && ! imi.flags().isNative()) {
          return addEdgesForCall(containingCode, callerContext, callSiteNode, 
                      registrar, g, calleeProcInfo, receiver, args, l, 
                      handlers, procThrows, origin, af, sac);
        }
        else {
          return registrar.processMissingCode(containingCode, callerContext, 
                              callSiteNode, imi, args, receiver, l, 
                              handlers, procThrows, g, origin, af, sac);
        }
    }

}
