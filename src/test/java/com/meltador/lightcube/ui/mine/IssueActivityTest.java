/*
 * Checks the feedback screen. Its counter caps at 200 and counts the text as typed, a sent message
 * reaches BackendServer trimmed and the screen then closes with a success toast, and blank text is
 * refused without anything being sent.
 */
package com.meltador.lightcube.ui.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.meltador.lightcube.AppTest;
import com.meltador.lightcube.R;

import org.junit.Test;

import java.util.List;

import lightcube.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IssueActivityTest extends AppTest {

    @Test
    public void countsAndSendsTheFeedbackThenCloses() {
        loggedIn();
        IssueActivity issue = open(IssueActivity.class);
        EditText text = issue.findViewById(R.id.et_issue);
        TextView counter = issue.findViewById(R.id.tv_inpu_length);
        text.setText("x".repeat(250));
        // 250 characters typed and a count of 200 shown, so the field keeps at most 200.
        assertEquals("200", counter.getText().toString());
        text.setText("  连接很快，谢谢  ");
        // Two spaces, seven characters and two more spaces make 11. The counter counts the spaces,
        // while the sent text (checked below) is trimmed.
        assertEquals("11", counter.getText().toString());
        issue.findViewById(R.id.tv_submit).performClick();
        waitFor(issue::isFinishing);
        assertEquals(List.of("连接很快，谢谢"), BackendServer.feedback(PHONE));
        assertTrue(toasted("提交成功"));
    }

    @Test
    public void blankFeedbackIsRefused() {
        loggedIn();
        IssueActivity issue = open(IssueActivity.class);
        ((EditText) issue.findViewById(R.id.et_issue)).setText("   ");
        issue.findViewById(R.id.tv_submit).performClick();
        // Leaves time for any request to go out, so the empty feedback list proves that none was
        // sent.
        idle(500);
        assertTrue(toasted("请输入反馈内容"));
        assertFalse(issue.isFinishing());
        assertTrue(BackendServer.feedback(PHONE).isEmpty());
    }
}
