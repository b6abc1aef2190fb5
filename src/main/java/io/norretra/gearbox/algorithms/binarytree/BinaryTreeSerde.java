package io.norretra.gearbox.algorithms.binarytree;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

/**
 * Serde (serialize/deserialize) a binary tree.
 *
 * @param <T> The type of the tree node.
 */
public final class BinaryTreeSerde<T> {

    /**
     * The delimiters split values apart, so neither character may appear inside a serialized
     * value.
     */
    private final char leftDelimiter;
    private final char rightDelimiter;

    private BinaryTreeSerde(final char leftDelimiter, final char rightDelimiter) {
        this.leftDelimiter = leftDelimiter;
        this.rightDelimiter = rightDelimiter;
    }

    /**
     * Creates a binary tree serde instance using left and right parentheses as delimiters.
     *
     * @param <T> The type of the binary tree element.
     *
     * @return A {@code BinaryTreeSerde} instance.
     */
    public static <T> BinaryTreeSerde<T> usingParenthesesDelimiter() {
        return new BinaryTreeSerde<>('(', ')');
    }

    /**
     * Creates a binary tree serde instance using the specified delimiters.
     *
     * @param leftDelimiter A character representing the left delimiter.
     * @param rightDelimiter A character representing the right delimiter.
     * @param <T> The type of the binary tree element.
     *
     * @return A {@code BinaryTreeSerde} instance.
     */
    public static <T> BinaryTreeSerde<T> usingDelimiterOf(final char leftDelimiter, final char rightDelimiter) {
        return new BinaryTreeSerde<>(leftDelimiter, rightDelimiter);
    }

    /**
     * Serialize a binary tree to a string using the element's {@code toString} method.
     *
     * @param root The root of the tree root.
     * @return A {@code String} representing the tree.
     */
    public String serialize(final TreeNode<T> root) {
        return serialize(root, Objects::toString);
    }

    /**
     * Serialize a binary tree to a string using the specified serializer.
     *
     * @param root The root of the tree to be serialized.
     * @param serializer The serializer that performs the serialization.
     *
     * @return A {@code String} representing the tree.
     */
    public String serialize(final TreeNode<T> root, final Function<T, String> serializer) {
        // Format: value, then (left)(right). A missing left child before a present right one is
        // written as an empty delimiter pair. A missing right child is omitted. Example:
        // "1(2)(3)", or "1()(4)" with only a right child.
        return tree2str(Objects.requireNonNull(root, "root"), Objects.requireNonNull(serializer, "serializer"));
    }

    /**
     * Creates a {@code TreeNode} instance from a string.
     *
     * @param string The string that represents the tree.
     * @param deserializer The deserializer that performs the deserialization of the tree string.
     *
     * @return A {@code TreeNode} instance.
     */
    public TreeNode<T> deserialize(final String string, final Function<String, T> deserializer) {
        // The tree is parsed into plain holder nodes and then rebuilt from ImmutableTreeNode. An
        // empty string gives null.
        return unmodifiableTree(
                deserializeToMutable(Objects.requireNonNull(string, "string"), Objects.requireNonNull(deserializer, "deserializer"))
        );
    }

    private String tree2str(final TreeNode<T> root, final Function<T, String> serializer) {
        if (root == null) {
            return emptySerialization();
        }
        StringBuilder serialization = new StringBuilder().append(serializer.apply(root.getValue()));
        String left = tree2str(root.getLeft(), serializer);
        String right = tree2str(root.getRight(), serializer);

        if (isEmptySerialization(left) && isEmptySerialization(right)) {
            return serialization.toString();
        } else if (isEmptySerialization(left) && (!isEmptySerialization(right))) {
            return serialization.append(nullSerialization())
                                .append(parenthesized(right))
                                .toString();
        } else if (!left.isEmpty() && right.isEmpty()) {
            return serialization.append(parenthesized(left)).toString();
        }
        return serialization.append(parenthesized(left)).append(parenthesized(right)).toString();
    }

    private static String emptySerialization() {
        return "";
    }

    private static boolean isEmptySerialization(final String serialization) {
        if (serialization == null) {
            return false;
        }
        return serialization.isEmpty();
    }

    private String nullSerialization() {
        return getDelimiterPair();
    }

    private String parenthesized(final String toBeParenthesized) {
        return String.format("%s%s%s", getLeftDelimiter(), toBeParenthesized, getRightDelimiter());
    }

    /**
     * Built bottom-up, so each ImmutableTreeNode is created after its children.
     */
    private TreeNode<T> unmodifiableTree(final MutableNode<T> root) {
        if (root == null) {
            return null;
        }
        if (root.left == null && root.right == null) {
            return ImmutableTreeNode.value(root.value);
        }
        if (root.left == null) {
            return ImmutableTreeNode.valueWithRight(root.value, unmodifiableTree(root.right));
        }
        if (root.right == null) {
            return ImmutableTreeNode.valueWithLeft(root.value, unmodifiableTree(root.left));
        }
        return ImmutableTreeNode.valueWithLeftAndRight(root.value, unmodifiableTree(root.left), unmodifiableTree(root.right));
    }

    /**
     * "parent" is the node the parser is in. A value attaches to parent's left slot unless that
     * slot is filled or marked empty, and otherwise to the right slot. A closing delimiter returns
     * to the enclosing node. A lone opening delimiter carries no information and is skipped.
     */
    private MutableNode<T> deserializeToMutable(final String string, final Function<String, T> deserializer) {
        if (string.isEmpty()) {
            return null;
        }
        Deque<MutableNode<T>> parentStack = new ArrayDeque<>();
        // MutableNode does not override equals or hashCode, so the map is keyed by node identity.
        Map<MutableNode<T>, Boolean> leftIsNull = new HashMap<>();

        MutableNode<T> parent = null;

        for (int i = 0; i < string.length(); i++) {
            char item = string.charAt(i);
            // An empty delimiter pair marks a missing left child, so the next value goes to the
            // right. i++ skips the closing character of the pair.
            if (item == getLeftDelimiter() && i + 1 < string.length() && string.charAt(i + 1) == getRightDelimiter()) {
                leftIsNull.put(parent, true);
                i++;
            } else if (item != getLeftDelimiter()) {
                if (item == getRightDelimiter()) {
                    // An unmatched closing delimiter makes pop throw NoSuchElementException.
                    parent = parentStack.pop();
                } else {
                    // read the whole value as string
                    T value = getNextValue(string, i, deserializer);

                    MutableNode<T> newNode = new MutableNode<>();
                    newNode.value = value;
                    if (parent != null) {
                        if (parent.left == null && (!leftIsNull.getOrDefault(parent, false))) {
                            parent.left = newNode;
                        } else {
                            parent.right = newNode;
                        }
                        parentStack.push(parent);
                    }
                    parent = newNode;
                    // getNextValue cannot advance i, so i is moved to the last character of the
                    // value. The loop's own i++ then lands on the next delimiter.
                    while (i + 1 < string.length() && !isNonValueChar(string.charAt(i + 1))) {
                        i++;
                    }
                }
            }
        }
        // After the final closing delimiter the stack is empty and parent is the root again.
        // Example: "1(2)(3)" attaches 2 left and 3 right, then pops back to 1.
        return parent;
    }

    /**
     * Reads from idx up to the next delimiter or the end of the string. idx is a local copy.
     */
    private T getNextValue(final String string, int idx, final Function<String, T> deserializer) {
        StringBuilder nextValueInString = new StringBuilder();
        while (idx < string.length()) {
            char c = string.charAt(idx);
            if (isNonValueChar(c)) {
                break;
            }
            nextValueInString.append(c);
            idx++;
        }
        return deserializer.apply(nextValueInString.toString());
    }

    private boolean isNonValueChar(final char c) {
        return getLeftDelimiter() == c || getRightDelimiter() == c;
    }

    private char getLeftDelimiter() {
        return leftDelimiter;
    }

    private char getRightDelimiter() {
        return rightDelimiter;
    }

    private String getDelimiterPair() {
        return String.format("%s%s", getLeftDelimiter(), getRightDelimiter());
    }

    private static class MutableNode<T> {
        private T value;
        private MutableNode<T> left;
        private MutableNode<T> right;
    }

}
