/*
 * Dialog that lists every installed activity able to handle a given Intent and launches the one
 * the user taps. Companion.show stores the Intent in the arguments under "EXTRA_INTENT".
 * intentDelegate lazily reads it back through ExtraIntentInitializer. onViewCreated then inflates
 * one row per match into shareAppsContainer. Each row's EmailAppClickListener leads to
 * launchSelectedApp, which dismisses the dialog, pins the Intent to the chosen component and
 * starts it. Any launch failure is shown as a toast.
 */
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

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.DialogEmailChooserBinding;
import app.binding.DialogShareChooserItemBinding;
import app.terms.BaseDialogFragment;

import de.selnodor.traderradar.R;
import de.selnodor.traderradar.extensions.FragmentExtKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class EmailAppChooserDialog extends BaseDialogFragment {
    /**
     * Property metadata for the binding delegate. getBinding passes element 0 so the delegate can
     * identify the property.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[] { Reflection.property1(
            new PropertyReference1Impl(EmailAppChooserDialog.class, "binding", "getBinding()Lapp/binding/DialogEmailChooserBinding;", 0)) };

    public static final Companion COMPANION = new Companion(null);
    /**
     * View binding built from BindingInflater.INSTANCE through the base fragment's fragmentBinding
     * helper.
     */
    private final ReadOnlyProperty binding = this.fragmentBinding(BindingInflater.INSTANCE);
    /**
     * Lazy with no synchronization, so it should only be read from the main thread. The first read
     * throws if the "EXTRA_INTENT" argument is absent.
     */
    private final Lazy intentDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ExtraIntentInitializer(this, "EXTRA_INTENT"));

    /**
     * Public static entry point for EmailAppClickListener, which cannot call the private launch
     * method directly.
     */
    public static final void onEmailAppClicked(EmailAppChooserDialog dialog, ResolveInfo info, View view) {
        launchSelectedApp(dialog, info, view);
    }

    private final DialogEmailChooserBinding getBinding() {
        return (DialogEmailChooserBinding)this.binding.getValue(this, delegatedProperties[0]);
    }

    private final Intent getIntent() {
        return (Intent)this.intentDelegate.getValue();
    }

    private final void populateAppList() {
        PackageManager packageManager = this.requireContext().getPackageManager();
        // Flags 0 means no extra matching filters. An empty result leaves the container with no
        // rows.
        List<ResolveInfo> providers = packageManager.queryIntentActivities(this.getIntent(), 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(providers, "packageManager.queryIntentActivities(intent, 0)");
        LayoutInflater inflater = LayoutInflater.from(this.requireContext());

        for (ResolveInfo resolveInfo : providers) {
            // Each row is inflated against the container for layout params but not attached
            // (false). It is added explicitly after its icon, label and listener are set.
            LinearLayout container = this.getBinding().shareAppsContainer;
            DialogShareChooserItemBinding itemBinding = DialogShareChooserItemBinding.inflate(inflater, this.getBinding().shareAppsContainer, false);
            itemBinding.appIcon.setImageDrawable(resolveInfo.loadIcon(packageManager));
            itemBinding.appTitle.setText(resolveInfo.loadLabel(packageManager));
            itemBinding.getRoot().setOnClickListener(new EmailAppClickListener(this, resolveInfo));
            container.addView(itemBinding.getRoot());
        }

    }

    /**
     * The dialog is dismissed before the launch. setComponent changes the lazily cached Intent, so
     * later getIntent calls see the chosen component too.
     */
    private static final void launchSelectedApp(EmailAppChooserDialog this$0, ResolveInfo resolveInfo, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        this$0.getIntent().setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        this$0.startIntentSafely();
    }

    /**
     * Any Exception from startActivity becomes a short toast saying no mail app is available.
     * Nothing is rethrown.
     */
    private final void startIntentSafely() {
        try {
            this.startActivity(this.getIntent());
        } catch (Exception e) {
            FragmentExtKt.showToast(this, R.string.error_no_mail_app, Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.populateAppList();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null intent is stored as given, and the later lazy lookup then throws
         * IllegalStateException.
         */
        public final void show(AppCompatActivity appCompatActivity, Intent intent) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
            Bundle args = new Bundle();
            args.putParcelable("EXTRA_INTENT", intent);
            EmailAppChooserDialog dialog = new EmailAppChooserDialog();
            dialog.setArguments(args);

            // show can throw IllegalStateException when the activity's state no longer allows
            // fragment transactions. Here that is only logged, and no dialog appears.
            try {
                dialog.show(appCompatActivity.getSupportFragmentManager(), "EmailAppChooserDialog");
            } catch (IllegalStateException e) {
                Timber.d(e, "Trying to open dialog on dead activity");
            }

        }

        /**
         * Synthetic constructor taking a marker argument. It delegates to the private constructor
         * so the static COMPANION field can be created.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
