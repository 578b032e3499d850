/*
 * Plugs the precise call graph into the WorkQueue. It names the analysis, which is also the key
 * its results are recorded under, and gives it the report name "pcg". It makes a new
 * PreciseCallGraphAnalysisUtil for each analysis unit and starts every start procedure from EMPTY.
 */
package accrue.analysis.callgraph;

import accrue.AccrueExtensionInfo;
import accrue.analysis.interprocanalysis.AnalysisFactory;
import accrue.analysis.interprocanalysis.AnalysisUnit;
import accrue.analysis.interprocanalysis.AnalysisUtil;
import accrue.analysis.interprocanalysis.WorkQueue;

import polyglot.ast.ProcedureDecl;

public class PreciseCallGraphAnalysisFactory extends AnalysisFactory<PCGAbsVal>
{
  /**
   * Each code body's PCGAbsVal is recorded under this name; the edges under this name plus a
   * suffix.
   */
  public static final String ANALYSIS_NAME = "accrue.analysis.callgraph";

  public PreciseCallGraphAnalysisFactory(AccrueExtensionInfo extInfo) {
    super(extInfo);
  }

  @Override
  public String analysisName() {
    return ANALYSIS_NAME;
  }

  @Override
  public String analysisReportName() {
    return "pcg";
  }

  @Override
  public AnalysisUtil<PCGAbsVal> analysisUtil(WorkQueue<PCGAbsVal> wq, AnalysisUnit aunit) {
    // Each unit gets a fresh util sharing the work queue and this factory's extension.
    return new PreciseCallGraphAnalysisUtil(wq, aunit, extInfo);
  }

  @Override
  public PCGAbsVal startItem(AnalysisUtil<PCGAbsVal> autil, ProcedureDecl startProc) {
    // The start value ignores startProc; the util works out a body's value from the code itself.
    return PCGAbsVal.EMPTY;
  }
}
