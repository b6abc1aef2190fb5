/*
 * Walks a tree depth-first, left subtree first, keeping one shared Path equal to the route from
 * the root to the node in hand. It passes that path to visitLeaf at each leaf, and getVisitResult
 * reports what the subclass gathered.
 */
package io.norretra.gearbox.algorithms.binarytree.pathvisitor;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractRootToLeafPathVisitor<T, R> {
    public abstract R getVisitResult();

    protected void visit(final TreeNode<T> root) {
        Map<TreeNode<T>, TreeNode<T>> parentMap = new HashMap<>();
        Path<T> path = Path.emptyPath();
        Deque<TreeNode<T>> stack = new ArrayDeque<>(Collections.singleton(root));
        while (!stack.isEmpty()) {
            TreeNode<T> current = stack.pop();
            // Trimming back to the parent drops a finished sibling branch. If A's left child B
            // holds leaf D and A's right child is leaf C, the path is A, B when C pops, then
            // becomes A, C.
            if (current != root) {
                TreeNode<T> parent = parentMap.get(current);
                path.trim(parent);
            }
            path.addLast(current);

            if (current.isLeaf()) {
                visitLeaf(path);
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

    protected abstract void visitLeaf(Path<T> path);
}
