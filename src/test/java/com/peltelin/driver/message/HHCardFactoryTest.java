package com.peltelin.driver.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.msg.api.cache.ICardFactory;
import com.didi.sdk.business.core.msg.api.cache.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.peltelin.driver.R;
import com.peltelin.driver.message.holder.ImageViewHolder;
import com.peltelin.driver.message.holder.ServiceNoticeViewHolder;
import com.peltelin.driver.message.holder.SpeakerViewHolder;
import com.peltelin.driver.message.holder.TextViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message-box cards the app's card factory builds for each view type, and what a card does when read. */
@RunWith(RobolectricTestRunner.class)
public class HHCardFactoryTest {
    private final List<Integer> readCounts = new ArrayList<>();
    private final ICardFactory.ViewHolderCallBack callBack = msgCount -> readCounts.add(msgCount.count);
    private final HHCardFactory factory = new HHCardFactory();
    private Activity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    private static HomeMsg msg(String link, String image) {
        HomeMsg msg = new HomeMsg();
        msg.msgId = "m-1";
        msg.title = "Fee change";
        msg.content = "New fees from Monday";
        msg.time = "12-10 08:00";
        msg.linkUrl = link;
        msg.imageUrl = image;
        return msg;
    }

    private static String text(MsgViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void eachViewTypeGetsItsCardAndAnUnknownTypeNone() {
        assertTrue(factory.createCard(parent, 0, callBack) instanceof TextViewHolder);
        assertTrue(factory.createCard(parent, 1, callBack) instanceof SpeakerViewHolder);
        assertTrue(factory.createCard(parent, 2, callBack) instanceof ImageViewHolder);
        assertTrue(factory.createCard(parent, 3, callBack) instanceof ServiceNoticeViewHolder);
        assertNull(factory.createCard(parent, 4, callBack));
    }

    @Test
    public void aTextCardShowsTheMessageAndReadingItOpensItsLinkAndCountsOnce() {
        MsgViewHolder card = factory.createCard(parent, 0, callBack);
        HomeMsg msg = msg("https://h5.example/fee", null);
        card.bind(msg, 0);

        assertEquals("Fee change", text(card, R.id.msg_card_title));
        assertEquals("New fees from Monday", text(card, R.id.msg_card_content));
        assertEquals("12-10 08:00", text(card, R.id.msg_card_time));
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.msg_card_unread).getVisibility());

        card.itemView.performClick();
        card.itemView.performClick();

        assertEquals("[1]", readCounts.toString());
        assertEquals(1, msg.isRead);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.msg_card_unread).getVisibility());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://h5.example/fee", opened.getDataString());
    }

    @Test
    public void imageAndDetailShowOnlyWhenTheMessageHasThem() {
        MsgViewHolder image = factory.createCard(parent, 2, callBack);
        image.bind(msg(null, null), 0);
        assertEquals(View.GONE, image.itemView.findViewById(R.id.msg_card_image).getVisibility());
        image.bind(msg(null, "https://img.example/a.png"), 1);
        assertEquals(View.VISIBLE, image.itemView.findViewById(R.id.msg_card_image).getVisibility());

        MsgViewHolder notice = factory.createCard(parent, 3, callBack);
        notice.bind(msg(null, null), 0);
        assertEquals(View.GONE, notice.itemView.findViewById(R.id.msg_card_detail).getVisibility());
        notice.bind(msg("https://h5.example/n", null), 1);
        assertEquals(View.VISIBLE, notice.itemView.findViewById(R.id.msg_card_detail).getVisibility());
    }
}
