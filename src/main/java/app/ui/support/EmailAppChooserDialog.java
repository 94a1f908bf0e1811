package app.ui.support;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.DialogEmailChooserBinding;
import app.binding.DialogShareChooserItemBinding;
import app.terms.BaseDialogFragment;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.extensions.FragmentExtKt;

import java.util.List;

/**
 * Dialog listing the activities that can handle the intent passed in EXTRA_INTENT and launching
 * the chosen one.
 */
public final class EmailAppChooserDialog extends BaseDialogFragment {
    static final jb.g_2<Object>[] delegatedProperties = new jb.g_2[] { cb.t_2.e(
            new cb.q_2(EmailAppChooserDialog.class, "binding", "getBinding()Lde/selnodor/traderradar/databinding/DialogEmailChooserBinding;", 0)) };

    public static final Companion Companion = new Companion(null);
    private final fb.a_2 binding = this.fragmentBinding(BindingInflater.INSTANCE);
    /**
     * Read lazily from the arguments bundle. It throws IllegalStateException if the argument was
     * not set.
     */
    private final ra.h_2 intentDelegate = ra.i_2.b(ra.l_2.NONE, new ExtraIntentInitializer(this, "EXTRA_INTENT"));

    public static final void onEmailAppClicked(EmailAppChooserDialog dialog, ResolveInfo info, View view) {
        launchSelectedApp(dialog, info, view);
    }

    private final DialogEmailChooserBinding getBinding() {
        return (DialogEmailChooserBinding)this.binding.a(this, delegatedProperties[0]);
    }

    private final Intent getIntent() {
        return (Intent)this.intentDelegate.getValue();
    }

    /**
     * Adds one row per activity that resolves the intent. If none resolve, the container stays
     * empty.
     */
    private final void populateAppList() {
        PackageManager packageManager = this.z1().getPackageManager();
        List<ResolveInfo> providers = packageManager.queryIntentActivities(this.getIntent(), 0);
        cb.k_2.f(providers, "packageManager.queryIntentActivities(intent, 0)");
        LayoutInflater inflater = LayoutInflater.from(this.z1());

        for (ResolveInfo resolveInfo : providers) {
            LinearLayout container = this.getBinding().shareAppsContainer;
            DialogShareChooserItemBinding itemBinding = DialogShareChooserItemBinding.inflate(inflater, this.getBinding().shareAppsContainer, false);
            itemBinding.appIcon.setImageDrawable(resolveInfo.loadIcon(packageManager));
            itemBinding.appTitle.setText(resolveInfo.loadLabel(packageManager));
            itemBinding.getRoot().setOnClickListener(new EmailAppClickListener(this, resolveInfo));
            container.addView(itemBinding.getRoot());
        }

    }

    private static final void launchSelectedApp(EmailAppChooserDialog this$0, ResolveInfo resolveInfo, View view) {
        cb.k_2.g(this$0, "this$0");
        // Closes the dialog before launching.
        this$0.X1();
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Pins the intent to the chosen activity, so the system does not show its own chooser
        // again.
        this$0.getIntent().setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        this$0.startIntentSafely();
    }

    /**
     * Any exception from the launch is shown as a "no mail app" toast instead of crashing.
     */
    private final void startIntentSafely() {
        try {
            this.startActivity(this.getIntent());
        } catch (Exception e) {
            FragmentExtKt.showToast$default(this, R.string.error_no_mail_app, 0, 2, null);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        cb.k_2.g(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.populateAppList();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The intent is stored in the arguments so it survives the fragment being recreated.
         */
        public final void show(AppCompatActivity appCompatActivity, Intent intent) {
            cb.k_2.g(appCompatActivity, "appCompatActivity");
            Bundle args = new Bundle();
            args.putParcelable("EXTRA_INTENT", intent);
            EmailAppChooserDialog dialog = new EmailAppChooserDialog();
            dialog.F1(args);

            try {
                dialog.j2(appCompatActivity.F(), "EmailAppChooserDialog");
            } catch (IllegalStateException e) {
                pc.a_2.a.d(e, "Trying to open dialog on dead activity");
            }

        }

        public Companion(cb.g_2 marker) {
            this();
        }
    }
}
