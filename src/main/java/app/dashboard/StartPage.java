/*
 * Four start page choices that carry no data of their own.
 */
package app.dashboard;

public enum StartPage {
   DASHBOARD,
   TRADES_LIST,
   FAVORITES,
   REMEMBER_LAST
}
