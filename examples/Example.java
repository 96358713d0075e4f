import com.example.ar1_linear1.AR1_linear_AA;
import com.example.ar1_linear1.AR1_linear_AD;
import com.example.ar1_linear1.AR1_linear_AE;
import com.example.ar1_linear1.AR1_linear_AG;

import java.util.Arrays;

/**
 * Maps the sensor reading given on the command line to servo values with each of the four
 * versions. Run after the build:
 * java -cp target/classes examples/Example.java 10 20 30 40 50 60 70 80 90 100 110 120
 */
public class Example {
    public static void main(String[] args) {
        double[] reading = new double[args.length];
        Double[] boxed = new Double[args.length];
        for (int i = 0; i < args.length; i++) {
            reading[i] = Double.parseDouble(args[i]);
            boxed[i] = reading[i];
        }

        // No version reads pre_sensor_data, so none is passed.
        System.out.println("AR1_linear_AA " + AR1_linear_AA.Version + " " + Arrays.toString(AR1_linear_AA.Senser2Angle(boxed, null)));
        System.out.println("AR1_linear_AD " + AR1_linear_AD.Version + " " + Arrays.toString(AR1_linear_AD.Senser2Angle(boxed, null)));
        System.out.println("AR1_linear_AE " + AR1_linear_AE.Version + " " + Arrays.toString(AR1_linear_AE.Senser2Angle(reading, null)));
        System.out.println("AR1_linear_AG " + AR1_linear_AG.Version + " " + Arrays.toString(AR1_linear_AG.Senser2Angle(reading, null)));
    }
}
