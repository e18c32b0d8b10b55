// Stand-in for appcompat SubMenuBuilder.
package menu;

public abstract class SubMenuModel extends MenuModel {
    public Object item;
    public MenuModel parentMenu;
}
