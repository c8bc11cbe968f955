/*
 * Holds the navigation module's shared int constants, one fixed road-name string, a marker
 * annotation and a lookup from sound key to asset path. The constants are plain compile-time ints,
 * so callers compare them by value and nothing ties a constant to a group. The annotation declares
 * no elements and is not kept at run time. getSoundPath is the only method; it depends on no field
 * and keeps no state between calls.
 */
package com.didi.hawiinav.core.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NaviConstants {
    /**
     * Kept as a plain String constant, so any code comparing road names with it must match this
     * exact text.
     */
    public static final String UNNAMED_ROAD = "无名路";

    /**
     * Many of these values repeat, so a value alone does not tell which constant produced it. For
     * example, CONSTANT_2, CONSTANT_5, CONSTANT_14 and CONSTANT_18 are all 0, and CONSTANT_65 and
     * CONSTANT_67 are both 6.
     */
    public static final int CONSTANT_1 = 101;
    public static final int CONSTANT_2 = 0;
    public static final int CONSTANT_3 = 1;
    public static final int CONSTANT_4 = 2;
    public static final int CONSTANT_5 = 0;
    public static final int CONSTANT_6 = 1;
    public static final int CONSTANT_7 = 2;
    public static final int CONSTANT_8 = 3;
    public static final int CONSTANT_9 = 4;
    public static final int CONSTANT_10 = 5;
    public static final int CONSTANT_11 = 6;
    public static final int CONSTANT_12 = 7;
    public static final int CONSTANT_13 = 8;
    public static final int CONSTANT_14 = 0;
    public static final int CONSTANT_15 = 1;
    public static final int CONSTANT_16 = 2;
    public static final int CONSTANT_17 = 3;
    public static final int CONSTANT_18 = 0;
    public static final int CONSTANT_19 = 1;
    public static final int CONSTANT_20 = 2;
    public static final int CONSTANT_21 = 10;
    public static final int CONSTANT_22 = 0;
    public static final int CONSTANT_23 = 1;
    public static final int CONSTANT_24 = 2;
    public static final int CONSTANT_25 = 0;
    public static final int CONSTANT_26 = 1;
    public static final int CONSTANT_27 = 4;
    public static final int CONSTANT_28 = 0;
    public static final int CONSTANT_29 = 1;
    public static final int CONSTANT_30 = 2;
    public static final int CONSTANT_31 = 0;
    public static final int CONSTANT_32 = 1;
    public static final int CONSTANT_33 = 2;
    public static final int CONSTANT_34 = 5;
    public static final int CONSTANT_35 = 6;
    public static final int CONSTANT_36 = 7;
    public static final int CONSTANT_37 = 8;
    public static final int CONSTANT_38 = 9;
    public static final int CONSTANT_39 = 10;
    public static final int CONSTANT_40 = 11;
    public static final int CONSTANT_41 = 0;
    /**
     * The numbering here does not follow the values: the constants after this point jump around
     * and reuse values from the runs above. Renumbering or changing any value changes every
     * comparison made against it.
     */
    public static final int CONSTANT_42 = 7;
    public static final int CONSTANT_43 = 33;
    public static final int CONSTANT_44 = 17;
    public static final int CONSTANT_45 = 48;
    public static final int CONSTANT_46 = 1;
    public static final int CONSTANT_47 = 8;
    public static final int CONSTANT_48 = 5;
    public static final int CONSTANT_49 = 50;
    public static final int CONSTANT_50 = 15;
    public static final int CONSTANT_51 = 5;
    public static final int CONSTANT_52 = 29;
    public static final int CONSTANT_53 = 3;
    public static final int CONSTANT_54 = 23;
    public static final int CONSTANT_55 = 53;
    public static final int CONSTANT_56 = 16;
    public static final int CONSTANT_57 = 20;
    public static final int CONSTANT_58 = 27;
    public static final int CONSTANT_59 = 49;
    public static final int CONSTANT_60 = 25;
    public static final int CONSTANT_61 = 45;
    public static final int CONSTANT_62 = 100;
    public static final int CONSTANT_63 = 22;
    public static final int CONSTANT_64 = 19;
    public static final int CONSTANT_65 = 6;
    public static final int CONSTANT_66 = 9;
    public static final int CONSTANT_67 = 6;
    public static final int CONSTANT_68 = 14;
    public static final int CONSTANT_69 = 4;
    public static final int CONSTANT_70 = 28;
    public static final int CONSTANT_71 = 13;
    public static final int CONSTANT_72 = 2;
    public static final int CONSTANT_73 = 30;
    public static final int CONSTANT_74 = 0;
    public static final int CONSTANT_75 = 47;
    public static final int CONSTANT_76 = 21;
    public static final int CONSTANT_77 = 0;
    public static final int CONSTANT_78 = 7;
    public static final int CONSTANT_79 = 26;
    public static final int CONSTANT_80 = 9;
    public static final int CONSTANT_81 = 12;
    public static final int CONSTANT_82 = 2;
    public static final int CONSTANT_83 = 31;
    public static final int CONSTANT_84 = 8;
    public static final int CONSTANT_85 = 11;
    public static final int CONSTANT_86 = 1;
    public static final int CONSTANT_87 = 10;
    public static final int CONSTANT_88 = 2;
    public static final int CONSTANT_89 = 1;
    public static final int CONSTANT_90 = 32;
    public static final int CONSTANT_91 = 12;
    public static final int CONSTANT_92 = 19;
    public static final int CONSTANT_93 = 20;
    public static final int CONSTANT_94 = 21;
    public static final int CONSTANT_95 = 22;
    public static final int CONSTANT_96 = 23;
    public static final int CONSTANT_97 = 24;
    public static final int CONSTANT_98 = 28;
    public static final int CONSTANT_99 = 29;
    public static final int CONSTANT_100 = 30;
    public static final int CONSTANT_101 = 31;
    /**
     * This run follows no single step either: it goes 0, 1, 2, then 4, 5 and 100, so code that
     * iterates over it by incrementing would reach values it does not define.
     */
    public static final int CONSTANT_103 = 0;
    public static final int CONSTANT_104 = 1;
    public static final int CONSTANT_105 = 2;
    public static final int CONSTANT_106 = 4;
    public static final int CONSTANT_107 = 5;
    public static final int CONSTANT_108 = 100;



    /**
     * SOURCE retention drops this annotation from class files, so reflection at run time never
     * sees it. It only marks declarations for readers and source-level tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {

    }



    // Maps a sound key to its asset path under "navi/", or null for unknown keys.
    public static String getSoundPath(int key) {

        // Each call builds a new string from this prefix, so the returned path is always relative
        // to the navi folder and never absolute.
        String content = "navi/";

        // Only keys 1, 3, 4, 5, 6, 7 and 8 map to a file. Key 2, key 0, negative keys and anything
        // above 8 reach the default branch.
        switch (key) {
            // Worked example: key 1 appends nav_start.wav, so the method returns
            // "navi/nav_start.wav".
            case 1:
                content += "nav_start.wav";
                return content;
            case 3:
                content += "nav_safeNotify.wav";
                return content;
            case 4:
                content += "illegal_zone_in.wav";
                return content;

            case 5:
                content += "illegal_zone_out.wav";
                return content;
            case 6:
                content += "nav_highway_exit.wav";
                return content;

            case 7:
                content += "mission_ding_Clairvoyance.wav";
                return content;

            // This is the only entry with an mp3 extension rather than wav. Key 8 returns
            // "navi/light_count_down_ding.mp3", so loaders must accept both formats.
            case 8:
                content += "light_count_down_ding.mp3";
                return content;

            // A null result means no sound is defined for the key, so callers must check for null
            // before using the path.
            default:
                return null;

        }


    }


}
