/*
 * Binds one resolved app entry to its chooser dialog. A tap on that entry's row forwards the
 * dialog, the entry and the tapped view to EmailAppChooserDialog.onEmailAppClicked.
 */
package app.ui.support;

import android.content.pm.ResolveInfo;
import android.view.View;

public final class EmailAppClickListener implements View.OnClickListener {
    public final EmailAppChooserDialog chooser;
    public final ResolveInfo resolveInfo;

    public EmailAppClickListener(EmailAppChooserDialog chooser, ResolveInfo resolveInfo) {
        this.chooser = chooser;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final void onClick(View view) {
        EmailAppChooserDialog.onEmailAppClicked(chooser, resolveInfo, view);
    }
}
