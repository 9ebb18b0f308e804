/*
 * Event types passed as event-bus messages, told apart by class; only ChangeFragment carries data,
 * an index and a companyType, and the others signal by their type alone.
 */
package com.work.bike.common;

import com.base.core.config.EventBusBean;

public class KSEventBusBean extends EventBusBean {
    public static class ChangeFragment extends KSEventBusBean {
        public int index;
        public int companyType;

        public ChangeFragment(int index, int companyType) {
            this.index = index;
            this.companyType = companyType;
        }
    }

    public static class LoginSuccess extends KSEventBusBean {}

    public static class RefreshUserInfo extends KSEventBusBean {}

    public static class UpdateUserInfo extends KSEventBusBean {}

    /**
     * Extends the base EventBusBean directly, so unlike its siblings it is not a KSEventBusBean.
     */
    public static class ReadMessage extends EventBusBean {}

    public static class RefreshIntegral extends KSEventBusBean{}
}
