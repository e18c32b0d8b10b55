// Stand-in for appcompat MenuPresenter.Callback.
package menu;

public interface MenuCallback {
    boolean isHandled(MenuModel menu);

    void notifyListener(MenuModel menu, boolean allMenusAreClosing);
}
