package accrue.analysis.interprocanalysis;

import accrue.analysis.interprocvarcontext.AbstractValue;
import accrue.analysis.pointer.StmtRegistrar;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import polyglot.ast.MethodDecl;
import polyglot.main.Report;
import polyglot.types.SemanticException;

/**
 * Runs an analysis over the units reached from the entry points. Results are kept per unit; a unit
 * whose input grows is analysed again, and so are the units that read a result that changed,
 * until nothing changes. A unit that reads its own result while it is being analysed (a
 * recursive call) gets the result it has so far.
 */
public class WorkQueue<T extends AbstractValue<T>>
{
  private final AnalysisFactory<T> factory;
  /**
   * The input each unit is analysed with; later inputs are widened into it.
   */
  private final Map<AnalysisUnit, T> inputs = new HashMap<AnalysisUnit, T>();
  private final Map<AnalysisUnit, ExitMap<T>> results = new HashMap<AnalysisUnit, ExitMap<T>>();
  /**
   * For each unit, the units that read its result and are queued again when it changes.
   */
  private final Map<AnalysisUnit, Set<AnalysisUnit>> readers =
      new HashMap<AnalysisUnit, Set<AnalysisUnit>>();
  /**
   * Units being analysed now; a request for one of these is a recursive call.
   */
  private final Set<AnalysisUnit> inProgress = new HashSet<AnalysisUnit>();
  /**
   * Insertion-ordered, so a unit waits at most once and the oldest is taken first.
   */
  private final Set<AnalysisUnit> queue = new LinkedHashSet<AnalysisUnit>();

  public WorkQueue(AnalysisFactory<T> factory) {
    this.factory = factory;
  }

  public AnalysisFactory<T> factory() {
    return factory;
  }

  public StmtRegistrar registrar() {
    return factory.extInfo.registrar();
  }

  /** Analyses from the static main methods, in the initial context, until nothing changes. */
  public void run() throws SemanticException {
    for (MethodDecl md : registrar().entryPoints()) {
      AnalysisUnit unit =
          new AnalysisUnit(md, factory.extInfo.heapAbstraction().initialContext());
      // Entry points have no caller, so no unit is registered as a reader of their results.
      getAnalysisResult(unit, factory.startItem(factory.analysisUtil(this, unit), md), null);
    }
    while (!queue.isEmpty()) {
      AnalysisUnit unit = queue.iterator().next();
      // Removed before analysing, so the unit can queue itself again during its own analysis.
      queue.remove(unit);
      analyze(unit);
    }
  }

  /** The result of unit from input; caller, if not null, reads it again when it changes. */
  public ExitMap<T> getAnalysisResult(AnalysisUnit unit, T input, AnalysisUtil<T> caller)
      throws SemanticException {
    if (caller != null) {
      Set<AnalysisUnit> r = readers.get(unit);
      if (r == null) {
        r = new HashSet<AnalysisUnit>();
        readers.put(unit, r);
      }
      // Registered before any analysis, so a recursive request also makes the caller a reader.
      r.add(caller.currentAnalysisUnit());
    }
    T old = inputs.get(unit);
    // The first request takes the input as is; later ones are widened into the stored input.
    T in = old == null ? input : old.widen(input);
    // Grown on the first request, or when the widened input is not below the stored one.
    boolean grown = old == null || !in.leq(old);
    if (grown) inputs.put(unit, in);
    // Recursion: the unit reruns later with the larger input, and the caller gets the result so
    // far, or an empty exit map before the first one.
    if (inProgress.contains(unit)) {
      if (grown) queue.add(unit);
      ExitMap<T> current = results.get(unit);
      return current != null ? current : new ExitMap<T>(Collections.<T>emptyList());
    }
    // The stored result is reused unless the input grew or none exists yet.
    if (grown || !results.containsKey(unit)) analyze(unit);
    return results.get(unit);
  }

  private void analyze(AnalysisUnit unit) throws SemanticException {
    if (Report.should_report(factory.reportTopics(), 2))
      Report.report(2, "Analysing " + unit);
    ExitMap<T> result;
    inProgress.add(unit);
    // The finally clears the in-progress mark even when analysis throws; the old result then
    // stays, since the put below is skipped.
    try {
      result = factory.analysisUtil(this, unit).analyze(unit.codeNode(), inputs.get(unit));
    } finally {
      inProgress.remove(unit);
    }
    ExitMap<T> old = results.put(unit, result);
    // An unchanged result, or one nobody reads, queues nothing.
    if (result.equals(old) || !readers.containsKey(unit)) return;
    for (AnalysisUnit reader : readers.get(unit)) {
      // On a unit's first result, a reader still being analysed is the caller that asked for it
      // and gets it now; a later result may change what a reader being analysed has read.
      if (old != null || !inProgress.contains(reader)) queue.add(reader);
    }
  }
}
