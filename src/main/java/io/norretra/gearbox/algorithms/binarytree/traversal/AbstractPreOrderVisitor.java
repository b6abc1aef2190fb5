package io.norretra.gearbox.algorithms.binarytree.traversal;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Objects;

/**
 * A visitor that traverses tree nodes in pre-order.
 * 
 * @param <T> The type of elements stored in tree nodes.
 * @param <R> The return type of the pre-order based tree operation.
 */
@Deprecated
public abstract class AbstractPreOrderVisitor<T, R> extends AbstractVisitor<T, R> {

    /**
     * Traverses the underlying tree starting at the specified root node in a pre-order fashion.
     * <p>
     * Non-recursive pre-order traversal uses the well-known stack approach where we keep a stack
     * of of tree nodes to be visited which is populated such that the right subtrees are pushed
     * to the stack first after which the left subtrees are inserted.
     * 
     * @param root The root of the tree to traverse in a pre-order.
     * @return The application result of the pre-order traversal.
     */
    protected R traverse(final TreeNode<T> root) {
        Objects.requireNonNull(root, "root");
        final Deque<TreeNode<T>> stack = new ArrayDeque<>(Collections.singleton(root));

        while (!stack.isEmpty()) {
            final TreeNode<T> top = stack.pop();
            visitNode(top);

            if (canTerminate()) {
                return getTraversalResult();
            }

            if (top.getRight() != null) {
                stack.push(top.getRight());
            }

            if (top.getLeft() != null) {
                stack.push(top.getLeft());
            }
        }

        return getTraversalResult();
    }

    @Override
    public R apply(final TreeNode<T> root) {
        return traverse(root);
    }
}
