/*
 * Walks a binary tree without recursion in in-order, pre-order or post-order, calling accept on
 * each node so the visitor sees the nodes in that order; a null root visits nothing.
 */
package io.norretra.gearbox.algorithms.binarytree;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

public class TreeTraverser<T> {
    public void traverseInOrder(final TreeNode<T> root, final Visitor<T> visitor) {
        if (root == null) {
            return;
        }

        Deque<TreeNode<T>> stack = new ArrayDeque<>();
        TreeNode<T> current = root;
        // Each node is stacked while descending left; once the leftmost path ends, the top node is
        // visited and the walk continues into its right subtree.
        while (current != null || !stack.isEmpty()) {
            if (current != null) {
                stack.push(current);
                current = current.getLeft();
            } else { //current == null && !stack.isEmpty()
                current = stack.pop();
                current.accept(visitor);
                current = current.getRight();
            }
        }
    }

    public void traversePreOrder(final TreeNode<T> root, final Visitor<T> visitor) {
        if (root == null) {
            return;
        }

        Deque<TreeNode<T>> stack = new ArrayDeque<>(Collections.singleton(root));
        while (!stack.isEmpty()) {
            TreeNode<T> current = stack.pop();
            current.accept(visitor);
            // Right is pushed before left so the left child pops, and is visited, first.
            if (current.getRight() != null) {
                stack.push(current.getRight());
            }
            if (current.getLeft() != null) {
                stack.push(current.getLeft());
            }
        }
    }

    public void traversePostOrder(final TreeNode<T> root, final Visitor<T> visitor) {
        if (root == null) {
            return;
        }

        // Nodes move onto the second stack in root-right-left order, so reading it from the top
        // gives left-right-root; for root A with children B and C, the stack reads B, C, A.
        Deque<TreeNode<T>> reversedPostOrderStack = new ArrayDeque<>(Collections.singleton(root));
        Deque<TreeNode<T>> stack = new ArrayDeque<>();
        while (!reversedPostOrderStack.isEmpty()) {
            TreeNode<T> current = reversedPostOrderStack.pop();
            stack.push(current);

            if (current.getLeft() != null) {
                reversedPostOrderStack.push(current.getLeft());
            }
            if (current.getRight() != null) {
                reversedPostOrderStack.push(current.getRight());
            }
        }

        stack.forEach(node -> node.accept(visitor));
    }
}
