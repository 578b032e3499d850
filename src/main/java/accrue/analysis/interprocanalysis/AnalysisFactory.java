package accrue.analysis.interprocanalysis;

import accrue.AccrueExtensionInfo;
import accrue.analysis.interprocvarcontext.AbstractValue;
import accrue.analysis.pointer.CContext;
import accrue.analysis.pointer.CallSiteNode;
import accrue.analysis.pointer.HContext;

import java.util.Arrays;
import java.util.Collection;

import polyglot.ast.Node;
import polyglot.ast.ProcedureDecl;
import polyglot.types.ProcedureInstance;
import polyglot.types.SemanticException;

/**
 * What an interprocedural analysis gives the work queue: its names, its per-unit utility, its
 * start value and the contexts of callees.
 */
public abstract class AnalysisFactory<T extends AbstractValue<T>>
{
  protected final AccrueExtensionInfo extInfo;

  public AnalysisFactory(AccrueExtensionInfo extInfo) {
    this.extInfo = extInfo;
  }

  /** The prefix of the keys the analysis records its results under. */
  public abstract String analysisName();

  /** The report topic of the analysis. */
  public abstract String analysisReportName();

  /**
   * Creates the utility for aunit; the work queue calls this anew for every analysis of a unit.
   */
  public abstract AnalysisUtil<T> analysisUtil(WorkQueue<T> wq, AnalysisUnit aunit);

  /** The value an entry point starts from. */
  public abstract T startItem(AnalysisUtil<T> autil, ProcedureDecl startProc)
      throws SemanticException;

  /**
   * The context of callee called at callNode from the caller's unit, on receiver (null for a static
   * call): the one the points-to analysis gave it there.
   */
  public AnalysisContext createAnalysisContext(AnalysisUtil<T> callerUtil,
      ProcedureInstance callee, HContext receiver, Node callNode) {
    // The caller's context must be a CContext. Call site, receiver and caller context are merged
    // by the same heap abstraction, so the result matches a context the points-to analysis used.
    return extInfo.heapAbstraction().merge(new CallSiteNode(callNode), receiver,
        (CContext) callerUtil.currentContext());
  }

  public Collection<String> reportTopics() {
    // Reports show when either the analysis's own topic or "interproc" is enabled.
    return Arrays.asList(analysisReportName(), "interproc");
  }
}
