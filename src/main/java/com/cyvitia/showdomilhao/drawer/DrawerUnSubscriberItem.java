/*
 * Builds a five-entry drawer list that matches the subscriber list, except that the coupon entry
 * uses the drawer_subscribe title instead of drawer_my_cupons. Play is the only item enabled when
 * the list is created.
 */
package com.cyvitia.showdomilhao.drawer;

import com.cyvitia.showdomilhao.R;

import java.util.ArrayList;

/**
 * The list of Drawer items.
 *
 */
public class DrawerUnSubscriberItem {
    /**
     * Each call returns new items in row order, so selection flags set on an earlier list do not
     * carry over.
     */
    public static ArrayList<DrawerItem> values() {
        ArrayList<DrawerItem> itens = new ArrayList<DrawerItem>();
        itens.add(new DrawerItem(DrawerItem.Type.GAME, R.string.drawer_play, R.drawable.ic_game, R.drawable.ic_game_active, true));
        itens.add(new DrawerItem(DrawerItem.Type.MY_PROFILE, R.string.drawer_my_profile, R.drawable.ic_profile, R.drawable.ic_profile_active, false));
        itens.add(new DrawerItem(DrawerItem.Type.RANKING, R.string.drawer_ranking, R.drawable.ic_ranking, R.drawable.ic_ranking_active, false));
        itens.add(new DrawerItem(DrawerItem.Type.SUBSCRIBE, R.string.drawer_subscribe, R.drawable.ic_cupons, R.drawable.ic_cupons_active, false));
        itens.add(new DrawerItem(DrawerItem.Type.LOGOUT, R.string.logout, R.drawable.ic_logout_grey600_24dp, R.drawable.ic_back, false));
        return itens;
    }
}
