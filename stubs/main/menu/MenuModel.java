// Stand-in for appcompat MenuBuilder.
package menu;

public abstract class MenuModel {
    public abstract MenuModel getRootMenu();

    public abstract void close(boolean allMenusAreClosing);
}
