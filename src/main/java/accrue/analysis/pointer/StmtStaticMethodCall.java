/*
 * Handles a static call: the callee is mi and there is no receiver, so null goes both to
 * addEdgesForCall, which then skips binding this, and to processMissingCode. process converts
 * result, actuals, handlers and throws variables to caller-context replicas, then picks between
 * registered code and the registrar's missing-code handling, as the special call does.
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

public class StmtStaticMethodCall extends StmtProcedureCall {
    /**
     * Null when the call's value is unused; this and the other fields hold caller-side variables
     * that process converts on each run.
     */
    final ReferenceVariable result;
    final MethodInstance mi;
    final List<ReferenceVariable> actuals;
    final List<ExceptionHandlerReferenceVariable> exceptionHandlers;
    final Map<Type, ReferenceVariable> procedureThrows;

    public StmtStaticMethodCall(ReferenceVariable result, CallSiteNode callSiteNode,
                MethodInstance mi, List<ReferenceVariable> actuals, 
                List<ExceptionHandlerReferenceVariable> exceptionHandlers, 
                Map<Type, ReferenceVariable> procedureThrows, Position origin, CodeInstance code
               ) {
        super(origin, code, callSiteNode);
        this.result = result;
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
        sb.append(mi.signature());
        sb.append(actuals);
        return sb.toString();
    }

    /**
     * There is no loop over receiver objects, so each run makes one callee context, from the call
     * site, a null receiver and the caller context.
     */
    @Override
    public boolean process(CContext callerContext,
            PointsToGraph g, StmtRegistrar registrar, HeapAbstractionFactory af, StmtAndContext sac) {
        if (Report.should_report("pointsto", 3))
            Report.report(3, "Processing static method call " + this + " in context " + callerContext);
        
        ReferenceVariableReplica l = null;
        if (result != null) {
            l = ReferenceVariableReplica.create(callerContext, result, af);
        }
  
        List<ReferenceVariableReplica> args = convert(callerContext, actuals, af);
        List<ExceptionHandlerPointsToGraphNode> handlers = convert2(callerContext, exceptionHandlers, af);
        Map<Type, ReferenceVariableReplica> procThrows = convert(callerContext, procedureThrows, af);

        CodeInfo calleeProcInfo = registrar.getCodeInfo(mi);
        // Native methods and methods without registered code are delegated, since there are no
        // formals or return node to link.
        if (calleeProcInfo != null && ! mi.flags().isNative()) {
            // Formals are matched to arguments by index, so a differing count is an internal
            // error.
            if (calleeProcInfo.formals.size() != args.size()) {
                throw new InternalCompilerError("I don't understand the alg");
            }
            return  addEdgesForCall(this.codeInstance, callerContext, 
                        callSiteNode, registrar, g,
                        calleeProcInfo, null, args, l, handlers, procThrows, this.origin, af, sac);
            }
        else {
            return registrar.processMissingCode(this.codeInstance, callerContext, 
                                callSiteNode, mi, args, null, l, handlers, procThrows,
                                g, this.origin, af, sac);
        }
    }
}
