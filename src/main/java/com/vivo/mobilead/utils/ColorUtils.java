/*
 * Converts each colour from sRGB to linear RGB, then to XYZ scaled to the D65 white, then to
 * L*a*b*. It then applies the CIEDE2000 steps in order: adjust a by chroma, take hue angles in
 * degrees, take the differences and means, weight them, and combine.
 */
package com.vivo.mobilead.utils;

import android.graphics.Color;

/** Colour helpers. */
public class ColorUtils {

    /**
     * The CIEDE2000 colour difference between two sRGB colours (alpha ignored): 0 for the same
     * colour, about 100 between black and white; under about 30 two colours are hard to tell apart.
     */
    public static double colorDifferenceCIEDE2000(int color1, int color2) {
        double[] lab1 = toLab(color1);
        double[] lab2 = toLab(color2);
        double l1 = lab1[0], a1 = lab1[1], b1 = lab1[2];
        double l2 = lab2[0], a2 = lab2[1], b2 = lab2[2];

        double c1 = Math.hypot(a1, b1);
        double c2 = Math.hypot(a2, b2);
        double cMean = (c1 + c2) / 2.0;
        double cMean7 = Math.pow(cMean, 7);
        // g stretches the a axis more for grey colours. At cMean 0, g is 0.5. At cMean 25 the
        // ratio is 0.5, its square root is about 0.707, and g is about 0.146. As chroma grows, g
        // falls toward 0.
        double g = 0.5 * (1 - Math.sqrt(cMean7 / (cMean7 + Math.pow(25, 7))));
        double a1p = (1 + g) * a1;
        double a2p = (1 + g) * a2;
        double c1p = Math.hypot(a1p, b1);
        double c2p = Math.hypot(a2p, b2);
        double h1p = hueAngle(b1, a1p);
        double h2p = hueAngle(b2, a2p);

        double dLp = l2 - l1;
        double dCp = c2p - c1p;
        double dhp;
        // If either adjusted chroma is 0, the hue is undefined, so the hue difference counts as 0.
        if (c1p * c2p == 0) {
            dhp = 0;
        } else if (Math.abs(h2p - h1p) <= 180) {
            dhp = h2p - h1p;
        } else if (h2p - h1p > 180) {
            dhp = h2p - h1p - 360;
        } else {
            dhp = h2p - h1p + 360;
        }
        double dHp = 2 * Math.sqrt(c1p * c2p) * Math.sin(Math.toRadians(dhp / 2));

        double lpMean = (l1 + l2) / 2.0;
        double cpMean = (c1p + c2p) / 2.0;
        double hpMean;
        if (c1p * c2p == 0) {
            // A zero chroma here means a' and b are both 0, so hueAngle returned 0 for that
            // colour; the sum therefore equals the other colour's hue.
            hpMean = h1p + h2p;
        } else if (Math.abs(h1p - h2p) <= 180) {
            hpMean = (h1p + h2p) / 2.0;
        } else if (h1p + h2p < 360) {
            hpMean = (h1p + h2p + 360) / 2.0;
        } else {
            hpMean = (h1p + h2p - 360) / 2.0;
        }

        double t = 1 - 0.17 * Math.cos(Math.toRadians(hpMean - 30)) + 0.24 * Math.cos(Math.toRadians(2 * hpMean))
                + 0.32 * Math.cos(Math.toRadians(3 * hpMean + 6)) - 0.20 * Math.cos(Math.toRadians(4 * hpMean - 63));
        // dTheta peaks at 30 when the mean hue is 275 and fades within about 25 degrees on either
        // side. The rotation term rt therefore matters mainly for hues near 275.
        double dTheta = 30 * Math.exp(-Math.pow((hpMean - 275) / 25, 2));
        double cpMean7 = Math.pow(cpMean, 7);
        double rc = 2 * Math.sqrt(cpMean7 / (cpMean7 + Math.pow(25, 7)));
        double lpMean50 = (lpMean - 50) * (lpMean - 50);
        double sl = 1 + 0.015 * lpMean50 / Math.sqrt(20 + lpMean50);
        double sc = 1 + 0.045 * cpMean;
        double sh = 1 + 0.015 * cpMean * t;
        double rt = -Math.sin(Math.toRadians(2 * dTheta)) * rc;

        double dl = dLp / sl;
        double dc = dCp / sc;
        double dh = dHp / sh;
        // The lightness, chroma and hue terms are divided by their weights alone, so each of the
        // three factors that can also scale them counts as 1.
        return Math.sqrt(dl * dl + dc * dc + dh * dh + rt * dc * dh);
    }

    /**
     * Takes (b, a) in the order atan2 expects (y, x) and returns degrees in [0, 360). A colour
     * with both components 0 gets hue 0.
     */
    private static double hueAngle(double b, double a) {
        if (a == 0 && b == 0) {
            return 0;
        }
        double h = Math.toDegrees(Math.atan2(b, a));
        return h < 0 ? h + 360 : h;
    }

    /** sRGB to CIE L*a*b* (D65). */
    private static double[] toLab(int color) {
        // Each channel from 0 to 255 is scaled to 0 to 1 before the sRGB curve is undone.
        double r = linear(Color.red(color) / 255.0);
        double g = linear(Color.green(color) / 255.0);
        double b = linear(Color.blue(color) / 255.0);
        // X and Z are divided by the white point's X and Z, so white maps to 1, 1, 1; Y for white
        // is already 1.
        double x = (0.4124 * r + 0.3576 * g + 0.1805 * b) / 0.95047;
        double y = 0.2126 * r + 0.7152 * g + 0.0722 * b;
        double z = (0.0193 * r + 0.1192 * g + 0.9505 * b) / 1.08883;
        double fx = labF(x), fy = labF(y), fz = labF(z);
        return new double[]{116 * fy - 16, 500 * (fx - fy), 200 * (fy - fz)};
    }

    private static double linear(double c) {
        // Inverse sRGB curve: at or below 0.04045 it is a straight line; above that it is a power
        // curve.
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static double labF(double t) {
        // Below the CIE threshold 216/24389, a straight line replaces the cube root, which is very
        // steep near 0. The two branches meet at the threshold.
        return t > 216.0 / 24389.0 ? Math.cbrt(t) : (24389.0 / 27.0 * t + 16) / 116;
    }
}
