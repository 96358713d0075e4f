/*
 * Checks AR1_linear_AD.Senser2Angle, which takes and returns boxed Double arrays. The tests cover
 * the twelve-entry reading against its twenty-four expected outputs and clamping written back into
 * the caller's array. They also cover an ArrayIndexOutOfBoundsException for twenty-five entries
 * and the 5 to 35 range kept on row 3, which is sent negated.
 */
package com.example.ar1_linear1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class AR1_linear_ADTest {

    @Test
    public void mapsAReadingToTwentyFourValues() {
        Double[] out = AR1_linear_AD.Senser2Angle(new Double[]{20.0, 10.0, 30.0, 5.0, 15.0, 10.0, 20.0, 5.0, 10.0, 5.0, 10.0, 5.0}, null);
        // Position 0: (-170*20 + 45*10 + 20*30 - 10*10 - 10*10) = -2550, so -25.5.
        // Position 3: (20*10 + 65*30 - 6*10 - 10*10 - 6*5 - 6*10 - 6*5) = 1870, so 18.7, sent negated.
        assertArrayEquals(new double[]{-25.5, -9.4, -1.5, -18.7, 0.0, -5.5, -10.3, -1.2, -4.48, -23.0, -11.9, 0.216,
                -7.92, -9.9, -8.225, 0.0, -8.0, -10.0, -6.8, 0.0, 10.0, 0.0, 0.0, -1.0}, unbox(out), 1e-9);
    }

    @Test
    public void clampsTheReadingInPlace() {
        // Entries out of range on both sides; the caller's own array is checked afterwards,
        // because clamping writes into it.
        Double[] reading = {150.0, -30.0};
        Double[] out = AR1_linear_AD.Senser2Angle(reading, null);
        assertArrayEquals(new Double[]{120.0, -20.0}, reading);
        assertArrayEquals(AR1_linear_AD.Senser2Angle(new Double[]{120.0, -20.0}, null), out);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsMoreThanTwentyFourEntries() {
        Double[] reading = new Double[25];
        Arrays.fill(reading, 0.0);
        AR1_linear_AD.Senser2Angle(reading, null);
    }

    @Test
    public void keepsRow3Within5And35() {
        // An empty reading is accepted, and position 3 then sits at the lower bound, 5, sent
        // negated.
        assertEquals(-5.0, AR1_linear_AD.Senser2Angle(new Double[0], null)[3], 1e-9);
        // 65*100 = 6500 gives 65.0, capped at 35.
        assertEquals(-35.0, AR1_linear_AD.Senser2Angle(new Double[]{0.0, 0.0, 100.0}, null)[3], 1e-9);
    }

    /**
     * Unboxes element by element so assertArrayEquals can compare doubles within a tolerance.
     */
    private static double[] unbox(Double[] values) {
        double[] unboxed = new double[values.length];
        for (int i = 0; i < values.length; i++)
            unboxed[i] = values[i];
        return unboxed;
    }
}
