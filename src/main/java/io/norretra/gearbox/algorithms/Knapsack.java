package io.norretra.gearbox.algorithms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.OptionalInt;

public final class Knapsack {
  /**
   * Returns the largest total size, up to capacity, that some subset of sizes adds up to exactly.
   * It is empty for a negative capacity or for null or empty sizes. fillable[i][j] is true when
   * some subset of the first i sizes sums to exactly j. Example: capacity 10 and sizes {3, 4, 8}
   * give 8.
   */
  @Deprecated
  public static OptionalInt backPack1(final int capacity, final int[] sizes) {
    if (capacity < 0 || sizes == null || sizes.length == 0) {
      return OptionalInt.empty();
    }
    boolean[][] fillable = new boolean[sizes.length + 1][capacity + 1];
    // Before any item is considered, only the empty subset exists, and it sums to zero.
    fillable[0][0] = true;
    int max = 0;
    for (int i = 1; i < fillable.length; i++) {
      for (int j = 0; j < fillable[0].length; j++) {
        fillable[i][j] = fillable[i - 1][j];
        if (j - sizes[i - 1] >= 0) {
          fillable[i][j] |= fillable[i - 1][j - sizes[i - 1]];
        }
        if (fillable[i][j]) {
          max = Math.max(max, j);
        }
      }
    }
    return OptionalInt.of(max);
  }

  /**
   * Represents the result of the knapsack calculation.
   *
   * @param maxValue The maximum possible value that can be put in the bag.
   * @param packedItemIndices A list of indices for the items packed.
   * @param totalWeight The total weight of all packed items.
   */
  public record KnapsackResult(int maxValue, List<Integer> packedItemIndices, int totalWeight) {}

  /**
   * Solves the 0/1 Knapsack Problem using Dynamic Programming.
   *
   * <p>Given a set of items, each with a weight and a value, determine which items to include in a
   * collection so that the total weight is less than or equal to a given capacity and the total
   * value is as large as possible.
   *
   * <p>This implementation finds the maximum value and identifies the items that make up the
   * optimal solution.
   *
   * @param values The list of values for each item.
   * @param weights The list of weights for each item. Must be the same size as the values list.
   * @param capacity The maximum weight capacity of the knapsack.
   * @return A {@code KnapsackResult} object containing the maximum value, the indices of the packed
   *     items, and the total weight of those items.
   */
  public static KnapsackResult knapsack(
      final List<Integer> values, final List<Integer> weights, final int capacity) {
    int numItems = values.size();
    // dp[i][w] is the best value using only the first i items under weight limit w. Row 0 and
    // column 0 keep their initial zeros.
    int[][] dp = new int[numItems + 1][capacity + 1];
    for (int i = 1; i <= numItems; i++) {
      int currentValue = values.get(i - 1);
      int currentWeight = weights.get(i - 1);
      for (int w = 1; w <= capacity; w++) {
        if (currentWeight > w) {
          dp[i][w] = dp[i - 1][w];
        } else {
          int valueWithoutItem = dp[i - 1][w];
          int valueWithItem = currentValue + dp[i - 1][w - currentWeight];
          dp[i][w] = Math.max(valueWithoutItem, valueWithItem);
        }
      }
    }
    int maxValue = dp[numItems][capacity];
    List<Integer> includedItemsIndices = new ArrayList<>();
    int totalWeight = 0;
    int remainingCapacity = capacity;
    // A cell that differs from the one above means item i-1 was taken at this capacity. Walking
    // upward yields indices from last to first, so they are reversed afterwards.
    for (int i = numItems; i > 0 && remainingCapacity > 0; i--) {
      if (dp[i][remainingCapacity] != dp[i - 1][remainingCapacity]) {
        int itemIndex = i - 1;
        includedItemsIndices.add(itemIndex);
        int itemWeight = weights.get(itemIndex);
        remainingCapacity -= itemWeight;
        totalWeight += itemWeight;
      }
    }
    Collections.reverse(includedItemsIndices);
    return new KnapsackResult(maxValue, includedItemsIndices, totalWeight);
  }
}
