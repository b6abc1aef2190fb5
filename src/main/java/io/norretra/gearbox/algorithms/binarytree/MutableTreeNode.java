package io.norretra.gearbox.algorithms.binarytree;

import java.util.Objects;

/**
 * Mutable node. withLeft and withRight change this node in place and return it, so calls can be
 * chained.
 */
public final class MutableTreeNode<T> implements TreeNode<T> {
    private T value;

    private TreeNode<T> left;
    private TreeNode<T> right;

    private MutableTreeNode(final T value, final TreeNode<T> left, final TreeNode<T> right) {
        this.value = value;
        this.left = left;
        this.right = right;
    }

    /** Creates an empty node with no value, left, nor right nodes. */
    public static <T> TreeNode<T> emptyNode() {
        // This is the only factory that yields a null value, which getValue then returns.
        return new MutableTreeNode<>(null, null, null);
    }

    /** Creates a new tree node with the given value and no left nor right nodes. */
    public static <T> TreeNode<T> value(final T value) {
        return new MutableTreeNode<>(
                Objects.requireNonNull(value, "value"), null, null);
    }

    /** Creates a new tree node with the given value and the given left node, with no right node. */
    public static <T> TreeNode<T> valueWithLeft(final T value, final TreeNode<T> left) {
        return new MutableTreeNode<>(
                Objects.requireNonNull(value, "value"), Objects.requireNonNull(left, "left"), null);
    }

    /** Creates a new tree node with the given value and the given right node, with no left node. */
    public static <T> TreeNode<T> valueWithRight(final T value, final TreeNode<T> right) {
        return new MutableTreeNode<>(
                Objects.requireNonNull(value, "value"), null, Objects.requireNonNull(right, "right"));
    }

    /** Creates a new tree node with the given value, left, and right nodes. */
    public static <T> TreeNode<T> valueWithLeftAndRight(final T value, final TreeNode<T> left, final TreeNode<T> right) {
        // Unlike the other factories there are no null checks, so the value and either child may
        // be null.
        return new MutableTreeNode<>(value, left, right);
    }

    public void setLeft(final TreeNode<T> left) {
        this.left = left;
    }

    public void setRight(final TreeNode<T> right) {
        this.right = right;
    }

    public void setValue(final T value) {
        this.value = value;
    }

    /** Accept a visit from the given visitor. */
    @Override
    public void accept(final Visitor<T> visitor) {
        // Because this is statically a MutableTreeNode, the visit(MutableTreeNode) overload is
        // chosen.
        visitor.visit(this);
    }

    @Override
    public TreeNode<T> withLeft(final TreeNode<T> newLeft) {
        // This does not copy: anyone holding a reference to this node sees the new child.
        setLeft(newLeft);
        return this;
    }

    @Override
    public TreeNode<T> withRight(final TreeNode<T> newRight) {
        setRight(newRight);
        return this;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public TreeNode<T> getLeft() {
        return left;
    }

    @Override
    public TreeNode<T> getRight() {
        return right;
    }
}
