package accrue.analysis.callgraph;

import accrue.AccrueExtensionInfo;
import accrue.analysis.ext.AccrueExt_c;
import accrue.analysis.ext.ExtConstructorDecl;
import accrue.analysis.interprocanalysis.AnalysisContext;
import accrue.analysis.interprocanalysis.AnalysisUnit;
import accrue.analysis.interprocanalysis.AnalysisUtil;
import accrue.analysis.interprocanalysis.EdgeIdentifier;
import accrue.analysis.interprocanalysis.EdgeIdentifier_c;
import accrue.analysis.interprocanalysis.ExitMap;
import accrue.analysis.interprocanalysis.NodeIdentifier_c;
import accrue.analysis.interprocanalysis.WorkQueue;
import accrue.analysis.pointer.HContext;
import accrue.analysis.pointer.StmtRegistrar;
import accrue.analysis.preciseExceptions.ThrowableType;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import polyglot.ast.Call;
import polyglot.ast.Catch;
import polyglot.ast.CodeDecl;
import polyglot.ast.CodeNode;
import polyglot.ast.ConstructorCall;
import polyglot.ast.Expr;
import polyglot.ast.If;
import polyglot.ast.New;
import polyglot.ast.Node;
import polyglot.ast.ProcedureDecl;
import polyglot.ast.Return;
import polyglot.ast.Special;
import polyglot.ast.Throw;
import polyglot.ast.Try;
import polyglot.ast.While;
import polyglot.types.ConstructorInstance;
import polyglot.types.MethodInstance;
import polyglot.types.ProcedureInstance;
import polyglot.types.SemanticException;
import polyglot.types.Type;
import polyglot.util.InternalCompilerError;
import polyglot.visit.NodeVisitor;

public class PreciseCallGraphAnalysisUtil extends AnalysisUtil<PCGAbsVal>
{
  public PreciseCallGraphAnalysisUtil(WorkQueue<PCGAbsVal> workQueue,
      AnalysisUnit currentAnalysisUnit, AccrueExtensionInfo extInfo) {
    super(workQueue, currentAnalysisUnit, extInfo);
  }

  /** The body's PCGAbsVal, also recorded on the code node under the analysis name. */
  @Override
  public ExitMap<PCGAbsVal> analyze(CodeNode n, PCGAbsVal before) throws SemanticException {
    // Recorded per context, so a body reached in several contexts keeps a value for each.
    PCGAbsVal result = new PreciseCallGraphVisitor(this).performVisit(n);
    AccrueExt_c.ext((Node) n).recordAnalysisResult(
        PreciseCallGraphAnalysisFactory.ANALYSIS_NAME, currentContext(), result);
    return createExitMap(result);
  }

  /** The initializers that super(...) runs: those of the current class. */
  public ExitMap<PCGAbsVal> analyzeInitializers(ConstructorCall n, PCGAbsVal input)
      throws SemanticException {
    // The call node itself is not used.
    return analyzeInitializers(input);
  }

  /** The joined values of the methods a call reaches. */
  public PCGAbsVal call(MethodInstance mi, Call n) {
    // Static calls have no receiver; their callee is analysed with a null receiver object.
    if (mi.flags().isStatic()) return callee(mi, null, n);
    PCGAbsVal result = PCGAbsVal.EMPTY;
    Node receiver = n.target();
    // An empty points-to set leaves EMPTY: the call throws nothing and cannot end normally.
    for (HContext o : pointsTo((Expr) receiver)) {
      MethodInstance omi = mi;
      // A call through super keeps the static method, with no lookup by receiver type.
      if (!(receiver instanceof Special && ((Special) receiver).kind() == Special.SUPER)) {
        // Dispatch on the object's own type. When no implementing method is found, the static
        // method is kept.
        omi = typeSystem().findImplementingMethod(o.type().toClass(), mi);
        if (omi == null) omi = mi;
      }
      result = result.upperBound(callee(omi, o, n));
    }
    return result;
  }

  /** The value of the constructor a new expression runs on its object. */
  public PCGAbsVal call(ConstructorInstance ci, New n) {
    return callees(ci, pointsTo(n), n);
  }

  /** The value of the constructor this(...) or super(...) runs on "this". */
  public PCGAbsVal constructorCall(ConstructorInstance ci, ConstructorCall n) {
    // Used only inside a constructor body, whose extension is an ExtConstructorDecl. The receivers
    // are what its this points to in the current context.
    ExtConstructorDecl ext =
        (ExtConstructorDecl) AccrueExt_c.ext((Node) currentAnalysisUnit().codeNode());
    return callees(ci, pointsTo(ext.getThisNode(), currentContext(), extInfo), n);
  }

  private PCGAbsVal callees(ProcedureInstance pi, Set<HContext> receivers, Node n) {
    PCGAbsVal result = PCGAbsVal.EMPTY;
    for (HContext o : receivers) {
      result = result.upperBound(callee(pi, o, n));
    }
    return result;
  }

  /**
   * The value of pi on receiver in the context the call gives it. Code with no AST throws its
   * declared exceptions, RuntimeException and Error, returns through a native return edge and
   * can end normally.
   */
  private PCGAbsVal callee(ProcedureInstance pi, HContext receiver, Node n) {
    // The context is made even for code with no AST, because its return edge is named by it.
    AnalysisContext context = workQueue.factory().createAnalysisContext(this, pi, receiver, n);
    ProcedureDecl pd = workQueue.registrar().getCode(pi);
    if (pd == null || pd.body() == null) {
      Set<ThrowableType> throwTypes = new LinkedHashSet<ThrowableType>();
      for (Type t : StmtRegistrar.mayThrow(pi)) {
        throwTypes.add(new ThrowableType(t, false));
      }
      return new PCGAbsVal(throwTypes, Collections.<EdgeIdentifier>emptySet(),
          Collections.<EdgeIdentifier>singleton(new EdgeIdentifier_c(EdgeIdentifier.EDGE_RETURN,
              new NodeIdentifier_c(context, pi))), true);
    }
    PCGAbsVal result = PCGAbsVal.EMPTY;
    try {
      // Every item of the callee's exit map is joined into one value.
      for (PCGAbsVal v : workQueue.getAnalysisResult(new AnalysisUnit(pd, context),
          PCGAbsVal.EMPTY, this).allItems()) {
        result = result.upperBound(v);
      }
    } catch (SemanticException e) {
      // Callers here cannot throw checked exceptions, so a SemanticException is rethrown
      // unchecked.
      throw new InternalCompilerError("Unexpected semantic exception", e);
    }
    return result;
  }

  public boolean canTerminateNormally(CodeNode n) {
    return canTerminateNormally((Node) n);
  }

  /**
   * Can control reach the end of n (for a return: does it return)? A throw or return ends a path,
   * and so does a call none of whose callees can end normally.
   */
  public boolean canTerminateNormally(Node n) {
    // completes is false for any Return, so for a return only its expression counts. For example,
    // return clock() returns when clock can end normally.
    return n instanceof Return ? childrenComplete(n) : completes(n);
  }

  private boolean completes(Node n) {
    if (n instanceof Throw || n instanceof Return) return false;
    if (n instanceof CodeDecl) return completes(((CodeDecl) n).body());
    if (n instanceof If) {
      If i = (If) n;
      // With no else, the false edge always falls through, so the consequent is not checked.
      return completes(i.cond()) && (i.alternative() == null || completes(i.consequent())
          || completes(i.alternative()));
    }
    // Only the condition counts: the body may run zero times.
    if (n instanceof While) return completes(((While) n).cond());
    if (n instanceof Try) {
      Try t = (Try) n;
      // Catch bodies count whether or not anything in the try can reach them.
      boolean any = completes(t.tryBlock());
      for (Catch c : t.catchBlocks()) {
        any = any || completes(c.body());
      }
      return any && (t.finallyBlock() == null || completes(t.finallyBlock()));
    }
    // Children run first: a call whose receiver or argument cannot complete does not complete
    // either.
    if (!childrenComplete(n)) return false;
    if (n instanceof Call) return call(((Call) n).methodInstance(), (Call) n).canTerminateNormally();
    if (n instanceof New) return call(((New) n).constructorInstance(), (New) n).canTerminateNormally();
    if (n instanceof ConstructorCall) {
      return constructorCall(((ConstructorCall) n).constructorInstance(), (ConstructorCall) n)
          .canTerminateNormally();
    }
    return true;
  }

  /** Do n's children, run in order, all complete? */
  private boolean childrenComplete(Node n) {
    // An array, so the anonymous visitor can update it.
    final boolean[] all = {true};
    n.visitChildren(new NodeVisitor() {
      @Override
      public Node override(Node child) {
        // Short-circuits: after the first child that cannot complete, later children are not
        // checked, so calls in them are not resolved.
        all[0] = all[0] && completes(child);
        return child;
      }
    });
    return all[0];
  }
}
