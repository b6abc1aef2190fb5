package io.norretra.gearbox.algorithms.binarytree.traversal;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.function.Function;

@Deprecated
public abstract class AbstractVisitor<T, R> implements Function<TreeNode<T>, R> {
    /**
     * Gets the result, if any, of the traversal, as calculated by the implementer
     * of the {@code AbstractVisitor} class.
     * 
     * @return The result of the traversal.
     */
    protected abstract R getTraversalResult();

    /**
     * Visits a node, and does a task defined by the implementer of this class.
     * 
     * @param node The node to visit.
     */
    protected abstract void visitNode(TreeNode<T> node);

    /**
     * Defines a means to terminate the traversal earlier than otherwise.
     * 
     * @return {@code true} if the traversal should stop immediately, and {@code false} otherwise.
     */
    protected abstract boolean canTerminate();
}
