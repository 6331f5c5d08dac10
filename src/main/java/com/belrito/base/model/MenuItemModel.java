package com.belrito.base.model;

/** An entry of the main screen's tabs or menu: its title and the screen it opens. */
public class MenuItemModel {
    public String menuId;
    public String title;
    /** The screen the entry opens, e.g. "showcase", "basket", "order". */
    public String value;
    public Short sortOrder;

    public String getMenuId() {
        return menuId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
