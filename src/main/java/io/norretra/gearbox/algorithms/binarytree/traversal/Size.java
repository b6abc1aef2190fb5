/*
 * Counts a binary tree's nodes using the inherited pre-order traversal, which calls visitNode once
 * per node and returns the total through getTraversalResult, since canTerminate never ends it
 * early.
 */
package io.norretra.gearbox.algorithms.binarytree.traversal;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Objects;

@Deprecated
public class Size<T> extends AbstractPreOrderVisitor<T, Long> {
    /**
     * Never reset, so one instance yields a correct count for one traversal only.
     */
    private long size = 0;

    /**
     * A new instance per call makes the count start at zero; a null root fails in traverse.
     */
    public static <T> Long of(final TreeNode<T> root) {
        return new Size<T>().traverse(root);
    }

    @Override
    protected Long getTraversalResult() {
        return getSize();
    }

    @Override
    protected void visitNode(final TreeNode<T> node) {
        // Nothing to infer about this node, just enumerate
        this.size += 1;
    }

    @Override
    protected boolean canTerminate() {
        // Always visit the entire tree to count all of its nodes
        return false;
    }

    private long getSize() {
        return this.size;
    }

    @Deprecated
    private static <T> int getNumNodes(final TreeNode<T> root) {
        Objects.requireNonNull(root, "root");
        int numNodes = 0;
        final Deque<TreeNode<T>> stack = new ArrayDeque<>(Collections.singleton(root));

        // Each popped node counts once; right is pushed before left so left pops first.
        while (!stack.isEmpty()) {
            final TreeNode<T> top = stack.pop();
            numNodes += 1;

            if (top.getRight() != null) {
                stack.push(top.getRight());
            }

            if (top.getLeft() != null) {
                stack.push(top.getLeft());
            }
        }

        return numNodes;
    }
}
