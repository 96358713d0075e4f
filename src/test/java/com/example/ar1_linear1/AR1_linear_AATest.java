/*
 * Checks AR1_linear_AA.Senser2Angle with JUnit 4. The tests cover a full twelve-entry reading
 * against all twenty-four outputs, in-place clamping, an ArrayIndexOutOfBoundsException at
 * twenty-five entries, and a one-entry reading where position 3 feeds position 1. Every call
 * passes null as its second argument, and boxed results are unboxed for tolerance checks.
 */
package com.example.ar1_linear1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class AR1_linear_AATest {

    @Test
    public void mapsAReadingToTwentyFourValues() {
        Double[] out = AR1_linear_AA.Senser2Angle(new Double[]{20.0, 10.0, 30.0, 5.0, 15.0, 10.0, 20.0, 5.0, 10.0, 5.0, 10.0, 5.0}, null);
        // Position 0: (-210*20 + 100*10 + 20*30) = -2600, truncated and scaled to -26.0.
        // Position 2: (5*20 - 105*10 + 10*30 + 6*10 + 6*10 + 6*5 + 10*10 + 8*5) = -360, so -3.6;
        // position 20 is then -(0.5*-3.6 - 5) = 6.8.
        assertArrayEquals(new double[]{-26.0, 0.0, -3.6, -7.7, 0.0, 0.0, -19.3, -1.2, -5.4, -23.0, -11.9, 0.216,
                -8.56, -10.7, -7.88, 0.0, -7.2, -9.0, -5.8, 0.0, 6.8, 0.0, 0.0, -1.0}, unbox(out), 1e-9);
    }

    @Test
    public void clampsTheReadingInPlace() {
        // 150 is above the upper limit and -30 below the lower one, so both should come back
        // rewritten as 120 and -20.
        Double[] reading = {150.0, -30.0};
        Double[] out = AR1_linear_AA.Senser2Angle(reading, null);
        assertArrayEquals(new Double[]{120.0, -20.0}, reading);
        // Re-running with the already-clamped values must give the same output, so the mapping
        // uses the clamped reading, not the raw one.
        assertArrayEquals(AR1_linear_AA.Senser2Angle(new Double[]{120.0, -20.0}, null), out);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsMoreThanTwentyFourEntries() {
        Double[] reading = new Double[25];
        Arrays.fill(reading, 0.0);
        AR1_linear_AA.Senser2Angle(reading, null);
    }

    @Test
    public void couplesANegativePosition3IntoPosition1() {
        // Row 1: 10*-10 = -100, so -1.0. Row 3 is its offset -15, which adds 1.8*-15 = -27 to position 1.
        Double[] out = AR1_linear_AA.Senser2Angle(new Double[]{-10.0}, null);
        assertEquals(-28.0, out[1], 1e-9);
        assertEquals(15.0, out[3], 1e-9);
    }

    /**
     * Converts to primitive doubles so the tolerance form of assertArrayEquals can be used; a null
     * entry would throw NullPointerException here.
     */
    private static double[] unbox(Double[] values) {
        double[] unboxed = new double[values.length];
        for (int i = 0; i < values.length; i++)
            unboxed[i] = values[i];
        return unboxed;
    }
}
