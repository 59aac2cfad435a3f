/*
 * Checks two parts of CopyUtil: getCompleteUrl picking a link out of shared text, and
 * getJianQieBan reading the clipboard's plain text.
 */
package com.vellelio.android.tools;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CopyUtilTest {

    @Test
    public void urlIsTakenOutOfShareText() {
        // The link ends at the space before the trailing words, so nothing after it is kept.
        assertEquals("https://v.douyin.com/iJk3Ab/",
                CopyUtil.getCompleteUrl("7.43 复制打开抖音，看看【小王的作品】海边日落 https://v.douyin.com/iJk3Ab/ a@B.Gz 09/12"));
        // A link joined to text on both sides ends at the full-width comma, and its query string
        // is kept.
        assertEquals("http://xhslink.com/a/Xy9?x=1",
                CopyUtil.getCompleteUrl("看笔记http://xhslink.com/a/Xy9?x=1，复制本条信息"));
        assertEquals("no link here", CopyUtil.getCompleteUrl("no link here"));
    }

    @Test
    public void clipboardTextIsRead() {
        // An empty clipboard gives an empty string, not null.
        assertEquals("", CopyUtil.getJianQieBan());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("link", "https://v.kuaishou.com/abc"));
        assertEquals("https://v.kuaishou.com/abc", CopyUtil.getJianQieBan());
    }
}
