/*
 * Checks that SpUtils.put stores strings, ints, booleans and longs, and that SpUtils.get returns
 * each one, or the given default for a key that is not set.
 */
package com.vellelio.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void valuesComeBackWithTheirType() {
        assertEquals("", SpUtils.get("TAG_TOKEN", ""));
        assertTrue(SpUtils.get("FIRST_COME_APP", true));
        SpUtils.put("TAG_TOKEN", "abc");
        SpUtils.put("VIP_LEVEL_SATUSL", 99);
        SpUtils.put("FIRST_COME_APP", false);
        SpUtils.put("AD_TIME", 1234567890123L);
        assertEquals("abc", SpUtils.get("TAG_TOKEN", ""));
        assertEquals(99, (int) SpUtils.get("VIP_LEVEL_SATUSL", 0));
        assertFalse(SpUtils.get("FIRST_COME_APP", true));
        // 1234567890123 is larger than any int, so this passes only if the value is kept as a
        // long.
        assertEquals(1234567890123L, (long) SpUtils.get("AD_TIME", 0L));
    }
}
