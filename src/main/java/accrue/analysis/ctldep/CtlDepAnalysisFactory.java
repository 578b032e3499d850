/*
 * Plugs the control-dependence analysis into the interprocedural framework. It gives the analysis
 * its names, creates a CtlDepAnalysisUtil for each analysis unit, and starts every entry procedure
 * from STARTPROC.
 */
package accrue.analysis.ctldep;

import accrue.AccrueExtensionInfo;
import accrue.analysis.interprocanalysis.AnalysisFactory;
import accrue.analysis.interprocanalysis.AnalysisUnit;
import accrue.analysis.interprocanalysis.AnalysisUtil;
import accrue.analysis.interprocanalysis.WorkQueue;

import polyglot.ast.ProcedureDecl;
import polyglot.types.SemanticException;

public class CtlDepAnalysisFactory extends AnalysisFactory<CDAbsVal>
{
  public static final String ANALYSIS_NAME = "accrue.analysis.ctldep";

  /**
   * Result key formed by appending a suffix to ANALYSIS_NAME, giving
   * "accrue.analysis.ctldep.BRANCH_SOURCES"; BRANCH_TARGETS below is built the same way.
   */
  public static final String BRANCH_SOURCES =
      ANALYSIS_NAME + ".BRANCH_SOURCES";

  public static final String BRANCH_TARGETS =
      ANALYSIS_NAME + ".BRANCH_TARGETS";

  public CtlDepAnalysisFactory(AccrueExtensionInfo extInfo) {
    super(extInfo);
  }

  @Override
  public String analysisName() {
    return ANALYSIS_NAME;
  }

  @Override
  public String analysisReportName() {
    // Short name for reports, separate from the full analysisName.
    return "ctldep";
  }

  @Override
  public AnalysisUtil<CDAbsVal> analysisUtil(WorkQueue<CDAbsVal> wq,
      AnalysisUnit aunit) {
    return new CtlDepAnalysisUtil(wq, aunit, extInfo);
  }

  @Override
  public CDAbsVal startItem(AnalysisUtil<CDAbsVal> autil,
      ProcedureDecl startProc) throws SemanticException {
    // The util and the procedure are ignored; every start uses the same shared value.
    return CDAbsVal.STARTPROC;
  }
}
