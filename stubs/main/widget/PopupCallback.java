// Stand-in for appcompat ActionMenuPresenter.PopupPresenterCallback's type (its members are MenuCallback's).
package widget;

public interface PopupCallback {
}
