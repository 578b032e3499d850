/*
 * Runs the control-dependence dataflow over one code node and resolves calls to callees through
 * the work queue. Each entry point returns an exit map built from BOTTOM, so results come from
 * CtlDepDataFlow and the queued callee analyses rather than from return values. Static calls go
 * straight to their method. Virtual calls go to each receiver object from points-to, and
 * constructors go to the allocated or `this` object.
 */
package accrue.analysis.ctldep;

import accrue.AccrueExtensionInfo;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.ext.ExtConstructorDecl;
import accrue.analysis.interprocanalysis.AnalysisContext;
import accrue.analysis.interprocanalysis.AnalysisUnit;
import accrue.analysis.interprocanalysis.AnalysisUtil;
import accrue.analysis.interprocanalysis.ExitMap;
import accrue.analysis.interprocanalysis.WorkQueue;
import accrue.analysis.pointer.HContext;

import java.util.Iterator;
import java.util.Set;

import polyglot.ast.Call;
import polyglot.ast.CodeNode;
import polyglot.ast.ConstructorCall;
import polyglot.ast.ConstructorDecl;
import polyglot.ast.Expr;
import polyglot.ast.New;
import polyglot.ast.Node;
import polyglot.ast.ProcedureDecl;
import polyglot.ast.Special;
import polyglot.main.Report;
import polyglot.types.MethodInstance;
import polyglot.types.ProcedureInstance;
import polyglot.types.SemanticException;
import polyglot.types.Type;
import polyglot.util.InternalCompilerError;

public class CtlDepAnalysisUtil extends AnalysisUtil<CDAbsVal>
{
  public CtlDepAnalysisUtil(WorkQueue<CDAbsVal> workQueue,
      AnalysisUnit currentAnalysisUnit, AccrueExtensionInfo extInfo) {
    super(workQueue, currentAnalysisUnit, extInfo);
  }

  @Override
  public ExitMap<CDAbsVal> analyze(CodeNode n, CDAbsVal before)
      throws SemanticException {
    final CtlDepDataFlow icfgb = new CtlDepDataFlow(this,
        extInfo.scheduler().currentJob(), extInfo.typeSystem(),
        extInfo.nodeFactory());
    // Dataflow always starts from BOTTOM; the incoming value is not used.
    icfgb.dataflow(n, CDAbsVal.BOTTOM);

    return createExitMap(CDAbsVal.BOTTOM);
  }
  @Override
  public ExitMap<CDAbsVal> analyzeInitializers(CDAbsVal input) throws SemanticException {
	  // The input is replaced by BOTTOM before the superclass analyzes the initializers.
	  super.analyzeInitializers(CDAbsVal.BOTTOM);
	  return createExitMap(CDAbsVal.BOTTOM);
  }

  /**
   * A static call gets a context with a null receiver object. Virtual calls resolve the
   * implementation for each receiver object: super calls keep the declared method, and a failed
   * lookup falls back to it. Callee results are discarded and BOTTOM is returned.
   */
  public ExitMap<CDAbsVal> call(Call n) {
    MethodInstance mi = n.methodInstance();
    boolean isStaticCall = mi.flags().isStatic();
    if (isStaticCall) {
      return callNonVirtual(mi, workQueue.factory().createAnalysisContext(
          this, mi, null, n), n);
    }
    // virtual method invocation
    Expr receiver = (Expr) n.target();
    // A receiver without points-to information is an internal error, not an empty call.
    Set/* <HContext> */pointsTo = pointsTo(receiver);
    if (pointsTo == null)
      throw new InternalCompilerError("No points to info for the receiver: "
          + n);

    for (Iterator j = pointsTo.iterator(); j.hasNext();) {
      HContext o = (HContext) j.next();
      Type receiverType = o.type();
      MethodInstance omi = null;
      if (receiver instanceof Special
          && ((Special) receiver).kind() == Special.SUPER) {
        omi = mi;
      }
      else {
        if (receiverType == null) {
          throw new InternalCompilerError(
              "no receiver for virtual method invocation to " + mi,
              n.position());
        }
        omi = extInfo.typeSystem().findImplementingMethod(receiverType.toClass(),
            mi);
      }
      if (omi == null) {
        omi = mi;
       
      }
      callNonVirtual(omi, workQueue.factory().createAnalysisContext(this, omi,
          o, n), n);
    }

    return createExitMap(CDAbsVal.BOTTOM);
  }

  public ExitMap<CDAbsVal> call(New n) {
    Set/* <HContext> */pointsTo = pointsTo(n);
    // A `new` must point to exactly one abstract object, which becomes the callee's receiver
    // context.
    if (pointsTo.size() > 1)
      throw new InternalCompilerError(
          "Invocation to constructor does not have unique pointsto: "
              + pointsTo, n.position());
    if (pointsTo.isEmpty())
      throw new InternalCompilerError(
          "Constructor invocation doesn't point to anything!", n.position());
    return callNonVirtual(n.constructorInstance(), workQueue.factory()
          .createAnalysisContext(this, n.constructorInstance(),
              (HContext) pointsTo.iterator().next(), n), n);
  }

  public ExitMap<CDAbsVal> call(ConstructorCall n) {
    // Assumes the current unit is a constructor, since only a constructor body holds this(...) or
    // super(...).
    ConstructorDecl cd = (ConstructorDecl) currentAnalysisUnit().codeNode();
    ExtConstructorDecl ext =
        (ExtConstructorDecl) AccrueExt_c.ext(cd);

    // The callee is analyzed once for each object the enclosing constructor's `this` may denote.
    Set/* <HContext> */pointsTo = pointsTo(ext.getThisNode(), currentContext(), extInfo);
    if (pointsTo.isEmpty())
      throw new InternalCompilerError(
          "Constructor invocation doesn't point to anything!", n.position());

    for (Iterator j = pointsTo.iterator(); j.hasNext();) {
      HContext o = (HContext) j.next();
      callNonVirtual(n.constructorInstance(), workQueue.factory()
          .createAnalysisContext(this, n.constructorInstance(), o, n), n);
    }

    return createExitMap(CDAbsVal.BOTTOM);
  }

  protected ExitMap<CDAbsVal> callNonVirtual(ProcedureInstance pi,
      AnalysisContext calleeContext, Node n) {
    ProcedureDecl pd = workQueue.registrar().getCode(pi);
    AnalysisUnit callee = null;

    if (Report.should_report(workQueue().factory().reportTopics(), 5))
      Report.report(3, "Processing call to " + pd);

    // A missing declaration or body yields BOTTOM without queuing any work.
    if (pd == null || pd.body() == null) return createExitMap(CDAbsVal.BOTTOM);

    callee = new AnalysisUnit(pd, calleeContext);

    try {
      // The callee unit is requested with BOTTOM input; a SemanticException becomes an
      // InternalCompilerError.
      return workQueue.getAnalysisResult(callee, CDAbsVal.BOTTOM, this);
    } catch (SemanticException e) {
      throw new InternalCompilerError("Unexpected semantic exception", e);
    }
  }

  public boolean dropBackEdges() {
    return true;
  }
}
