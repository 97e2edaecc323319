/*
 * Builds the drawer entries for a user with no login session: play, login, ranking and subscribe,
 * with play enabled at the start. DrawerManager uses this list when the session is not logged in.
 */
package com.cyvitia.showdomilhao.drawer;

import com.cyvitia.showdomilhao.R;

import java.util.ArrayList;

/**
 * The list of Drawer items.
 */
public class DrawerNotLoggedInItem {
    /**
     * Each call creates new items, so enabled flags changed on one list never carry into a later
     * call.
     */
    public static ArrayList<DrawerItem> values() {
        ArrayList<DrawerItem> itens = new ArrayList<DrawerItem>();
        itens.add(new DrawerItem(DrawerItem.Type.GAME, R.string.drawer_play, R.drawable.ic_game, R.drawable.ic_game_active, true));
        itens.add(new DrawerItem(DrawerItem.Type.LOGIN, R.string.drawer_login, R.drawable.ic_profile, R.drawable.ic_profile_active, false));
        itens.add(new DrawerItem(DrawerItem.Type.RANKING, R.string.drawer_ranking, R.drawable.ic_ranking, R.drawable.ic_ranking_active, false));
        itens.add(new DrawerItem(DrawerItem.Type.SUBSCRIBE, R.string.drawer_subscribe, R.drawable.ic_cupons, R.drawable.ic_cupons_active, false));
        return itens;
    }
}
