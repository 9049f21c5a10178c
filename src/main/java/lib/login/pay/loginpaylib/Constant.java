/*
 * Holds shared string keys and the int codes, checked by @IntDef, for the agreement and privacy
 * texts; ServiceTipActivity reads SERVICE_TYPE and compares it against USER_AGREEMENT.
 */
package lib.login.pay.loginpaylib;

import androidx.annotation.IntDef;

public class Constant {
    public static final String VIDEO_TYPE = "video_type";
    public static final String VIDEO_LIST = "video_list";
    public static final String LAUNCH_SHOW = "launch_show";
    public static final String SERVICE_TYPE = "service_type";
    public static final String TIPDIALOG = "tipdialog";
    public static final String VIDEO = "video";
    public static final String VIDEO_TAG = "video_tag";

    @IntDef({ServiceType.USER_AGREEMENT, ServiceType.PRIVACY_POLICY})
    public @interface ServiceType {
        int USER_AGREEMENT = 1;
        int PRIVACY_POLICY = 7;
    }
}
