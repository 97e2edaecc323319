package com.cyvitia.showdomilhao.drawer;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvitia.showdomilhao.R;
import com.cyvitia.showdomilhao.login.business.SharedPrefsLoginSession;
import com.cyvitia.showdomilhao.main.MainActivityMVP;

import java.util.ArrayList;

/**
 * The class in charge of handling DrawerItems and all Drawer related logic
 */
public class DrawerManager {

    private static String TAG = DrawerManager.class.getSimpleName();
    private ArrayList<DrawerItem> itemList = new ArrayList<>();
    private DrawerAdapter adapter;
    private MainActivityMVP.DrawerView view;
    private ListView drawerItems;
    private DrawerItem selectedDrawerItem;
    private DrawerItem oldDrawerItem;

    private boolean isPro;
    private boolean isLogged;

    /**
     * Login state is read once here. The item set is fixed for the life of this manager.
     */
    public DrawerManager(Activity activity, MainActivityMVP.DrawerView view) {
        this.view = view;
        isLogged = SharedPrefsLoginSession.getInstance().isLogged();
        isPro = SharedPrefsLoginSession.getInstance().isPro();

        // This must run before selectDrawerItem, which calls notifyDataSetChanged on the adapter
        // created in this setup.
        setupDrawerItems(activity);

        // select the first drawer item
        selectDrawerItem(DrawerItem.Type.GAME);
    }

    /**
     * Selects an DrawerItem and sets it up as selected
     *
     * @param newItem The item to be selected
     * @return The newly selected Item
     */
    public DrawerItem selectDrawerItem(@NonNull DrawerItem.Type newItem) {
        // Update item selection
        oldDrawerItem = selectedDrawerItem;
        // The type must be present in itemList. Otherwise the index is -1 and get throws, e.g.
        // MY_PROFILE when not logged in.
        selectedDrawerItem = itemList.get(findDrawableIndexByType(newItem));
        // Tells the previously selected item that it is not selected anymore (basically)
        if(oldDrawerItem != null) itemList.get(findDrawableIndexByType(oldDrawerItem.getType())).setEnabled(false);
        // Sets the newly selected item as "selected"
        itemList.get(findDrawableIndexByType(newItem)).setEnabled(true);

        // Redraws the rows so icons and colors follow the new selection.
        adapter.notifyDataSetChanged();
        return itemList.get(findDrawableIndexByType(newItem));
    }

    /**
     * Searches the index of a DrawerItem on the itemList
     *
     * @param type The type being searched
     * @return the index of {@param type} on itemList, or -1 if it is not there
     */
    int findDrawableIndexByType(DrawerItem.Type type) {
        // Returns the first match. The lists hold at most five entries, so a linear scan is
        // enough.
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getType().getId() == type.getId()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Setup all the necessary components for the Drawer.
     *
     * @param activity The Activity that the Drawer will be running on
     */
    private void setupDrawerItems(Activity activity) {
        // instantiate the ListView
        drawerItems = activity.findViewById(R.id.drawer_items);

        // The header is added before setAdapter at 284, which ListView requires on older API
        // levels.
        setupDrawerHeader(activity);
        setupItemList();

        adapter = new DrawerAdapter(itemList, activity);
        drawerItems.setAdapter(adapter);
        drawerItems.setOnItemClickListener(new DrawerItemClickListener());
    }

    /**
     * Creates the Drawer's header
     */
    private void setupDrawerHeader(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated against the ListView for its layout params but not attached. addHeaderView
        // attaches it.
        View headerView = inflater.inflate(R.layout.drawer_header, drawerItems, false);
        // When not logged in, the greeting keeps the layout's default text.
        if(SharedPrefsLoginSession.getInstance().isLogged()) {
            TextView userGreetingMsg = headerView.findViewById(R.id.drawer_hello_text_view);
            try {
                String username = SharedPrefsLoginSession.getInstance().userName();
                // A null name yields the greeting with an empty name.
                if(username == null) username = "";
                userGreetingMsg.setText(context.getString(R.string.hello_username, username));
            } catch(NullPointerException exc) {
                userGreetingMsg.setText(context.getString(R.string.hello));
            }
        }
        // The header is not selectable and takes position 0. That is why the click listener
        // subtracts one.
        drawerItems.addHeaderView(headerView, null, false);
    }

    /**
     * setups which drawer config should be used, according to the user's account state
     */
    private void setupItemList() {
        // Logged-out users get LOGIN in place of MY_PROFILE and LOGOUT.
        if(!isLogged) itemList.addAll(DrawerNotLoggedInItem.values());
        else {
            itemList.addAll(DrawerSubscriberItem.values());
        }
    }

    /**
     * The listener responsible for handling Drawer item clicks
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The drawer closes on every tap, even when the current item is tapped again.
            DrawerManager.this.view.closeDrawer();

            // position 0 is the header view
            DrawerItem item = itemList.get(position - 1);
            DrawerItem.Type newSelectedItemType = item.getType();
            // selectedDrawerItem is never null here because the constructor selects GAME.
            DrawerItem.Type selectedItemType = selectedDrawerItem.getType();

            // A view action fires only when the tapped type differs from the current one. The
            // selection itself is not changed here.
            if(newSelectedItemType == DrawerItem.Type.GAME && selectedItemType != DrawerItem.Type.GAME) {
                DrawerManager.this.view.displayStep();
            } else if(newSelectedItemType == DrawerItem.Type.MY_PROFILE && selectedItemType != DrawerItem.Type.MY_PROFILE) {
                DrawerManager.this.view.displayMyAccount();
            } else if(newSelectedItemType == DrawerItem.Type.SUBSCRIBE && selectedItemType != DrawerItem.Type.SUBSCRIBE) {
                DrawerManager.this.view.displayTickets();
            } else if(newSelectedItemType == DrawerItem.Type.RANKING && selectedItemType != DrawerItem.Type.RANKING){
                DrawerManager.this.view.displayRanking();
            } else if(newSelectedItemType == DrawerItem.Type.LOGOUT && selectedItemType != DrawerItem.Type.LOGOUT){
                DrawerManager.this.view.logout();
            } else if(newSelectedItemType == DrawerItem.Type.LOGIN && selectedItemType != DrawerItem.Type.LOGIN) {
                DrawerManager.this.view.login();
            }
        }
    }
}
