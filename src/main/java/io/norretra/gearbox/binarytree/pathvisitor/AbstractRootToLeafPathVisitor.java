package io.norretra.gearbox.binarytree.pathvisitor;

import io.norretra.gearbox.binarytree.TreeNode;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * An object that allows constructing root-to-leaf paths in a tree and
 * performing operations on those paths once they have been constructed.
 * 
 * @param <T> The type of elements stored in the tree nodes.
 */
public abstract class AbstractRootToLeafPathVisitor<T, R> {
    public abstract R getVisitResult();

    /**
     * A pre-order walk with the right child pushed first, so leaves are reported from left to
     * right. Every node's parent is recorded when it is pushed, so on popping the path can be cut
     * back to that parent. For A with children B and C, and B with D and E, the paths are A-B-D,
     * A-B-E, A-C.
     */
    protected void visit(final TreeNode<T> root) {
        final Map<TreeNode<T>, TreeNode<T>> parentMap = new HashMap<>();
        Path<T> path = Path.emptyPath();

        final Deque<TreeNode<T>> stack = new ArrayDeque<>(Collections.singleton(root));

        while (!stack.isEmpty()) {
            final TreeNode<T> current = stack.pop();

            // The root has no parent entry, and the path is empty when it is popped.
            if (current != root) {
                final TreeNode<T> parent = parentMap.get(current);
                path.trim(parent); // Sync the path and traversal
            }

            path.addLast(current);

            if (current.isLeaf()) {
                visitLeaf(path);
                // The path is changed straight after visitLeaf returns, so a subclass must copy it
                // to keep it.
                path.removeLast();
            }

            if (current.getRight() != null) {
                stack.push(current.getRight());
                parentMap.put(current.getRight(), current);
            }

            if (current.getLeft() != null) {
                stack.push(current.getLeft());
                parentMap.put(current.getLeft(), current);
            }
        }
    }

    /**
     * Handles the current {@code path} if this tree node is a leaf node.
     * 
     * @param path The path that is processed for the current leaf node.
     */
    protected abstract void visitLeaf(Path<T> path);
}
