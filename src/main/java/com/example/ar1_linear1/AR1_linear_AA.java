/*
 * Turns a set of sensor readings into servo angles with a fixed linear model. Senser2Angle clamps
 * each reading to [-20, 120], sums the first 12 readings against each of the 19 weight rows,
 * scales each sum down by 100 and adds that row's bias from w0. Per-row limits follow, and four
 * rows are written twice, giving 23 positions. An index-based post-process then couples positions
 * to each other, so its steps depend on the order shown. The result ends with an extra -1 entry,
 * and positions 3, 7 and 20 are negated.
 */
package com.example.ar1_linear1;

import java.util.ArrayList;

/*
 *  AR1_linear_AA: 從sensor 到 servo
 */


public class AR1_linear_AA {

    public static String Version = "V 1.1.5.1";

    /**
     * Each of the 19 rows yields one computed angle and holds 12 coefficients, one per sensor; x
     * has 24 slots but only x[0..11] reach a sum, and a row of all zeros yields just its w0 bias.
     */
    private static double[][] weight = {
            {-210, 100,  20,   0,   0,   0,   0, 0, 0, 0, 0,   0},
            {  10, -65,  15,   0,   0,   0,   0, 0, 0, 0, 0,   0},
            {  5,  -105,  10,   0,   0,   6,   0, 0, 6, 6, 10, 8 },
            {  0,  15,   80,   0,   0,  -6,   0, 0, -10, -6, -6, -6},
            {  0,  -15,   30,  -100, 0, 5,   10, 0, -10, -10,  0, -10},
            {  0,  -12,   -30,  12,  10, -100,  0, 0, 0,   -10,  0, -15},
            {  0,  -3,   0,    -10,  25, -12,   0, 4, 0,    0,  -6, -3},
            {  0,  -5,   0,    0,    0,  0,  -115, 0, 15,   -10, 0, -10},
            {  0,  -5,   0,    0,    5,  0,  -20,  0, -70, -12, 0, -12},
            {  0,  0,    0,    0,    0,  0,    0,  0, 0,   0,  0, 0},
            {  0,  -5,   0,    0,    0,  0,    0, 0, 0,   -140, 0, 0},
            {  0,  -5,   0,    0,    0,  0,    0, 0, 0,   -100, -10, 0},
            {  0,  0,    0,    0,  -3, 0,   0,    20, 0, -12,-4,  0},
            {  0,  -12,  0,    0,    0,  0,   0,    0, 0,-15, 7, -155},
            {  0,  -5,   0,    0,    0,  0,   0,  0, 0,-10, 4, -105},
            {  0,  0,    0,    0,    0,  0,   0,  0, 0,  0,  40, -60},
            {  5, -50,  0,      0,    0,  0,   0,  0, 0,  0,  0, 0},
            {  0,  0,   0,      0,    0,  0,   0, 0, 0, 0, 0, 0},
            {  0,  0,   0,      0,    0,  0,   0, 0, 0, 0, 0, 0},
    };
    /**
     * Bias indexed by weight row, so its length must match weight.length; row 3 is shifted by -15
     * and row 16 by -10.
     */
    private static double[] w0 = {0, 0, 0, -15,  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -10, 0, 0};

    /*
            // Listed by order of Servo ID.
            [0] leftShoulider
            [1] rightShoulider
            [2] leftArm
            [3] rightArm
            [4] leftForeArm
            [5] rightForeArm
            [6] leftHand
            [7] leftLowArm
            [8] rightLowArm
            [9] rightHand
            [10] LeftLeg1
            [11] rightLeg1
            [12] leftFoot1
            [13] leftLeg2
            [14] rightLeg2
            [15] rightFoot1
            [16] leftFoot2
            [17] rightFoot2
            [18] rightEye
            [19] leftEye
            [20] waist
             */
    public static Double[] Senser2Angle(Double[] input_sensor_data, Double[] pre_sensor_data) { // caculate angle by sensor Strength.

        // Results are collected by position, and because rows 4, 7, 10 and 13 add twice, row i
        // stops matching index i after row 4 (row 5 lands at 6, row 8 at 10, row 16 at 20); the
        // post-process addresses these positions.
        ArrayList<Double> output = new ArrayList<>();
        double[] x = new double[24];

        // --[start] pre-process ----------------------------------------------------------------------
        for(int i  = 0; i < input_sensor_data.length; i++) {
            // Clamps the caller's array in place, so the caller sees the limited values; more than
            // 24 readings would overrun x, a null entry fails on unboxing, and slots past the
            // input length stay 0.
            if (input_sensor_data[i] > 120)
                input_sensor_data[i] = 120.0;
            if (input_sensor_data[i] < -20)
                input_sensor_data[i] = -20.0;
            x[i] = input_sensor_data[i];

        }
        // --[end] pre-process ----------------------------------------------------------------------

        for (int i = 0; i<weight.length; i++) {
            double angle = 0;
            for (int j = 0; j<weight[i].length; j++) {
                angle = angle + weight[i][j] * x[j];
            }
            // scale down by 100, truncating to one decimal place
            angle = (int) (angle / 10) / 10.0;
            // Example: a sum of -1239 becomes -123.9, truncates toward zero to -123, then gives
            // -12.3; the bias is added after truncation, so it is not scaled.
            angle = angle + w0[i];

            // These rows are held to [-80, 0], checked on the biased angle.
            if (i == 0 || i == 1 || i == 5 || i == 8 || i == 11 || i == 14) {
                if (angle > 0)
                    angle = 0;
                if (angle < -80)
                    angle = -80;
            }

            // Row 3 gets only an upper cap, so it can still be negative, which the shoulder step
            // below tests for.
            if (i == 3 && angle > 35)
                angle = 35;

            // Rows 6, 12 and 15 land at indexes 7, 15 and 19, so those positions start at or above
            // 0.
            if(  (i == 6||i==12||i==15) && angle <0)
                angle = 0;

            if (i == 17 && angle > 0)
                angle = 0;


            // these joints are written twice into the output
            if (i == 4 || i == 7 || i == 10 || i == 13) {
                if (angle > 0)
                    angle = 0;
                if (angle < -100)
                    angle = -100;
                // The first copy takes the lower index (row 4 fills 4 and 5, row 13 fills 16 and
                // 17); both copies start equal but are reshaped separately below.
                output.add(angle);
            }
            output.add(angle);
        }
        // --[start] post-process ----------------------------------------------------------------------
        // Shoulder: 3
        if(output.get(3)<0)
            output.set(1, output.get(1)+ (1.8* output.get(3)));
        // elbows: 7, 15
        if(output.get(7)>25)
            output.set(7, 25.0);
        if(output.get(15)>15)
            output.set(15, 15.0);

        // shoulders: 1,3 (控制手)
        output.set(11, 0.18 *output.get(7)- 0.3*output.get(15));

        // eyes: 17, 19(控制手)
        if(output.get(19)>35)
            output.set(19, 35.0);
        // Only a negative index 17 lowers index 19, by a quarter of its value, floored at 0; e.g.
        // 17 = -40 and 19 = 30 give 20.
        if(output.get(17)<0) {
            output.set(19, output.get(19) + 0.25 * output.get(17) );
            if(output.get(19)<0)
                output.set(19, 0.0);
        }


        //LeftHand 控制彎曲度:
        if(output.get(6) < -40) {
            // Stretches values beyond -40: -50 becomes -52.5, -60 becomes -65, and anything below
            // -72 hits the -80 floor.
            output.set(6, 1.25*output.get(6) + 10);
            if(output.get(6) < -80)
                output.set(6, -80.0);
        }


        //RightHand 控制彎曲度:
        if(output.get(10) < -20) {
            // -30 becomes -32 and -70 reaches -80; index 10 is changed here before the right-leg
            // boost below reads it.
            output.set(10, 1.2 * output.get(10) + 4);
            if(output.get(10) < -80)
                output.set(10, -80.0);
        }

        //LeftLeg2 (10) boost:
        if(output.get(9)<-7 ) // 負 -> 翻轉
            output.set(13, output.get(13) + 0.2*(output.get(9)+ 7 ));

        //RightLeg2 (11) boost:
        if(output.get(10)<-5 ) // 負 -> 翻轉
            output.set(14, output.get(14) + 0.2*(output.get(10)+ 5 ));

        //LeftLegFoot (13) compensation:
        if(output.get(13) < -40){
            // Index 13 already includes the boost from index 9 (e.g. 9 = -27 adds -4), so
            // compression acts on the boosted value: -60 becomes -57.
            output.set(13, 0.85 * output.get(13) - 6);
            if(output.get(13) < -100)
                output.set(13, -100.0);
        }

        //RightLegFoot (14) compensation:
        if(output.get(14) < -40){
            output.set(14, 0.85 * output.get(14) - 6 );
            if(output.get(14) < -80)
                output.set(14, -80.0 );
        }

        //LeftFeet 壓縮:
        if(output.get(17) < -40){
            // -50 becomes -48.8; the eye step above read index 17 before this change, while index
            // 16 below is derived from the compressed value.
            output.set(17, 0.88 *output.get(17) - 4.8);
            if(output.get(17) < -100)
                output.set(17, -100.0);
        }

        //RightFeet 壓縮:
        if(output.get(18) < -40){
            output.set(18, 0.88*output.get(18)  - 4.8);
            if(output.get(18) < -80)
                output.set(18, -80.0);
        }

        // Final limits: index 0 stays above -60, index 1 within [-60, 0] after the shoulder
        // adjustment, index 2 above -65.
        if(output.get(0)<-60)
            output.set(0,-60.0);

        if(output.get(1)>0)
            output.set(1,0.0);

        if(output.get(1)<-60)
            output.set(1,-60.0);

        if(output.get(2)<-65)
            output.set(2, -65.0);

        //Left waist
        if(output.get(20) < -50  )
            output.set(20, -50.0);
        if(output.get(20) > 15  )
            output.set(20, 15.0);
         // Index 20 ends as half of index 2 minus 5; e.g. 2 = -40 gives -25, returned as 25 after
         // the negation below.
         output.set(20, (0.5 *output.get(2)) - 5);

        //Eyes
        output.set(4, 0.8*output.get(5)+13);
        // Each first copy of a doubled row (4, 8, 12, 16) is rebuilt from its second copy after
        // that copy's own adjustments; e.g. 5 = -50 gives 4 = -27, while 5 = -10 gives 5.
        output.set(8, 0.8*output.get(9)+13);

        output.set(12, 0.8*output.get(13));
        output.set(16, 0.8*output.get(17));

        // Caps the derived values at 0, since the +13 offset can push them positive.
        if(output.get(4)>0)
            output.set(4,0.0);

        if(output.get(8)>0)
            output.set(8,0.0);

        if(output.get(12)>0)
            output.set(12,0.0);

        if(output.get(16)>0)
            output.set(16,0.0);


        // on/off led
        // Appended after the 23 joint positions, this lands at index 23, and the negation below
        // leaves it at -1.
        output.add(-1.0);
        // --[end] post-process ----------------------------------------------------------------------

        // inverse angle be right mapping.
        output.set(3, 0.0- output.get(3));
        // Only indexes 3, 7 and 20 flip sign, so index 3, capped at 35 earlier, is returned at or
        // above -35.
        output.set(7, 0.0- output.get(7));
        output.set(20, 0.0- output.get(20));

        // Returns 24 values: the 23 positions plus the trailing -1.
        return output.toArray(new Double[0]);
    }
}
