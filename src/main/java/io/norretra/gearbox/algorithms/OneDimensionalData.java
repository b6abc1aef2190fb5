package io.norretra.gearbox.algorithms;

import java.util.Arrays;

public class OneDimensionalData {
  /**
   * Returns an array where element i is the largest sum of a non-empty contiguous run within
   * array[0..i]. The last element is the overall answer. Example: {-2, 1, -3, 4} gives {-2, 1, 1,
   * 4}. Null or empty input gives an empty array.
   */
  public static int[] getMaxSubArray(final int[] array) {
    if (array == null || array.length == 0) {
      return new int[0];
    }
    int maxEndingHere = array[0];
    int maxSoFar = array[0];
    // Record the maximum sum at each index
    int[] max = new int[array.length];
    Arrays.fill(max, Integer.MIN_VALUE);
    max[0] = array[0];
    for (int i = 1; i < array.length; i++) {
      maxEndingHere = Math.max(array[i], maxEndingHere + array[i]);
      maxSoFar = Math.max(maxSoFar, maxEndingHere);
      max[i] = maxSoFar;
    }
    return max;
  }

  /**
   * Counts pairs p < q in nums[left..right], with both bounds inclusive, where nums[p] > nums[q].
   * As a side effect it sorts that range in place. Example: {3, 1, 2} with 0 and 2 gives 2.
   */
  public static long inversionCountMergeSort(final int[] nums, final int left, final int right) {
    if (left >= right) {
      return 0L;
    }

    // Written this way so that left + right cannot overflow.
    int mid = left + ((right - left) >> 1);

    // Get the inversion count in the left and right halves; each half is sorted afterwards.
    long count =
        inversionCountMergeSort(nums, left, mid) + inversionCountMergeSort(nums, mid + 1, right);

    // Since two halves are already sorted, we can count all the cross inversions quickly:
    // the j pointer only moves forward through the right half for each i in the left half
    int j = mid + 1;
    // The left half is sorted, so nums[i] never decreases and j never needs to move back. This
    // count must run before merge, which erases the boundary between the halves.
    for (int i = left; i <= mid; i++) {
      while (j <= right && nums[i] > nums[j]) {
        j++;
      }
      // For each i in nums[left..mid], count how many elements on the right are smaller
      count += (j - (mid + 1));
    }
    merge(nums, left, right, mid);
    return count;
  }

  /**
   * Merges two sorted sub-arrays, {@code nums[left...mid]} and {@code nums[mid+1...right]}, in
   * place.
   *
   * @param nums The array to operate on.
   * @param left The starting index of the left sub-array.
   * @param right The ending index of the right sub-array.
   * @param mid The ending index of the left sub-array.
   */
  private static void merge(final int[] nums, final int left, final int right, final int mid) {
    int[] a = new int[mid - left + 1];
    int[] b = new int[right - mid];

    for (int i = 0; i < a.length; i++) {
      a[i] = nums[left + i];
    }
    for (int i = 0; i < b.length; i++) {
      b[i] = nums[mid + 1 + i];
    }

    int idxA = 0;
    int idxB = 0;
    int k = left;

    while (idxA < a.length && idxB < b.length) {
      if (a[idxA] < b[idxB]) {
        nums[k++] = a[idxA++];
      } else {
        nums[k++] = b[idxB++];
      }
    }

    while (idxA < a.length) {
      nums[k++] = a[idxA++];
    }

    while (idxB < b.length) {
      nums[k++] = b[idxB++];
    }
  }
}
