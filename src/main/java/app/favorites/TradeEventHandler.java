/*
 * Stateless completion listener for a Firebase auth Task; the single INSTANCE passes every
 * completed task to FavoritesFragment.callLogLoginResult, and the private constructor keeps it the
 * only instance.
 */
package app.favorites;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public final class TradeEventHandler implements OnCompleteListener<AuthResult> {
    public static final TradeEventHandler INSTANCE = new TradeEventHandler();

    private TradeEventHandler() {}

    @Override
    public final void onComplete(Task<AuthResult> event) {
        FavoritesFragment.callLogLoginResult(event);
    }
}
