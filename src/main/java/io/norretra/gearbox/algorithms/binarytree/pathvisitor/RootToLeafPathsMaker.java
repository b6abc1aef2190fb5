/*
 * Collects every root-to-leaf path of a tree, left before right, as separate Path copies built
 * during the base class's shared walk.
 */
package io.norretra.gearbox.algorithms.binarytree.pathvisitor;

import io.norretra.gearbox.algorithms.binarytree.TreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class RootToLeafPathsMaker<T> extends AbstractRootToLeafPathVisitor<T, List<Path<T>>> {
    private final List<Path<T>> paths = new ArrayList<>();

    public static <T> RootToLeafPathsMaker<T> constructFor(final TreeNode<T> root) {
        Objects.requireNonNull(root, "root");
        var instance = new RootToLeafPathsMaker<T>();
        instance.visit(root);
        return instance;
    }

    public List<Path<T>> getAllPaths() {
        return getVisitResult();
    }

    @Override
    public List<Path<T>> getVisitResult() {
        // The list cannot be changed through this view, but the Path objects in it still can.
        return Collections.unmodifiableList(getPaths());
    }

    @Override
    protected void visitLeaf(final Path<T> path) {
        // A copy is stored because the walk keeps trimming and extending the same path after this
        // returns.
        getPaths().add(Path.deepCopyOf(path));
    }

    private List<Path<T>> getPaths() {
        return paths;
    }

    /** Construct all the root-to-leaf paths for the given tree root node. */
    @Deprecated
    protected void constructTreePaths(final TreeNode<T> root, final Path<T> path) {
        // Recursive form of the same collection: each node added on entry is removed on exit, so
        // the caller's path comes back unchanged.
        if (root == null) {
            return;
        }

        path.addLast(root);
        if (root.isLeaf()) {
            getPaths().add(Path.deepCopyOf(path));
        } else {
            constructTreePaths(root.getLeft(), path);
            constructTreePaths(root.getRight(), path);
        }
        path.removeLast();
    }
}
