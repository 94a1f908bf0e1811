package app.favorites;

/**
 * Stateless, so one shared instance is enough. It forwards every event to callLogLoginResult.
 */
public final class TradeEventHandler implements i6.d_2 {
    public static final TradeEventHandler INSTANCE = new TradeEventHandler();

    private TradeEventHandler() {}

    @Override
    public final void a(i6.i_2 event) {
        FavoritesFragment.callLogLoginResult(event);
    }
}
