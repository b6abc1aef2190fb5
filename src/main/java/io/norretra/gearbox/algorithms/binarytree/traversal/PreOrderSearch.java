package io.norretra.gearbox.algorithms.binarytree.traversal;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/**
 * Search visitor that stops the pre-order walk at the first node whose value equals the target.
 * Every visit overwrites the stored result, so it always reflects the last node visited.
 */
@Deprecated
public class PreOrderSearch<T> extends AbstractPreOrderVisitor<T, Optional<TreeNode<T>>> {
    private final T target;
    private TreeNode<T> searchResult = null;

    private PreOrderSearch(final T target) {
        // The target is rejected when null because matching calls target.equals; a null node value
        // is then simply a miss.
        this.target = Objects.requireNonNull(target, "target");
    }

    /**
     * Creates and returns a new pre-order search visitor for the given {@code target}.
     * 
     * @param target The target value to search for.
     * @return A pre-order search visitor.
     */
    public static <T> Function<TreeNode<T>, Optional<TreeNode<T>>> forValue(final T target) {
        // The result and the target are held per instance, so each call gives a fresh searcher.
        return new PreOrderSearch<>(target);
    }

    /**
     * Searches for a tree node with the given target value.
     *
     * @param <T>    The type of element in the tree node.
     * @param root   The root node of the tree to search in.
     * @param target The value of a tree node to search for.
     * @return The tree node, if found, or an empty {@code Optional} otherwise.
     */
    @Deprecated
    private static <T> Optional<TreeNode<T>> findNodeIn(final TreeNode<T> root, final T target) {
        Objects.requireNonNull(root, "root");
        Objects.requireNonNull(target, "target");
        // ArrayDeque refuses null elements, so the root check above must come first.
        final Deque<TreeNode<T>> stack = new ArrayDeque<>(Collections.singleton(root));

        while (!stack.isEmpty()) {
            final TreeNode<T> top = stack.pop();

            // Calling equals on the target keeps null node values from throwing.
            if (target.equals(top.getValue())) {
                return Optional.of(top);
            }

            // Right is pushed before left so left is popped first, which gives pre-order: node,
            // left subtree, right subtree.
            if (top.getRight() != null) {
                stack.push(top.getRight());
            }

            if (top.getLeft() != null) {
                stack.push(top.getLeft());
            }
        }

        return Optional.empty();
    }

    public Optional<TreeNode<T>> doSearch(final TreeNode<T> root) {
        return traverse(root);
    }

    @Override
    protected Optional<TreeNode<T>> getTraversalResult() {
        // Empty when the last node visited did not match, including when the whole tree was walked
        // without a match.
        return Optional.ofNullable(getSearchResult());
    }

    @Override
    protected void visitNode(final TreeNode<T> node) {
        // Writing null on a miss keeps the result in step with the current node.
        setSearchResult(matchWith(node) ? node : null);
    }

    @Override
    protected boolean canTerminate() {
        // Stops the walk as soon as a visit stored a match.
        return resultFound();
    }

    private boolean matchWith(final TreeNode<T> node) {
        return getTarget().equals(node.getValue());
    }

    private boolean resultFound() {
        return Objects.nonNull(getSearchResult());
    }

    private T getTarget() {
        return this.target;
    }

    private TreeNode<T> getSearchResult() {
        return this.searchResult;
    }

    private void setSearchResult(final TreeNode<T> searchResult) {
        this.searchResult = searchResult;
    }
}
