package accrue.analysis.interprocanalysis;

import accrue.AccrueExtensionInfo;
import accrue.analysis.interprocvarcontext.AbstractValue;
import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.HContext;
import accrue.analysis.pointer.ReferenceVariable;
import accrue.analysis.pointer.ReferenceVariableReplica;

import java.util.Collections;
import java.util.Set;

import polyglot.ast.CodeNode;
import polyglot.ast.Expr;
import polyglot.ast.Initializer;
import polyglot.ast.Node;
import polyglot.types.SemanticException;
import polyglot.types.TypeSystem;

/**
 * Analyses one unit for the work queue, with what it needs of the points-to results.
 */
public abstract class AnalysisUtil<T extends AbstractValue<T>>
{
  protected final WorkQueue<T> workQueue;
  protected final AnalysisUnit currentAnalysisUnit;
  protected final AccrueExtensionInfo extInfo;

  public AnalysisUtil(WorkQueue<T> workQueue, AnalysisUnit currentAnalysisUnit,
      AccrueExtensionInfo extInfo) {
    this.workQueue = workQueue;
    this.currentAnalysisUnit = currentAnalysisUnit;
    this.extInfo = extInfo;
  }

  /** Analyses the code body n from the value before it. */
  public abstract ExitMap<T> analyze(CodeNode n, T before) throws SemanticException;

  /**
   * The instance initializer blocks of the current unit's class, analysed as units in the current
   * context, joined with the input.
   */
  public ExitMap<T> analyzeInitializers(T input) throws SemanticException {
    T joined = input;
    // Initializers are looked up by the class that contains the current unit's code.
    for (Initializer i : workQueue.registrar().getInitializers(
        currentAnalysisUnit.codeNode().codeInstance().container())) {
      // Each initializer is its own unit in the current context, and this unit becomes its reader,
      // so it is analysed again when an initializer's result changes.
      for (T item : workQueue.getAnalysisResult(new AnalysisUnit(i, currentContext()), input,
          this).allItems()) {
        // Every exit value of every initializer is joined in; with no initializers the single exit
        // is the input unchanged.
        joined = joined.upperBound(item);
      }
    }
    return createExitMap(joined);
  }

  public ExitMap<T> createExitMap(T item) {
    // An exit map with exactly one value.
    return new ExitMap<T>(Collections.singletonList(item));
  }

  /** The objects e points to in the current context, or null if it has no variable. */
  public Set<HContext> pointsTo(Expr e) {
    return pointsTo(e, currentContext(), extInfo);
  }

  /** The objects n points to in context, or null if it has no variable. */
  public static Set<HContext> pointsTo(Node n, AnalysisContext context,
      AccrueExtensionInfo extInfo) {
    ReferenceVariable v = extInfo.registrar().getReferenceVariable(n);
    // Null, not empty: a node with no reference variable is told apart from one that points to
    // nothing.
    if (v == null) return null;
    // The context must be a CContext. A null reader registers nothing, so this reads the graph as
    // it stands and never causes a rerun.
    return extInfo.pointsToGraph().pointsTo(null,
        ReferenceVariableReplica.create((CContext) context, v, extInfo.heapAbstraction()));
  }

  public AnalysisUnit currentAnalysisUnit() {
    return currentAnalysisUnit;
  }

  public AnalysisContext currentContext() {
    return currentAnalysisUnit.context();
  }

  public WorkQueue<T> workQueue() {
    return workQueue;
  }

  public TypeSystem typeSystem() {
    return extInfo.typeSystem();
  }
}
