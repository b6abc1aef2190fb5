package io.norretra.gearbox.algorithms.binarytree;

/**
 * Binary tree node. withLeft and withRight return the node that carries the new child.
 */
public interface TreeNode<T> extends Visitable<T> {
    T getValue();

    TreeNode<T> getLeft();
    TreeNode<T> getRight();

    TreeNode<T> withLeft(TreeNode<T> newLeft);
    TreeNode<T> withRight(TreeNode<T> newRight);

    /** A leaf is a node which has no children. */
    default boolean isLeaf() {
        // The value is ignored here, so an empty node with no children counts as a leaf.
        return this.getLeft() == null && this.getRight() == null;
    }
}
