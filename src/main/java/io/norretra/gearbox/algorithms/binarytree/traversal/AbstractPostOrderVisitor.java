package io.norretra.gearbox.algorithms.binarytree.traversal;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Objects;

/**
 * A visitor that traverses tree nodes in post-order.
 * 
 * @param <T> The type of elements stored in tree nodes.
 * @param <R> The return type of the post-order based tree operation.
 */
@Deprecated
public abstract class AbstractPostOrderVisitor<T, R> extends AbstractVisitor<T, R> {


    /**
     * Traverses the underlying tree starting at the specified root node in a post-order fashion.
     * <p>
     * Post-order traversal trick is to perform something similar of the reverse of pre-order
     * traversal. This means that we first have to figure out how to visit the root first
     * (pre-order) and then how to visit the elements in the reverse order. Can we store the
     * elements to visit somehow on a stack and do it "depth-last" instead of "depth-first"?
     * <p>
     * If we do regular pre-order traversal and always push the right subtree root to be visited
     * first, we will obtain a exact backwards-order by storing them in a second stack. In
     * other words, we first visit the rightmost node (a leaf) first, and store it. It is popped
     * from the so-called "not-yet-visited" stack by {@code pop}-ing but stored to the
     * "already visited" stack via {@code push}, which mimics forward iteration. We continue
     * this process until we are at the bottom left-most corner we always go as left as possible
     * and push nodes to the "already visited" stack. After that, insert their corresponding
     * parent <em>to be visited</em> and continue the same process.
     * <p>
     * Once all of the nodes of the tree have been inserted into the "already visited" stack
     * that contains the tree node in the post-order, iterate it and perform the operation for each
     * node.
     * 
     * @param root The root of the tree to traverse in a post-order.
     * @return The application result of the post-order traversal.
     */
    protected R traverse(final TreeNode<T> root) {
        Objects.requireNonNull(root, "root");

        // "Already visited" stack consisting of nodes in the post-order
        final Deque<TreeNode<T>> secondStack = new ArrayDeque<>();

        // "Not yet visited" stack consisting of tree nodes yet to visit
        final Deque<TreeNode<T>> regularStack = new ArrayDeque<>(Collections.singleton(root));

        while (!regularStack.isEmpty()) {
            final TreeNode<T> top = regularStack.pop();
            secondStack.push(top);

            if (top.getLeft() != null) {
                regularStack.push(top.getLeft());
            }

            if (top.getRight() != null) {
                regularStack.push(top.getRight());
            }
        }

        // By this time we have visited all of the tree nodes, and the 'secondStack' is populated
        // according to the post-order. We just need to iterate through the 'secondStack' to
        // finish post-order traversal on the underlying tree starting at 'root'.
        secondStack.forEach(this::visitNode);
        return getTraversalResult();
    }

    @Override
    public R apply(final TreeNode<T> root) {
        return traverse(root);
    }
}
