package accrue.analysis.interprocanalysis;

/**
 * The context a code body is analysed in. The points-to analysis's calling contexts are the ones
 * the other analyses use, so that they find its results.
 */
public interface AnalysisContext {
}
