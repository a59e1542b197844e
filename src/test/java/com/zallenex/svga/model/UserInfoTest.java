/*
 * Checks that the sign-in kept by UserInfo (user id, signature, auto-login flag) is read back
 * through a later getInstance call. cleanUserInfo then resets it to auto-login off and an empty
 * user id.
 */
package com.zallenex.svga.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    // The splash screen opens the main screen only while the stored sign-in says auto login.
    @Test
    public void signInOutlivesTheInstanceUntilCleaned() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfo.getInstance(context).setUserId("u42");
        UserInfo.getInstance(context).setUserSig("sig");
        UserInfo.getInstance(context).setAutoLogin(true);

        UserInfo later = UserInfo.getInstance(context);
        assertTrue(later.isAutoLogin());
        assertEquals("u42", later.getUserId());
        assertEquals("sig", later.getUserSig());

        later.cleanUserInfo();
        // This reads through getInstance again, not the held object, so the reset must reach
        // whatever getInstance returns next.
        assertFalse(UserInfo.getInstance(context).isAutoLogin());
        assertEquals("", UserInfo.getInstance(context).getUserId());
    }
}
