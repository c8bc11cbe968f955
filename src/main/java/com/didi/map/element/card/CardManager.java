/*
 * A single shared manager lazily builds two card views, a departure recommendation card and a
 * station entrance card, and keeps each card's config and item wrapper keyed by card name. Callers
 * build a view through its getter first, then pass a config to applyConfig, which stores the
 * config and attaches the view to the cached item. Expand, collapse, refresh and removal all
 * dispatch on the names departure_rec_type and station_entrance_type. Removing a card drops its
 * view and both map entries, so the next getter call builds a fresh view.
 */
package com.didi.map.element.card;

import android.content.Context;

import com.didi.map.element.card.parking.DepartureRecCardView;
import com.didi.map.element.card.station.CardCallback;
import com.didi.map.element.card.station.CardEntry;
import com.didi.map.element.card.station.CardHandler;
import com.didi.map.element.card.station.CardItemView;
import com.didi.map.element.card.station.view.StationCardParentView;

import java.util.HashMap;
import java.util.Map;

public class CardManager {

    private static CardManager instance;

    private DepartureRecCardView departureCardView;
    private StationCardParentView stationCardView;

    private Map<String, CardEntry> configs = new HashMap<>();
    /**
     * One item wrapper per card name, created once and reused by later applyConfig calls until the
     * card is removed.
     */
    private Map<String, CardItemView > cardStates = new HashMap<>();
    private CardCallback dataBinder;

    private CardManager(){
    }
    public static CardManager getInstance(){
        if(instance == null){
            instance = new CardManager();
        }
        return instance;
    }

    /**
     * The context is used only when no view exists yet; later calls return the cached view
     * whatever context is passed.
     */
    public DepartureRecCardView getDepartureRecCardView(Context context) {
        if (departureCardView == null) {
            departureCardView = new DepartureRecCardView(context);
        }

        return departureCardView;
    }

    public StationCardParentView getStationCardView(Context context) {
        if (stationCardView == null) {
            stationCardView = new StationCardParentView(context);
        }
        return stationCardView;
    }

    /**
     * Unknown names do nothing, and a null name throws NullPointerException from the string
     * switch. The view field is cleared even when it was already null.
     */
    public void removeCard(String cardName) {
        switch (cardName) {
            case "departure_rec_type":
                if (departureCardView != null) {
                    departureCardView.clearAnimation();
                    removeFromMaps("departure_rec_type");
                }
                departureCardView = null;
                break;

            case "station_entrance_type":
                if (stationCardView != null) {
                    stationCardView.clearAnimation();
                    removeFromMaps("station_entrance_type");
                }
                stationCardView = null;
                break;
        }
    }

    public void removeAllCards() {
        removeCard("departure_rec_type");
        removeCard("station_entrance_type");
    }

    /**
     * Each loop stops right after removing its match, so the key set is never iterated after it
     * changes; the effect is the same as a direct remove by key.
     */
    private void removeFromMaps(String cardName) {
        if (cardStates != null) {
            for (String key : cardStates.keySet()) {
                if (cardName.equals(key)) {
                    cardStates.remove(key);
                    break;
                }
            }
        }

        if (configs != null) {
            for (String key : configs.keySet()) {
                if (cardName.equals(key)) {
                    configs.remove(key);
                    break;
                }
            }
        }
    }

    /**
     * The view is attached only if that card's view was already built; otherwise the config is
     * still stored but the returned item gets no view from this call.
     */
    public CardItemView  applyConfig(CardEntry config){
        configs.put(config.getName(),config);
        if(!cardStates.containsKey(config.getName())){
            CardItemView itemView = new CardItemView(config.getName());
            cardStates.put(config.getName(), itemView);
        }
        CardItemView itemView = cardStates.get(config.getName());

        if ("departure_rec_type".equals(config.getName()) && departureCardView != null) {
            departureCardView.setMapFlowInputConfig(config);
            itemView.setView(departureCardView);

        }

        // 进站口卡片按类型 0 或 2 设置展示样式
        if ("station_entrance_type".equals(config.getName()) && stationCardView != null) {
            // Type 0 calls setEntranceType(0, true) and type 2 calls setEntranceType(2, false);
            // with any other type the config is stored but the view is neither configured nor
            // attached.
            if (config.getType() == 0) {
               stationCardView.setEntranceType(0, true);
                stationCardView.setMapFlowInputConfig(config);
                itemView.setView(stationCardView);
            } else if ( 2 ==config.getType()) {
               stationCardView.setEntranceType(2, false);
                stationCardView.setMapFlowInputConfig(config);
                itemView.setView(stationCardView);
            }
        }



        return itemView;
    }

    public CardEntry getConfig(String name){
        return configs.get(name);
    }



    /**
     * For the station card only an expand request acts, and a collapse is ignored. For the
     * departure card the binder is notified first and the view then switches state, but nothing
     * happens while no binder is set.
     */
    public void updateCardVisibility(String cardName, boolean isExpand) {
        switch (cardName) {
            case "station_entrance_type":
                if (isExpand) {
                    if (stationCardView != null) {
                        stationCardView.expandCard();
                    }
                }
                break;

            case "departure_rec_type":
                if (!isExpand) {
                    if (dataBinder != null) {
                        dataBinder.onCardCollapsed();
                        if (departureCardView != null) {
                            departureCardView.showCollapsed();
                        }
                    }

                } else {
                    if (dataBinder != null) {
                        dataBinder.onCardExpanded(departureCardView);
                        if (departureCardView != null) {
                            departureCardView.showExpanded();
                        }
                    }
                }

                break;
        }
    }
    public void setCardBinder(CardCallback dataBinder){
        this.dataBinder = dataBinder;
    }
    /**
     * Returns true only when a config exists, it has a handler, and that handler reports it is
     * expandable.
     */
    public boolean isConfigEnabled(String cardName) {
        CardEntry config = getConfig(cardName);


        if (config != null && config.getHandler() != null) {
            return config.getHandler().isExpandable();
        }

        return false;
    }


    /**
     * Returns true only when the station view exists, is visible and its config is enabled.
     */
    public boolean isStationEntranceEnabled() {
        boolean isEnabled = isConfigEnabled("station_entrance_type");

        if (stationCardView != null && stationCardView.isCardVisible() && isEnabled) {
            return true;
        }

        return false;
    }

    public String getStationBubbleText() {
        if (stationCardView != null) {
            return stationCardView.getBubbleText();
        }
        return "";
    }

    public void refreshAllCards() {
        refreshCard("station_entrance_type");
        refreshCard("departure_rec_type");
    }


    /**
     * An expandable handler gets onExpand. A missing config, a missing handler or a non-expandable
     * handler removes the card instead, dropping its view and map entries.
     */
    public void refreshCard(String cardName) {
        CardEntry config = getConfig(cardName);
        if (config != null) {
            CardHandler handler = config.getHandler();
            if (handler != null && handler.isExpandable()) {
                handler.onExpand();
            } else {
                removeCard(cardName);
            }
        } else {
            removeCard(cardName);
        }
    }

}
