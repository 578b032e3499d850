package accrue.analysis.ext;

import accrue.analysis.interprocanalysis.AnalysisContext;

/**
 * The extension object of every node: the analyses' results for the node, by key and context.
 */
public interface AccrueExt
{
  /**
   * Records result for the node under key in context; in AccrueExt_c a later record for the same
   * pair replaces it.
   */
  void recordAnalysisResult(String key, AnalysisContext context, Object result);

  /** The result recorded under key in context, or null. */
  Object getAnalysisResult(String key, AnalysisContext context);
}
