/*
 * Maps sensor readings to servo angles through a fixed linear model. Senser2Angle clamps each
 * reading to [-20, 120], sums the first 12 readings against each of the 19 weight rows, scales
 * each sum down by 100 and adds that row's bias from w0. Per-row limits follow, and four rows are
 * written twice, giving 23 positions. A chain of index-based adjustments then reshapes and couples
 * those positions, with later steps reading values set by earlier ones. Finally a trailing -1 is
 * appended, and positions 3, 7 and 20 are negated.
 */
package com.example.ar1_linear1;

import java.util.ArrayList;

public class AR1_linear_AD {

    public static String Version = "V 1.2.0.1";

    /**
     * Each of the 19 rows yields one computed angle and holds 12 coefficients, one per sensor; x
     * has 24 slots but only x[0..11] reach a sum, and a row of all zeros yields just its bias.
     */
    private static double[][] weight = {
            {-170, 45,  20,   0,    0,  -10,   0,   0,   -10,   0,  0, 0},
            { -50, -80,  15,   0,   0,  8,   0,   0, 8,   10, 15, 10},
            {  5,  -105,  10,   0,   0,   8,     0,   0,   10,  13, 20, 10},
            {  0,  20,   65,   0,    0,   -6,    0,    0,  -10,   -6,  -6, -6},
            {  0,  -15,   10,  -100,   0,   5,      0,   0,   -15, -10,  0,-10},
            {  0,  -12,    0,   12,  10,  -100,   0,    0,    0,   -10,  0, -15},
            {  0,  -3,     0,  -10,  25,  -12,    0,    4,    0,   0,  -6, -3},
            {  0,  -5,   0,     0,     0,   0,   -115, 0,    15,  -10,  0, -10},
            {  0,  -5,   0,     0,     5,   0,   -20,  0,   -70,  -12,  0, -12},
            {  0,  0,    0,     0,     0,   0,   0,    0,     0,   0,   0,  0},
            {  0,  -5,   0,     0,     0,   0,   0,    0,     0,  -140, 0,  0},
            {  0,  -5,   0,     0,     0,   0,   0,    0,     0,  -100,  -10,  0},
            {  0,  0,    0,     0,    -3,   0,   0,    20,    0,   -12,  -4,  0},
            {  0,  -12,  0,     0,     0,  -5,   0,   0,     0,   -20,  7,  -160},
            {  0,  -5,   0,     0,     0,  -5,   0,   0,     0,   -15,   4, -110},
            {  0,  0,    0,     0,     0,   0,   0,   0,     0,     0,  40,  -60},
            {  5, -105,  15,  0,        0,  8,   0,   0,     10,  13, 20,  10},
            {  0,  0,   0,     0,       0,   0,   0,   0,     0,   0,   0,   0},
            {  0,  0,   0,     0,       0,   0,   0,   0,     0,   0,   0,   0},
    };
    /**
     * Bias indexed by weight row, so its length must match weight.length; only row 16 is shifted,
     * by -10, and it lands at index 20.
     */
    private static double[] w0 = {0, 0, 0, 0,  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -10, 0, 0};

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
        // later steps address these positions.
        ArrayList<Double> output = new ArrayList<>();
        double[] x = new double[24];

        // --[start] input-process ----------------------------------------------------------------------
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
        // --[end] input-process ----------------------------------------------------------------------


        // --[start] weight-calculate ----------------------------------------------------------------------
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

            // These rows are held to [-80, 0]; row 1 is not limited here and relies on the later
            // [-60, 0] step at index 1.
            if ( i==0 || i == 5 || i == 8 || i == 11 || i == 14) {
                if (angle > 0)
                    angle = 0;
                if (angle < -80)
                    angle = -80;
            }
            // Row 2 is capped at 0 here and floored at -65 later, so index 2 ends in [-65, 0].
            if(i==2&&angle>0)
                angle=0;

            // Row 3 is held to [5, 35], so after the final negation index 3 is returned in [-35,
            // -5].
            if ( i==3 ) {
                if (angle < 5)
                    angle = 5;
                if (angle > 35)
                    angle = 35;
            }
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
        // --[end] weight-calculate ----------------------------------------------------------------------

        // --[start] custom for movement ----------------------------------------------------------------------
        // elbows: 7, 15
        if(output.get(7)>25)
            output.set(7, 25.0);
        // With both already floored at 0, index 7 ends in [0, 25] and index 15 in [0, 15], so
        // index 11, set next from them, stays within [-4.5, 4.5]; e.g. 7 = 20 and 15 = 10 give
        // 0.6.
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
        if(output.get(6) < -40) { //LFF
            // Stretches values beyond -40: -50 becomes -52, -60 becomes -64, and anything below
            // about -73.3 hits the -80 floor.
            output.set(6, 1.2*output.get(6) + 8);
            if(output.get(6) < -80)
                output.set(6, -80.0);
        }


        //RightHand 控制彎曲度:
        if(output.get(10) < -20) { //RFF
            // -30 becomes -32 and -70 reaches -80; index 10 is changed here before the right-leg
            // boost below reads it.
            output.set(10, 1.2 * output.get(10) + 4);
            if(output.get(10) < -80)
                output.set(10, -80.0);
        }

        //LeftLeg2 (10) boost:
        if(output.get(9)<-7 ) // 負 -> 翻轉
            output.set(13, output.get(13) + 0.15*(output.get(9)+ 7 ));

        //RightLeg2 (11) boost:
        if(output.get(10)<-5 ) // 負 -> 翻轉
            output.set(14, output.get(14) + 0.25*(output.get(10)+ 5 ));

        //LeftLegFoot (13) compensation:
        if(output.get(13) < -40){
            // Index 13 already holds the boost from index 9 (0.15 per unit below -7, e.g. 9 = -27
            // adds -3), so compression acts on the boosted value: -60 becomes -57.
            output.set(13, 0.85 * output.get(13) - 6);
            if(output.get(13) < -100)
                output.set(13, -100.0);
        }

        //RightLegFoot (14) compensation:
        if(output.get(14) < -40){
            // Index 14 already includes a quarter of how far the stretched index 10 lies below -5
            // (10 = -32 adds -6.75); then -60 becomes -57, floored at -80.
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

        // Final limits: index 0 stays above -60, index 1 within [-60, 0], index 2 above -65.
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
        // Index 20 comes from row 16 with its -10 bias, held here to [-50, 15] and returned
        // negated, in [-15, 50].
        if(output.get(20) > 15  )
            output.set(20, 15.0);

        //Eyes
        output.set(4, 0.76*output.get(5)+13);
        // Each first copy of a doubled row (4, 8, 12, 16) is rebuilt from its second copy after
        // that copy's adjustments; e.g. 5 = -50 gives 4 = -25, while 5 = -10 gives 5.4.
        output.set(8, 0.76*output.get(9)+13);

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
        // --[end] custom for movement ----------------------------------------------------------------------


        // --[start] output-add ----------------------------------------------------------------------
        //on/off led
        // Appended after the 23 joint positions, this lands at index 23 and is not negated below.
        output.add(-1.0);
        // --[end] output-add ----------------------------------------------------------------------


        // inverse angle be right mapping.
        output.set(3, 0.0- output.get(3));
        // Only indexes 3, 7 and 20 flip sign; index 7, limited to [0, 25] above, is returned in
        // [-25, 0].
        output.set(7, 0.0- output.get(7));
        output.set(20, 0.0- output.get(20));



        // Returns 24 values: the 23 positions plus the trailing -1.
        return output.toArray(new Double[0]);
    }
}
