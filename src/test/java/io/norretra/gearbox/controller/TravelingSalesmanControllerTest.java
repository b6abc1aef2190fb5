/*
 * Sends JSON requests to the solve endpoint of a running application context. It checks the cost
 * and city path of a solved tour, and the plain-text errors returned for a matrix that does not
 * fit the cities.
 */
package io.norretra.gearbox.controller;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * Starts the full context and a MockMvc, so requests pass through the controller and its JSON
 * binding.
 */
@SpringBootTest
@AutoConfigureMockMvc
class TravelingSalesmanControllerTest {

  @Autowired
  private MockMvc mockMvc;

  /**
   * Posts the body as JSON to the solve endpoint and returns the result for the assertions that
   * follow.
   */
  private ResultActions solve(final String body) throws Exception {
    return mockMvc.perform(post("/api/tsp/solve").contentType(MediaType.APPLICATION_JSON).content(body));
  }

  @Test
  void solvesFourCities() throws Exception {
    // The tour A→C→D→B→A costs 15 + 30 + 25 + 10 = 80. The path uses city names and returns to the
    // start.
    solve("{\"cities\":[\"A\",\"B\",\"C\",\"D\"],"
        + "\"distanceMatrix\":[[0,10,15,20],[10,0,35,25],[15,35,0,30],[20,25,30,0]]}")
        .andExpect(status().isOk())
        .andExpect(jsonPath("$.cost").value(80.0))
        .andExpect(jsonPath("$.path").value(contains("A", "C", "D", "B", "A")));
  }

  @Test
  void refusesMismatchedMatrices() throws Exception {
    // The 3×3 matrix is square, but two cities are named, so the size mismatch is reported.
    solve("{\"cities\":[\"A\",\"B\"],\"distanceMatrix\":[[0,1,2],[1,0,3],[2,3,0]]}")
        .andExpect(status().isBadRequest())
        .andExpect(content().string("Number of cities must match the dimensions of the distance matrix."));
    // Two rows of three columns fit the two cities by row count but are not square, so the shape
    // error is reported.
    solve("{\"cities\":[\"A\",\"B\"],\"distanceMatrix\":[[0,1,2],[1,0,3]]}")
        .andExpect(status().isBadRequest())
        .andExpect(content().string("Distance matrix must be square."));
  }
}
