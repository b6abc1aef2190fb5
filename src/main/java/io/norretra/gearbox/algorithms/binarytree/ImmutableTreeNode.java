package io.norretra.gearbox.algorithms.binarytree;

import java.util.Objects;

public final class ImmutableTreeNode<T> implements TreeNode<T> {
    private final T value;

    private final TreeNode<T> left;
    private final TreeNode<T> right;

    private ImmutableTreeNode(final T value, final TreeNode<T> left, final TreeNode<T> right) {
        this.value = value;
        this.left = left;
        this.right = right;
    }

    /** Creates a new tree node with the given value and no left nor right nodes. */
    public static <T> TreeNode<T> value(final T value) {
        return new ImmutableTreeNode<>(
                Objects.requireNonNull(value, "value"), null, null);
    }

    /** Creates a new tree node with the given value and the given left node, with no right node. */
    public static <T> TreeNode<T> valueWithLeft(final T value, final TreeNode<T> left) {
        return new ImmutableTreeNode<>(
                Objects.requireNonNull(value, "value"), Objects.requireNonNull(left, "left"), null);
    }

    /** Creates a new tree node with the given value and the given right node, with no left node. */
    public static <T> TreeNode<T> valueWithRight(final T value, final TreeNode<T> right) {
        return new ImmutableTreeNode<>(
                Objects.requireNonNull(value, "value"), null, Objects.requireNonNull(right, "right"));
    }

    /** Creates a new tree node with the given value, left, and right nodes. */
    public static <T> TreeNode<T> valueWithLeftAndRight(final T value, final TreeNode<T> left, final TreeNode<T> right) {
        return new ImmutableTreeNode<>(value, left, right);
    }

    /** Accept a visit from the given visitor. */
    @Override
    public void accept(final Visitor<T> visitor) {
        visitor.visit(this);
    }

    @Override
    public TreeNode<T> withLeft(final TreeNode<T> newLeft) {
        return new ImmutableTreeNode<>(value, newLeft, right);
    }

    @Override
    public TreeNode<T> withRight(final TreeNode<T> newRight) {
        return new ImmutableTreeNode<>(value, left, newRight);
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
