package io.norretra.gearbox.binarytree;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

/**
 * An object that traverses a binary tree in various orders depending on the current implementation.
 * 
 * @param <T> The type of an element in a binary tree.
 */
public class TreeTraverser<T> {
    /**
     * Performs an in-order traversal starting at this node.
     * 
     * @param root The root node of the traversed tree.
     * @param visitor The operation that should be performed at each traversed node.
     */
    public void traverseInOrder(final TreeNode<T> root, final Visitor<T> visitor) {
        // ArrayDeque rejects null elements, and an empty tree has nothing to visit.
        if (root == null) {
            return;
        }

        final Deque<TreeNode<T>> stack = new ArrayDeque<>();
        TreeNode<T> current = root;

        // The loop ends only when there is no pending subtree and no stacked ancestor left.
        while (current != null || !stack.isEmpty()) {
            if (current != null) {
                // Descend as far left as possible, stacking each ancestor so it is visited after
                // its whole left subtree.
                stack.push(current);
                current = current.getLeft();
            } else {
                // The left subtree of the popped node is finished, so it is visited next and its
                // right subtree follows.
                current = stack.pop();
                current.accept(visitor);
                current = current.getRight();
            }
        }
    }

    /**
     * Traverses this tree node using the pre-order.
     * <p>
     * Non-recursive pre-order traversal uses the well-known stack approach where we keep a stack of
     * of tree nodes to be visited which is populated such that the right subtrees are pushed to the
     * stack first after which the left subtrees are inserted.
     * 
     * @param root The root node of the tree to traverse.
     * @param visitor The operation to be performed at each traversed node.
     */
    public void traversePreOrder(final TreeNode<T> root, final Visitor<T> visitor) {
        // Returning early also keeps the null root out of the ArrayDeque, which would reject it.
        if (root == null) {
            return;
        }

        final Deque<TreeNode<T>> stack = new ArrayDeque<>(Collections.singleton(root));

        while (!stack.isEmpty()) {
            final TreeNode<T> current = stack.pop();
            current.accept(visitor);

            // The right child is pushed before the left so the left child is popped and visited
            // first.
            if (current.getRight() != null) {
                stack.push(current.getRight());
            }

            if (current.getLeft() != null) {
                stack.push(current.getLeft());
            }
        }
    }

    /**
     * Performs post-order traversal starting at this node.
     * <p>
     * Post-order traversal trick is to perform something similar of the <em>reverse of pre-order</em>
     * traversal. This means that we first have to figure out how to visit the root first
     * (<em>pre-order</em>) and then how to visit the elements in the reverse order. Can we store
     * the elements to visit somehow on a stack and do it <em>"depth-last"</em> instead of
     * <em>"depth-first"</em>?
     * <p>
     * If we do regular pre-order traversal and always push the right subtree root to be visited
     * first, we will obtain a exact backwards-order by storing them in a <em>second</em> stack. In
     * other words, we first visit the rightmost node (a leaf) first, and store it. It is popped from
     * the so-called "not-yet-visited" stack by {@code pop}-ing but stored to the "already visited"
     * stack via {@code push}, which mimics forward iteration. We continue this process until we are
     * at the bottom left-most corner we always go as left as possible and push nodes to the "already
     * visited" stack. After that, insert their corresponding parent <em>to be visited</em> and
     * continue the same process.
     * <p>
     * Once all of the nodes of the tree have been inserted into the "already visited" stack that
     * contains the tree node in the <em>post-order</em>, iterate it and let the {@code visitor}
     * visit each tree node.
     * 
     * @param root The root node of the tree to traverse.
     * @param visitor The operation to perform at each traversed tree node.
     */
    public void traversePostOrder(final TreeNode<T> root, final Visitor<T> visitor) {
        if (root == null) {
            return;
        }

        // "Not yet visited" stack consisting of tree nodes yet to visit
        final Deque<TreeNode<T>> reversedPostOrderStack = new ArrayDeque<>(Collections.singleton(root));

        // "Already visited" stack consisting of nodes in the post-order
        final Deque<TreeNode<T>> stack = new ArrayDeque<>();

        // The first stack yields root, right, left; pushing each onto the second stack reverses
        // that. For root R with children L and X, pops give R, X, L, and the second stack iterates
        // L, X, R.
        while (!reversedPostOrderStack.isEmpty()) {
            final TreeNode<T> current = reversedPostOrderStack.pop();
            stack.push(current);

            // Left is pushed before right so the right child is popped first, which the reversal
            // turns into left-before-right.
            if (current.getLeft() != null) {
                reversedPostOrderStack.push(current.getLeft());
            }

            if (current.getRight() != null) {
                reversedPostOrderStack.push(current.getRight());
            }
        }

        // By this time we have visited all of the tree nodes, and the 'stack' is populated
        // according to the post-order. We just need to iterate through the 'stack' to finish
        // post-order traversal starting at this tree node.
        stack.forEach(node -> node.accept(visitor));
    }
}
