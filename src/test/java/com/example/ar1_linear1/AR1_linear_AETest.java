package com.example.ar1_linear1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AR1_linear_AETest {

    @Test
    public void mapsAReadingToTwentyFourValues() {
        double[] out = AR1_linear_AE.Senser2Angle(new double[]{20, 10, 30, 5, 15, 10, 20, 5, 10, 5, 10, 5}, null);
        // Output 0: (-150*20 + 45*10 + 30*30 - 10*10 - 10*10 + 10*10) = -1750, so -17.5.
        // Output 2: (45*20 - 105*10 - 10*30 + 1*10 + 1*10 + 10*10 + 5*5) = -305, truncated to -3.0.
        // Being above -10, it lowers output 3 from its offset 30 by (-3 + 10), to 23, sent negated.
        assertArrayEquals(new double[]{-17.5, -5.9, -3.0, -23.0, -4.96, -6.2, -4.0, -1.2, -18.0, -22.5, -15.4, -0.264,
                -8.48, -10.6, -8.58, 1.6, -6.16, -7.7, -4.4, 2.075, 6.5, 0.0, 0.0, -1.0}, out, 1e-9);
    }

    @Test
    public void clampsTheReadingInPlace() {
        double[] reading = {150, -30};
        double[] out = AR1_linear_AE.Senser2Angle(reading, null);
        assertArrayEquals(new double[]{120, -20}, reading, 0);
        assertArrayEquals(AR1_linear_AE.Senser2Angle(new double[]{120, -20}, null), out, 0);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rejectsMoreThanTwentyFourEntries() {
        AR1_linear_AE.Senser2Angle(new double[25], null);
    }

    @Test
    public void raisesOutput3WhenOutput2IsBelowMinus20() {
        // Output 2 is -105*30 = -3150, so -31.5: output 3 becomes 30 + 0.4*(-31.5 + 20) = 25.4.
        assertEquals(-25.4, AR1_linear_AE.Senser2Angle(new double[]{0, 30}, null)[3], 1e-9);
        // Output 2 at -105 would take output 3 to -4, so it is floored at 15; output 2 itself stops at -65.
        double[] out = AR1_linear_AE.Senser2Angle(new double[]{0, 100}, null);
        assertEquals(-15.0, out[3], 1e-9);
        assertEquals(-65.0, out[2], 1e-9);
    }

    @Test
    public void lowersOutput19WhenOutput18IsBelowMinus5() {
        // Output 19 is 40*50 = 2000, so 20; output 17 is 30*50 - 160*20 = -1700, so -17, taking
        // output 19 to 20 - 4.25 = 15.75. Output 18 is 28*50 - 110*20 = -800, so -8: 15.75 - 2.4.
        assertEquals(13.35, AR1_linear_AE.Senser2Angle(new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 50, 20}, null)[19], 1e-9);
    }
}
