/*
 * Finds the largest number of nodes on any root-to-leaf path by keeping the longest path length
 * seen at each leaf.
 */
package io.norretra.gearbox.algorithms.binarytree.pathvisitor;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.Objects;

public class DepthCalculator<T> extends AbstractRootToLeafPathVisitor<T, Integer> {
    private int depth = 0;

    public static <T> DepthCalculator<T> depthOf(final TreeNode<T> root) {
        Objects.requireNonNull(root, "root");
        var instance = new DepthCalculator<T>();
        instance.visit(root);
        return instance;
    }

    /** Returns the depth of the max depth path from the root to a leaf. */
    public int getDepth() {
        return getVisitResult();
    }

    @Override
    public Integer getVisitResult() {
        return this.depth;
    }

    @Override
    protected void visitLeaf(final Path<T> path) {
        // Depth counts nodes, not edges: a lone root gives 1, and a chain A, B, C gives 3.
        depth = Math.max(getDepth(), path.length());
    }
}
