/*
 * Builds the drawer entries for a logged-in user: play, profile, ranking, coupons and logout, with
 * play enabled at the start. DrawerManager picks this list whenever the session is logged in,
 * whatever the pro flag says.
 */
package com.cyvitia.showdomilhao.drawer;

import com.cyvitia.showdomilhao.R;

import java.util.ArrayList;

/**
 * The list of Drawer items.
 */
public class DrawerSubscriberItem {

    /**
     * List order is the on-screen row order below the header, which is why click positions are
     * shifted down by one.
     */
    public static ArrayList<DrawerItem> values() {
        ArrayList<DrawerItem> itens = new ArrayList<DrawerItem>();
        itens.add(new DrawerItem(DrawerItem.Type.GAME, R.string.drawer_play, R.drawable.ic_game, R.drawable.ic_game_active, true));
        itens.add(new DrawerItem(DrawerItem.Type.MY_PROFILE, R.string.drawer_my_profile, R.drawable.ic_profile, R.drawable.ic_profile_active, false));
        itens.add(new DrawerItem(DrawerItem.Type.RANKING, R.string.drawer_ranking, R.drawable.ic_ranking, R.drawable.ic_ranking_active, false));
        itens.add(new DrawerItem(DrawerItem.Type.SUBSCRIBE, R.string.drawer_my_cupons, R.drawable.ic_cupons, R.drawable.ic_cupons_active, false));
        // Logout shows ic_logout_grey600_24dp while unselected and switches to ic_back once it is
        // enabled.
        itens.add(new DrawerItem(DrawerItem.Type.LOGOUT, R.string.logout, R.drawable.ic_logout_grey600_24dp, R.drawable.ic_back, false));
        return itens;
    }
}
