/*
 * Checks that trees survive serialising and parsing, both with the default parentheses and with
 * custom delimiters.
 */
package io.norretra.gearbox.algorithms.binarytree;

import static io.norretra.gearbox.algorithms.binarytree.Trees.string;
import static io.norretra.gearbox.algorithms.binarytree.Trees.tree;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BinaryTreeSerdeTest {

    @Test
    void roundTripKeepsARightOnlyChildOnTheRight() {
        // The empty pair "()" fills the left slot, so 3 parses as a right child and is written
        // back on the right.
        assertEquals("1()(3)", string(tree("1()(3)")));
        assertEquals("10(2(4))(3()(15))", string(tree("10(2(4))(3()(15))")));
    }

    @Test
    void otherDelimitersReadAndWriteTheSameTree() {
        BinaryTreeSerde<Integer> brackets = BinaryTreeSerde.usingDelimiterOf('[', ']');
        // Square brackets read the same tree that parentheses write, and writing it back gives the
        // bracket text unchanged.
        TreeNode<Integer> root = brackets.deserialize("1[2[4]][3[][5]]", Integer::valueOf);
        assertEquals("1(2(4))(3()(5))", string(root));
        assertEquals("1[2[4]][3[][5]]", brackets.serialize(root));
    }
}
