/*
 * Maps a composition size to an output size for three presets. One side is fixed to the preset's
 * long or short edge, and the other side is scaled in proportion and rounded to a multiple of 16.
 * The three methods share one structure and differ only in their constants: 960/544, 1280/720 and
 * 1920/1088. Sizes come in and go out as DemoSize, whose float fields make every division here
 * floating point.
 */
package com.zenvatro.module_videoedit.utils;

public class ConvertSize {
    /**
     * 根据合成尺寸换算出540P的输出尺寸：
     * 宽高比超过960:544时，长边定为960；否则短边定为544；
     * 另一边按原比例缩放，并四舍五入到16的倍数。
     */
    public static DemoSize get540PSizeWithCompSize(DemoSize componentSize) {
        // Both fields are float, so this is a true quotient. Only an exactly square input takes
        // the early return, e.g. 1000x1000 gives 544x544.
        float ratio = componentSize.height / componentSize.width;
        //需要把大小开到544
        if (ratio == 1.0f) return new DemoSize(544, 544);
        DemoSize targetSize;
        // Wider-than-tall inputs go here. Every other input goes to the else branch, which mirrors
        // this logic with width and height swapped.
        if (componentSize.width > componentSize.height) {
            // Compares the input's aspect with 960:544, about 1.765. If wider, the width is pinned
            // to 960; otherwise the height is pinned to 544. Example: 1920x1080 has aspect 1.778,
            // so the width becomes 960 and the height 1080/2 = 540.
            if (componentSize.width / componentSize.height > 960.0 / 544.0) {
                // Both inner branches scale by the same factor, one dividing by width/960 and the
                // other multiplying by 960/width, so they agree up to float rounding. (int)(v/16 +
                // 0.5)*16 rounds v to the nearest multiple of 16 with halves going up, e.g. 540 →
                // 33.75 + 0.5 → 34 → 544, so 1920x1080 becomes 960x544.
                if (componentSize.width > 960) {
                    targetSize = new DemoSize(960,
                            (int) (componentSize.height / (componentSize.width / 960.0f) / 16.0f +
                                    0.5) *
                                    16);
                } else {
                    targetSize = new DemoSize(960,
                            (int) (componentSize.height * (960.0f / componentSize.width) / 16.0f +
                                    0.5) *
                                    16);
                }
            } else {
                // The aspect is at or below 960:544, so the height is fixed at 544. Example:
                // 1440x1080 has aspect 1.333, the width is 1440*544/1080 = 725.33, then 45.33 +
                // 0.5 → 45 → 720, giving 720x544.
                if (componentSize.height > 544) {
                    targetSize = new DemoSize(
                            (int) (componentSize.width / (componentSize.height / 544.0f) / 16.0f +
                                    0.5) *
                                    16,
                            544);
                } else {
                    targetSize = new DemoSize(
                            (int) (componentSize.width * (544.0f / componentSize.height) / 16.0f +
                                    0.5) *
                                    16,
                            544);
                }
            }

        } else {
            // Portrait mirror: tall/wide is checked against the same bound. If taller than that,
            // the height is pinned to 960; otherwise the width is pinned to 544. Example: 720x1280
            // is 1.778, so the height is 960 and the width 720*0.75 = 540, which rounds to 544.
            if (componentSize.height / componentSize.width > 960.0f / 544.0f) {
                if (componentSize.height > 960) {
                    targetSize = new DemoSize(
                            (int) (componentSize.width / (componentSize.height / 960.0f) / 16.0f +
                                    0.5) *
                                    16, 960);
                } else {
                    targetSize = new DemoSize(
                            (int) (componentSize.width * (960.0f / componentSize.height) / 16.0f +
                                    0.5) *
                                    16, 960);
                }
            } else {
                // The width is fixed at 544 and the height is scaled by 544/width, e.g. 1080x1440
                // gives a height of 725.33, rounded to 720, so the result is 544x720.
                if (componentSize.height > 544) {
                    targetSize = new DemoSize(544,
                            (int) (componentSize.height / (componentSize.width / 544.0f) / 16.0f +
                                    0.5) *
                                    16);
                } else {
                    targetSize = new DemoSize(544,
                            (int) (componentSize.height * (544.0f / componentSize.width) / 16.0f +
                                    0.5f) *
                                    16);
                }
            }
        }
        return targetSize;
    }

    /**
     * Same scheme as the 540P method, with 1280 as the long edge, 720 as the short edge and 16:9
     * as the bound. Example: 1440x1080 has aspect 1.333, below 1.778, so the height is 720 and the
     * width 1440*720/1080 = 960, giving 960x720. A square input returns 720x720.
     */
    public static DemoSize get720PSizeWithCompSize(DemoSize componentSize) {
        float ratio = componentSize.height / componentSize.width;
        //需要把大小开到720
        if (ratio == 1.0f) return new DemoSize(720, 720);
        DemoSize targetSize;
        if (componentSize.width > componentSize.height) {
            // 16/9 equals 1280/720, so the bound matches the output box. An input exactly at 16:9,
            // such as 1280x720, yields 1280x720 whichever branch the comparison picks.
            if (componentSize.width / componentSize.height > 16.0 / 9.0) {
                if (componentSize.width > 1280) {
                    targetSize = new DemoSize(1280,
                            (int) (componentSize.height / (componentSize.width / 1280.0f) / 16.0f +
                                    0.5) *
                                    16);
                } else {
                    targetSize = new DemoSize(1280,
                            (int) (componentSize.height * (1280.0f / componentSize.width) / 16.0f +
                                    0.5) *
                                    16);
                }
            } else {
                if (componentSize.height > 720) {
                    targetSize = new DemoSize(
                            (int) (componentSize.width / (componentSize.height / 720.0f) / 16.0f +
                                    0.5) *
                                    16,
                            720);
                } else {
                    targetSize = new DemoSize(
                            (int) (componentSize.width * (720.0f / componentSize.height) / 16.0f +
                                    0.5) *
                                    16,
                            720);
                }
            }

        } else {
            // Portrait example: 720x1600 has aspect 2.22, above 16:9, so the height is 1280 and
            // the width 720*1280/1600 = 576, already a multiple of 16, giving 576x1280.
            if (componentSize.height / componentSize.width > 16.0f / 9.0f) {
                if (componentSize.height > 1280) {
                    targetSize = new DemoSize(
                            (int) (componentSize.width / (componentSize.height / 1280.0f) / 16.0f +
                                    0.5) *
                                    16, 1280);
                } else {
                    targetSize = new DemoSize(
                            (int) (componentSize.width * (1280.0f / componentSize.height) / 16.0f +
                                    0.5) *
                                    16, 1280);
                }
            } else {
                if (componentSize.height > 720) {
                    targetSize = new DemoSize(720,
                            (int) (componentSize.height / (componentSize.width / 720.0f) / 16.0f +
                                    0.5) *
                                    16);
                } else {
                    targetSize = new DemoSize(720,
                            (int) (componentSize.height * (720.0f / componentSize.width) / 16.0f +
                                    0.5) *
                                    16);
                }
            }
        }
        return targetSize;
    }


    /**
     * Same scheme with 1920 and 1088; 1088 is 68x16, while 1080 is not a multiple of 16. The bound
     * is 1920:1088, about 1.765, not 16:9. Example: 1920x1080 exceeds it, so the width is 1920 and
     * the height 1080/16 = 67.5, + 0.5 → 68 → 1088, giving 1920x1088.
     */
    public static DemoSize get1080PSizeWithCompSize(DemoSize componentSize) {
        float ratio = componentSize.height / componentSize.width;
        //需要把大小开到1088
        if (ratio == 1.0f) return new DemoSize(1088, 1088);
        DemoSize targetSize;
        if (componentSize.width > componentSize.height) {
            if (componentSize.width / componentSize.height > 1920.0 / 1088.0) {
                if (componentSize.width > 1920) {
                    targetSize = new DemoSize(1920,
                            (int) (componentSize.height / (componentSize.width / 1920.0f) / 16.0f +
                                    0.5) *
                                    16);
                } else {
                    targetSize = new DemoSize(1920,
                            (int) (componentSize.height * (1920.0f / componentSize.width) / 16.0f +
                                    0.5) *
                                    16);
                }
            } else {
                if (componentSize.height > 1088) {
                    targetSize = new DemoSize(
                            (int) (componentSize.width / (componentSize.height / 1088.0f) / 16.0f +
                                    0.5) *
                                    16,
                            1088);
                } else {
                    targetSize = new DemoSize(
                            (int) (componentSize.width * (1088.0f / componentSize.height) / 16.0f +
                                    0.5) *
                                    16,
                            1088);
                }
            }

        } else {
            // Portrait example: 720x1280 is 1.778, above 1.765, so the height is 1920 and the
            // width 720*1.5 = 1080, which rounds to 1088, giving 1088x1920.
            if (componentSize.height / componentSize.width > 1920.0 / 1088.0) {
                if (componentSize.height > 1920) {
                    targetSize = new DemoSize(
                            (int) (componentSize.width / (componentSize.height / 1920.0f) / 16.0f +
                                    0.5) *
                                    16, 1920);
                } else {
                    targetSize = new DemoSize(
                            (int) (componentSize.width * (1920.0f / componentSize.height) / 16.0f +
                                    0.5) *
                                    16, 1920);
                }
            } else {
                // The width is fixed at 1088 and the height is scaled, e.g. 1080x1440 gives
                // 1440*1088/1080 = 1450.67, then 90.67 + 0.5 → 91 → 1456, so 1088x1456.
                if (componentSize.height > 1088) {
                    targetSize = new DemoSize(1088,
                            (int) (componentSize.height / (componentSize.width / 1088.0f) / 16.0f +
                                    0.5) *
                                    16);
                } else {
                    targetSize = new DemoSize(1088,
                            (int) (componentSize.height * (1088.0f / componentSize.width) / 16.0f +
                                    0.5) *
                                    16);
                }
            }
        }
        return targetSize;
    }
}
