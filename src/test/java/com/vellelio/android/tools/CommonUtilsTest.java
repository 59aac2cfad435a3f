/*
 * Checks that CommonUtils.isLogin and isVip follow the stored Constants.LoginSatus value, on a
 * fresh Robolectric application where nothing is stored at first.
 */
package com.vellelio.android.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * A null satus leaves the stored value as it is. The result reads like "true/false", with
     * isLogin first and isVip second.
     */
    private String state(String satus) {
        if (satus != null) SpUtils.put(Constants.LoginSatus, satus);
        return CommonUtils.isLogin() + "/" + CommonUtils.isVip();
    }

    @Test
    public void loginAndVipFollowLoginSatus() {
        assertEquals("false/false", state(null));
        assertEquals("true/false", state(Constants.UserIsLogin));
        assertEquals("true/true", state(Constants.UserIsVip));
        assertEquals("false/false", state(Constants.USER_DISABLE));
        assertEquals("false/false", state(Constants.UserNotLogin));
    }
}
