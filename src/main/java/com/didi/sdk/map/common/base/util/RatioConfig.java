/*
 * Maps integer type codes to fixed integer ratios through getRatioForType, and exposes a bound
 * pair of 30 and 120. The recognized codes are 1 to 10, 15 and 16; every other value falls to the
 * default branch and yields 0, so 0 marks an unrecognized type.
 */
package com.didi.sdk.map.common.base.util;

public class RatioConfig {

    public static final int typeOne = 1;

    public static final int typeTwo = 2;

    public static final int typeThree = 3;

    public static final int typeFour = 4;

    public static final int typeFive = 5;

    public static final int typeSix = 6;

    public static final int typeSeven = 7;

    public static final int typeEight = 8;

    public static final int typeNine = 9;

    public static final int typeTen = 10;

    public static final int typeFifteen = 15;

    public static final int typeSixteen = 16;

    /**
     * Returned by getMaxRatio and getMinRatio; getRatioForType does not clamp to them, though
     * every mapped value lies between 60 and 100 and so inside them.
     */
    private static final int maxRatio = 120;

    private static final int minRatio = 30;

    private static final int ratioOneHundred = 100;

    private static final int ratioEightyFive = 85;

    private static final int ratioNinety = 90;

    private static final int ratioNinetyFive = 95;

    private static final int ratioNinetyFiveB = 95;

    private static final int ratioSeventyFive = 75;

    private static final int ratioSeventy = 70;

    private static final int ratioSixtyFive = 65;

    private static final int ratioSixty = 60;

    private static final int ratioSeventyThree = 73;

    private static final int ratioSeventyFour = 74;

    private static final int ratioSixtyEight = 68;

    public static int getMaxRatio() {
        return maxRatio;
    }

    public static int getMinRatio() {
        return minRatio;
    }

    /**
     * Example: types 4 and 5 both return 95 through two equal constants, type 9 returns 73, type
     * 16 returns 68, and type 11 returns 0.
     */
    public static int getRatioForType(int type) {
        int ratio;
        switch (type) {
            case typeOne:
                ratio = ratioEightyFive;
                break;

            case typeTwo:
                ratio = ratioNinety;
                break;

            case typeThree:
                ratio = ratioOneHundred;
                break;

            case typeFour:
                ratio = ratioNinetyFive;
                break;

            case typeFive:
                ratio = ratioNinetyFiveB;
                break;

            case typeSix:
                ratio = ratioSeventyFive;
                break;

            case typeSeven:
                ratio = ratioSeventy;
                break;

            case typeEight:
                ratio = ratioSixtyFive;
                break;

            case typeNine:
                ratio = ratioSeventyThree;
                break;

            case typeTen:
                ratio = ratioSeventyFour;
                break;

            case typeFifteen:
                ratio = ratioSixty;
                break;

            case typeSixteen:
                ratio = ratioSixtyEight;
                break;

            // Unlisted codes, including 0, 11 to 14 and negatives, yield 0 rather than an
            // exception.
            default:
                ratio = 0;
        }
        return ratio;
    }
}
