package com.didi.map.element.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.CardCallback;
import com.didi.map.element.card.station.CardEntry;
import com.didi.map.element.card.station.CardHandler;
import com.didi.map.element.card.station.CardItemView;
import com.didi.map.element.card.station.CardKeys;
import com.didi.map.element.card.station.CardTypes;
import com.didi.map.element.card.station.view.StationCardParentView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Station and departure cards: a config puts the card in its style, expands it, and a card whose handler no longer expands is removed. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final CardManager cards = CardManager.getInstance();

    @After
    public void tearDown() {
        cards.removeAllCards();
    }

    @Test
    public void aStationCardShowsItsConfigInItsStyleAndExpands() {
        Handler handler = new Handler(true);
        StationCardParentView view = cards.getStationCardView(context);
        CardEntry entry = new CardEntry(CardKeys.KEY_STATION_ENTRANCE_TYPE, handler);
        entry.setType(CardTypes.TYPE_DETAILED);

        CardItemView item = cards.applyConfig(entry);

        assertSame(view, item.getView());
        assertSame(entry, view.getConfig());
        assertEquals(CardTypes.TYPE_DETAILED, view.getEntranceType());
        assertFalse(view.isExpanded());
        assertTrue(cards.isStationEntranceEnabled());

        cards.updateCardVisibility(CardKeys.KEY_STATION_ENTRANCE_TYPE, true);
        assertTrue(view.isExpanded());

        cards.refreshAllCards();
        assertEquals(1, handler.expands);
        assertSame(view, cards.getStationCardView(context));
    }

    @Test
    public void aCardWhoseHandlerNoLongerExpandsIsRemoved() {
        Handler handler = new Handler(true);
        StationCardParentView view = cards.getStationCardView(context);
        cards.applyConfig(new CardEntry(CardKeys.KEY_STATION_ENTRANCE_TYPE, handler));
        assertTrue(view.isExpanded());

        handler.expandable = false;
        assertFalse(cards.isStationEntranceEnabled());
        cards.refreshCard(CardKeys.KEY_STATION_ENTRANCE_TYPE);

        assertEquals(0, handler.expands);
        assertNotSame(view, cards.getStationCardView(context));
    }

    @Test
    public void theDepartureCardTellsTheBinderWhenItFoldsAndUnfolds() {
        List<String> calls = new ArrayList<>();
        cards.setCardBinder(new CardCallback() {
            @Override
            public void onCardAction(View view) {
            }

            @Override
            public void onCardAction() {
            }

            @Override
            public void onCardCollapsed() {
                calls.add("collapsed");
            }

            @Override
            public void onCardExpanded(View view) {
                calls.add("expanded:" + (view instanceof DepartureRecCardView));
            }
        });
        DepartureRecCardView view = cards.getDepartureRecCardView(context);
        cards.applyConfig(new CardEntry(CardKeys.KEY_DEPARTURE_REC_TYPE, new Handler(true)));

        cards.updateCardVisibility(CardKeys.KEY_DEPARTURE_REC_TYPE, true);
        assertTrue(view.isExpanded());
        cards.updateCardVisibility(CardKeys.KEY_DEPARTURE_REC_TYPE, false);
        assertFalse(view.isExpanded());

        assertEquals(List.of("expanded:true", "collapsed"), calls);
    }

    private static class Handler implements CardHandler {
        boolean expandable;
        int expands;

        Handler(boolean expandable) {
            this.expandable = expandable;
        }

        @Override
        public void onBind() {
        }

        @Override
        public boolean isExpandable() {
            return expandable;
        }

        @Override
        public void onExpand() {
            expands++;
        }
    }
}
