/*
 * Holds the privacy policy and user agreement texts; it is Serializable.
 */
package com.work.bike.data;

import java.io.Serializable;

public class PrivacyPolicyBean implements Serializable {

            public String privacy_policy; //隐私政策
            public String user_agreement; //用户协议


}
