/*
 * Visits a binary tree in post-order without recursion and passes each node to the subclass's
 * processNode. Both visit overloads share one routine that gathers every node first and only then
 * processes them.
 */
package io.norretra.gearbox.algorithms.binarytree;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

/**
 * A visitor that does post-order traversal.
 *
 * @param <T> The type of the node data/value.
 */
public abstract class AbstractPostOrderTraversalVisitor<T> implements Visitor<T> {

    /**
     * Processes the node.
     * @param node The node to process.
     */
    protected abstract void processNode(TreeNode<T> node);

    /**{@inheritDoc}*/
    @Override
    public void visit(final ImmutableTreeNode<T> node) {
        iterativePostOrder(node);
    }

    /**{@inheritDoc}*/
    @Override
    public void visit(final MutableTreeNode<T> node) {
        iterativePostOrder(node);
    }

    private void iterativePostOrder(final TreeNode<T> root) {
        if (root == null) {
            return;
        }
        Deque<TreeNode<T>> reversedPostOrderStack = new ArrayDeque<>(Collections.singleton(root));
        Deque<TreeNode<T>> stack = new ArrayDeque<>();
        while (!reversedPostOrderStack.isEmpty()) {
            TreeNode<T> node = reversedPostOrderStack.pop();
            // Nodes land here in root, right, left order, because pushing the left child before
            // the right makes the right child pop first.
            stack.push(node);
            if (node.getLeft() != null) {
                reversedPostOrderStack.push(node.getLeft());
            }
            if (node.getRight() != null) {
                reversedPostOrderStack.push(node.getRight());
            }
        }
        // ArrayDeque iterates from the most recent push, which reverses that order into left,
        // right, root. For root 1 with children 2 and 3, the deque yields 2, 3, 1.
        stack.forEach(this::processNode);
    }
}
