package io.norretra.gearbox.binarytree.pathvisitor;

import io.norretra.gearbox.binarytree.TreeNode;

import java.util.Objects;

/**
 * Calculates the depth of a binary tree from path statistics.
 * 
 * @param <T> The type of elements stored in tree nodes.
 */
public class DepthCalculator<T> extends AbstractRootToLeafPathVisitor<T, Integer> {
    /**
     * Counts nodes, not edges: a single-node tree has depth 1.
     */
    private int depth = 0;

    /**
     * The whole tree is walked here, so the returned instance already holds the final depth.
     */
    public static <T> DepthCalculator<T> depthOf(final TreeNode<T> root) {
        Objects.requireNonNull(root, "root");
        final DepthCalculator<T> instance = new DepthCalculator<>();
        instance.visit(root);
        return instance;
    }

    public int getDepth() {
        return getVisitResult();
    }

    @Override
    public Integer getVisitResult() {
        return depth;
    }

    @Override
    protected void visitLeaf(final Path<T> path) {
        // Depth of the tree structure is essentially the length of the longest root-to-leaf path
        depth = Math.max(getDepth(), path.length());
    }
}
