/*
 * Keeps each node's analysis results in a two-level map, first by key and then by context, and
 * creates the inner map the first time a key is recorded.
 */
package accrue.analysis.ext;

import accrue.analysis.interprocanalysis.AnalysisContext;

import java.util.HashMap;
import java.util.Map;

import polyglot.ast.Ext;
import polyglot.ast.Node;

public class AccrueExt_c extends Ext implements AccrueExt
{
  private final Map<String, Map<AnalysisContext, Object>> results =
      new HashMap<String, Map<AnalysisContext, Object>>();

  /** The extension object of n. */
  public static AccrueExt_c ext(Node n) {
    // The cast throws ClassCastException if n's extension is not an AccrueExt_c.
    return (AccrueExt_c) n.ext();
  }

  public void recordAnalysisResult(String key, AnalysisContext context, Object result) {
    Map<AnalysisContext, Object> m = results.get(key);
    if (m == null) {
      m = new HashMap<AnalysisContext, Object>();
      results.put(key, m);
    }
    // Recording again under the same key and context replaces the earlier result.
    m.put(context, result);
  }

  public Object getAnalysisResult(String key, AnalysisContext context) {
    Map<AnalysisContext, Object> m = results.get(key);
    // An unknown key and a known key with nothing in context both give null.
    return m == null ? null : m.get(context);
  }
}
