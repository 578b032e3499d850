package accrue.analysis.pointer;

/**
 * A node of the points-to graph: something that points to abstract objects.
 */
public interface PointsToGraphNode {
}
