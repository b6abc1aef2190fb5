package io.norretra.gearbox.binarytree;

/**
 * A visitable node in a binary tree of elements of the type {@code T}.
 *
 * @param <T> The type of node value.
 */
public interface TreeNode<T> extends Visitable<T> {
    /**
     * Gets the node value.
     * 
     * @return The node value.
     */
    T getValue();

    /**
     * Gets the left subtree.
     * 
     * @return The left subtree node object.
     */
    TreeNode<T> getLeft();

    /**
     * Gets the right subtree.
     * 
     * @return The right subtree node object.
     */
    TreeNode<T> getRight();

    /**
     * Sets the left subtree.
     * <p>
     * Since the tree node objects are intended to be <em>immutable</em>, this
     * method is allowed to create and return a new tree node object attached to
     * this node via a new left subtree rather than maintaining the identity of
     * this tree node object.
     * 
     * @param left The new left subtree.
     * @return A tree node object with the new left subtree.
     */
    TreeNode<T> withLeft(TreeNode<T> left);

    /**
     * Sets the right subtree.
     * <p>
     * Since the tree node objects are intended to be <em>immutable</em>, this
     * method is allowed to create and return a new tree node object attached to
     * this node via a new right subtree rather than maintaining the identity of
     * this tree node object.
     * 
     * @param right The new right subtree.
     * @return A tree node object with the new right subtree.
     */
    TreeNode<T> withRight(TreeNode<T> right);

    /**
     * Checks whether this tree node is a leaf tree node.
     * <p>
     * A tree node is a leaf node by definition if it has no left or right subtrees, which is the default
     * implementation in this interface.
     *
     * @return {@code true} if this tree node is a leaf node, and {@code false} otherwise.
     */
    default boolean isLeaf() {
        // A node is a leaf only when both children are null, so a node with one child is not a
        // leaf. The root-to-leaf path visitors rely on this test alone, so an override must agree
        // with getLeft and getRight or leaves are missed.
        return getLeft() == null && getRight() == null;
    }
}
