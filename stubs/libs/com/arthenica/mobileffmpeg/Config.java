// Stand-in for mobile-ffmpeg (com.arthenica:mobile-ffmpeg, not served; native): its return codes.
package com.arthenica.mobileffmpeg;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;
}
