/*
 * Converts one frame of sensor readings into a 24-value output array through a fixed linear map
 * followed by hand-set corrections. Inputs are clamped to [-20, 120]. Each of 19 weight rows is
 * dotted with the first 12 inputs, scaled by 1/100, truncated to one decimal, offset by w0 and
 * clamped per row. Rows 4, 7, 10 and 13 are stored twice, so the later steps address list
 * positions rather than row numbers. Cross-couplings and piecewise-linear stretches then adjust
 * positions in a fixed order, a constant -1 is appended and three positions flip sign.
 */
package com.example.ar1_linear1;

import java.util.ArrayList;

public class AR1_linear_AE {
    public static String Version = "V 1.3.6.1b";

    // one row per raw output U0..U18, one column per sensor input
    private static double [][]weight = {
            {-150, 45, 30, 0, 0, -10, 0, 0, -10, 0, 10, 0},
            {-40 ,-65, 15, 0, 0, 8, 0, 0, 8, 10, 15, 10},
            {45, -105, -10, 0, 0, 1, 0, 0, 1, 0, 10, 5},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, -5, 0, -105, 0, 5, 0, 0, -5, -5, 0, -5},
            {0, 0, -2, -75, 10, -10, 0, 0, 0, -2, 0, -2},
            {0, -3, 0, -10, 25, -12, 0, 0, 0, 0, -4, -3},
            {0, -5, 0, 0, 0, 0, -115,0, 15, -5, 0, -5},
            {0, -5, 0, 0, 5, 0, -70, 0, -15, -2, 0, -2},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, -5, 0, 0, 0, 0, 0, 0, 0, -140,0, 0},
            {0, -5, 0, 0, 0, 0, 0, 0, 0, -100, -10, 0},
            {0, 0, 0, 0, 10, 0, 0, 0, 0, -22, 12, 0},
            {0, -12, 0, 0, 0, -5, 0, 0, 0, -20, 30, -160},
            {0, -5, 0, 0, 0, -5, 0, 0, 0, -15,28 , -110},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 40, 0},
            {2.5,-52.5,5, 0, 0, 4, 0, 0, 4, 2.5, 5, 5},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
    };

    // offset added to each raw output
    private static double [] w0 = {0, 0, 0, 30, 0, 0, 0, 0 ,0, 0, 0, 0, 0, 0, 0, 0, -10, 0, 0};


    /**
     * Stateless apart from clamping input_sensor_data in place, so the caller sees its readings
     * limited to [-20, 120]; an input longer than 24 elements throws
     * ArrayIndexOutOfBoundsException when copied into x.
     */
    public static double[] Senser2Angle(double [] input_sensor_data, double []pre_sensor_data){


        // After the loop this list holds 23 entries: rows 0-3 at positions 0-3, row 4 at 4-5, rows
        // 5-6 at 6-7, row 7 at 8-9, rows 8-9 at 10-11, row 10 at 12-13, rows 11-12 at 14-15, row
        // 13 at 16-17 and rows 14-18 at 18-22.
        ArrayList<Double > output = new ArrayList<Double>();
        double []x = new double[24];

        //----input sensor limitation
        for(int i = 0; i < input_sensor_data.length; i++){
            if( input_sensor_data[i] > 120 ) input_sensor_data[i] = 120;
            if( input_sensor_data[i] < -20) input_sensor_data[i] = -20;
            x[i] = input_sensor_data[i];
        }

        for(int i =0; i < weight.length; i++){
            double sub_sum = 0;
            // Each row has 12 weights, so only x[0..11] contribute; slots that a short input
            // leaves unset stay 0.
            for(int j = 0; j < weight[i].length; j++)
                sub_sum = sub_sum + (weight[i][j] * x[j]);

            sub_sum = sub_sum/10;

            // truncate to one decimal place, then add the offset
            int x_round = (int)sub_sum;
            // With the division by 10 this scales the sum by 1/100 and cuts toward zero: -1234
            // gives -123.4, then -123, then -12.3 before w0 is added.
            sub_sum = x_round/10.0+w0[i];

            // clamp to [-80, 0]
            if(i == 0 || i==5 || i==8 || i==11 || i==14) {
                if (sub_sum > 0) sub_sum = 0;
                if (sub_sum < -80) sub_sum = -80;
            }

            if(i == 2 && sub_sum > 10) sub_sum = 10;
            if(i==16 && sub_sum > 0) sub_sum = 0;


            if(i == 3) {
                //U3 range 5~35
                if(sub_sum < 5) sub_sum = 5;
                if(sub_sum > 35) sub_sum = 35;
            }


            // no negative values
            if(i == 6 || i== 12 || i== 15)
                if(sub_sum < 0) sub_sum = 0;
            if(i==17)
                if(sub_sum > 0) sub_sum = 0;

            // clamp to [-100, 0]; these outputs are added twice
            if(i == 4 || i==7 || i==10 || i==13) {
                if (sub_sum > 0) sub_sum = 0;
                if (sub_sum < -100) sub_sum = -100;
                // The extra copy goes in first; the final block rewrites it as 0.8 times the
                // second copy.
                output.add(sub_sum);
            }

            output.add(sub_sum);
        }


        // Position 2 at -4 lowers position 3 by 6; at its cap of 10 it lowers it by 20, which can
        // take position 3 below its floor of 5. Values from -20 to -10 leave position 3 unchanged.
        if(output.get(2) > -10)  output.set(3, output.get(3) - (output.get(2) + 10));
        if(output.get(2) < -20)  {
            // Position 2 at -45 lowers position 3 by 10, and only this branch floors it at 15.
            output.set(3, output.get(3) + 0.4 * (output.get(2) + 20));
            if (output.get(3) <15) output.set(3,15.0);
        }

        if(output.get(7) > 25)  output.set(7, 25.0);
        if(output.get(15) > 15) output.set(15, 15.0);
        if(output.get(19) > 35) output.set(19, 35.0);

        // Position 11 holds row 9, whose weights are all zero; it is replaced by a mix of the
        // capped positions 7 and 15, e.g. 20 and 10 give 3.6 - 3 = 0.6.
        output.set(11, 0.18 * output.get(7) - 0.3 * output.get(15));

        // Reads position 17 before its compression below: -40 lowers position 19 by 10.
        if(output.get(17) < 0){
            output.set(19, output.get(19) + 0.25 * output.get(17));
            if(output.get(19) <0)output.set(19,0.0);
        }


        if(output.get(6) < -40){
            // Meets the identity at -40 (1.25 * -40 + 10 = -40), so the map stays continuous; -56
            // becomes -60, and anything below -72 ends at -80.
            output.set(6, 1.25 * output.get(6) + 10);
            if(output.get(6) < -80)output.set(6,-80.0);
        }

        if(output.get(10) < -20){
            // Continuous at -20; -50 becomes -56.
            output.set(10, 1.2 * output.get(10) + 4);
            if(output.get(10) < -80)output.set(10,-80.0);
        }

        if(output.get(9) < -7) output.set(13, output.get(13) + 0.2 * (output.get(9) + 7));
        // Reads position 10 after its stretch above, so this order matters.
        if(output.get(10) < -5) output.set(14, output.get(14) + 0.2 * (output.get(10) + 5));



        if(output.get(13) < -60){
            // Flatter segment, continuous at -60: -80 becomes -77.
            output.set(13, 0.85 * output.get(13) - 9 );
            if(output.get(13) < -100)output.set(13,-100.0);
        }

        if(output.get(14) < -60){
            output.set(14, 0.85 * output.get(14) - 9);
            if(output.get(14) < -80)output.set(14,-80.0);
        }

        if(output.get(17) < -40){
            // Continuous at -40: -100 becomes -92.8.
            output.set(17, 0.88 * output.get(17) - 4.8 );
            if(output.get(17) < -100)output.set(17,-100.0);
        }

        if(output.get(18) < -40){
            output.set(18, 0.88 * output.get(18) -4.8 );
            if(output.get(18) < -80)output.set(18,-80.0);
        }

        //u19 related to u18

        if(output.get(18) < -5){
            // This adds to output 19 rather than replacing it, so earlier changes remain. Output
            // 18 at -8 subtracts 2.4.
            output.set(19, output.get(19) + 0.8 * (output.get(18) + 5));
            if(output.get(19) < 0)output.set(19,0.0);
        }

        if(output.get(0) < -60) output.set(0, -60.0);
        if(output.get(1) > 0) output.set(1, 0.0);
        if(output.get(1) < -60) output.set(1, -60.0);

        if(output.get(2) < -65) output.set(2, -65.0);
        // Position 20 (row 16) is rebuilt from position 2 in [-65, 10], giving [-37.5, 0], and the
        // final flip makes it [0, 37.5].
        output.set(20, 0.5 * output.get(2) - 5);

        // Each first copy of a doubled row becomes 0.8 times its corrected second copy, so this
        // must follow all corrections above.
        output.set(4, 0.8 *  output.get(5));
        output.set(8, 0.8 *  output.get(9));
        output.set(12, 0.8 *  output.get(13));
        output.set(16, 0.8 *  output.get(17));

        if(output.get(4) > 0) output.set(4, 0.0);
        if(output.get(8) > 0) output.set(8, 0.0);
        if(output.get(12) > 0) output.set(12, 0.0);
        if(output.get(16) > 0) output.set(16, 0.0);

        // Position 23 is a fixed -1, giving 24 entries.
        output.add(-1.0);

        // invert sign
        output.set(3, 0 - output.get(3));
        // Position 7 (row 6) lies in [0, 25] beforehand, so it ends in [-25, 0].
        output.set(7, 0 - output.get(7));
        output.set(20, 0 - output.get(20));


        double [] output_double = new double[output.size()];

        for(int i = 0; i < output_double.length;i++) output_double[i] = output.get(i);

        return  output_double;

    }


}
