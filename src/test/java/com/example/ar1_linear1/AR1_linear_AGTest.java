/*
 * Checks AR1_linear_AG.Senser2Angle, which takes and returns primitive double arrays. The tests
 * cover a twelve-entry reading against all twenty-four outputs, clamping of out-of-range entries
 * into the caller's array, an ArrayIndexOutOfBoundsException at twenty-five entries, and output 15
 * capped by output 19.
 */
package com.example.ar1_linear1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AR1_linear_AGTest {

    @Test
    public void mapsAReadingToTwentyFourValues() {
        double[] out = AR1_linear_AG.Senser2Angle(new double[]{20, 10, 30, 5, 15, 10, 20, 5, 10, 5, 10, 5}, null);
        // Output 0: (-150*20 + 45*10 + 30*30 - 10*10 + 10*10) = -1650, so -16.5.
        // Output 2: (45*20 - 105*10 - 50*30 + 10*5 + 10*20 + 10*10 + 10*5) = -1250, so -12.5, plus
        // its offset 10 gives -2.5; output 20 is then -(0.6*-2.5 - 5) = 6.5.
        assertArrayEquals(new double[]{-16.5, -19.9, -2.5, -11.25, -4.96, -6.2, -4.0, -3.17, -18.0, -22.5, -15.4, 0.7608,
                -8.48, -10.6, -8.58, 0.0, -6.16, -7.7, -4.4, 2.075, 6.5, 0.0, 0.0, -1.0}, out, 1e-9);
    }

    @Test
    public void clampsTheReadingInPlace() {
        double[] reading = {150, -30};
        double[] out = AR1_linear_AG.Senser2Angle(reading, null);
        assertArrayEquals(new double[]{120, -20}, reading, 0);
        // Exact comparison with tolerance 0: the clamped values must reproduce the first result
        // bit for bit.
        assertArrayEquals(AR1_linear_AG.Senser2Angle(new double[]{120, -20}, null), out, 0);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsMoreThanTwentyFourEntries() {
        AR1_linear_AG.Senser2Angle(new double[25], null);
    }

    @Test
    public void keepsOutput15AtOrBelowOutput19() {
        // Output 15 is 40*10 - 20*1 = 380, so 3.8; output 19 is 40*1 = 40, so 0.4, and bounds it.
        double[] out = AR1_linear_AG.Senser2Angle(new double[]{0, 0, 0, 0, 0, 0, 0, 10, 0, 0, 1}, null);
        // Both positions equal 0.4, so output 15 drops from 3.8 to output 19's value while output
        // 19 itself stays unchanged.
        assertEquals(0.4, out[15], 1e-9);
        assertEquals(0.4, out[19], 1e-9);
    }
}
