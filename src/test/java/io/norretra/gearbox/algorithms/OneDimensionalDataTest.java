/*
 * Checks the running maximum subarray sum at each index, and the merge sort that counts inversions
 * while it sorts in place.
 */
package io.norretra.gearbox.algorithms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OneDimensionalDataTest {

  @Test
  void getMaxSubArrayGivesTheBestSumSoFarAtEachIndex() {
    // At index 3 the best sum is 4, from [4]. At index 6 it grows to 6, from 4, -1, 2, 1, and it
    // stays 6 to the end.
    assertArrayEquals(new int[] {-2, 1, 1, 4, 4, 5, 6, 6, 6},
        OneDimensionalData.getMaxSubArray(new int[] {-2, 1, -3, 4, -1, 2, 1, -5, 4}));
  }

  @Test
  void inversionCountMergeSortCountsAndSorts() {
    int[] nums = {8, 4, 2, 1};
    // All four values are in reverse order, so every one of the 4·3/2 = 6 pairs is inverted.
    assertEquals(6L, OneDimensionalData.inversionCountMergeSort(nums, 0, nums.length - 1));
    assertArrayEquals(new int[] {1, 2, 4, 8}, nums);
  }
}
