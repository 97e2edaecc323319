/*
 * Describes one drawer entry: its Type, a title string resource, and two drawable resources, one
 * shown while the item is enabled and one otherwise. DrawerManager switches the enabled flag to
 * mark the current selection, and DrawerAdapter resolves the title and icon against a Context at
 * bind time.
 */
package com.cyvitia.showdomilhao.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

public class DrawerItem {

    /**
     * Resource ids are stored raw and are only turned into objects when title or icon is called.
     */
    @DrawableRes private int disabledIcon;
    @DrawableRes private int enabledIcon;
    @StringRes private int title;
    private Type type;

    /**
     * True marks the item as the selected one, which picks both the active icon and the
     * highlighted text color.
     */
    private boolean isEnabled;

    /**
     * DrawerManager finds items by comparing these ids, and each constant has its own id, from 0
     * to 5.
     */
    public enum Type {

        GAME(0),
        MY_PROFILE(1),
        SUBSCRIBE(2),
        LOGOUT(3),
        RANKING(4),
        LOGIN(5);

        private int id;

        public int getId() {
            return id;
        }

        Type(int id) {
            this.id = id;
        }
    }

    /**
     * Package-private, so only classes in this package build items; the last argument becomes the
     * enabled flag.
     */
    DrawerItem(Type type, int titleId, int disableDrawableId, int enableDrawableId, boolean isSelected) {
        this.type = type;
        this.title = titleId;
        this.disabledIcon = disableDrawableId;
        this.enabledIcon = enableDrawableId;
        this.isEnabled = isSelected;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String title(@NonNull Context context) {
        return context.getString(title);
    }

    public @StringRes int titleId() {
        return title;
    }

    public Drawable icon(@NonNull Context context) {
        // A GAME item built with true shows ic_game_active until setEnabled(false) switches it
        // back to ic_game.
        return isEnabled ? context.getResources().getDrawable(enabledIcon)  : context.getResources().getDrawable(disabledIcon);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getDisabledIcon() {
        return disabledIcon;
    }

    public void setDisabledIcon(int disabledIcon) {
        this.disabledIcon = disabledIcon;
    }

    public int getEnabledIcon() {
        return enabledIcon;
    }

    public void setEnabledIcon(int enabledIcon) {
        this.enabledIcon = enabledIcon;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
