/*
 * Checks the member list adapter. Fed a GroupInfo that Gson parses from JSON, it gives one row per
 * entry in memberDetails. Each row is labelled with the name card, else the nickname, else the
 * account. A later null data source leaves the rows as they were.
 */
package com.tencent.qcloud.tuikit.tuigroup.classicui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuigroup.R;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The member list of the chat-records and naming pages. */
@RunWith(RobolectricTestRunner.class)
public class NewGroupMemberAdapterTest {

    @Test
    public void everyMemberIsARowNamedByNameCardElseNicknameElseAccount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The three members cover each fallback: every name set, no name card, and only an
        // account.
        GroupInfo group = new Gson().fromJson("{\"id\":\"g1\",\"memberDetails\":["
                + "{\"account\":\"u1\",\"nickName\":\"Nick\",\"nameCard\":\"Card\"},"
                + "{\"account\":\"u2\",\"nickName\":\"Nick2\"},"
                + "{\"account\":\"u3\"}]}", GroupInfo.class);
        NewGroupMemberAdapter adapter = new NewGroupMemberAdapter();
        adapter.setDataSource(group);
        adapter.setDataSource(null); // ignored

        assertEquals(3, adapter.getItemCount());
        FrameLayout parent = new FrameLayout(activity);
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            // Each row gets a fresh holder of view type 0, bound by hand, so each name is read
            // from its own row.
            NewGroupMemberAdapter.MemberViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            names[i] = ((TextView) holder.itemView.findViewById(R.id.group_member_name)).getText().toString();
        }
        assertEquals("Card", names[0]);
        assertEquals("Nick2", names[1]);
        assertEquals("u3", names[2]);
    }
}
