/*
 * Runs when an alert dialog appears. It works out the dialog's type, logs its title, sends a
 * "dialog open" analytics event with that type and the message, and then adds the dialog to
 * DialogHelper.pendingDialogs, which the dismiss listener later clears.
 */
package app.bottle2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.quavelio.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final String buttonTitle;
    public final AlertDialog builder;
    public final Context context;
    public final String title;
    public final String message;
    public final Boolean isError;

    public DialogShowListener(Boolean bool, String str, Context context, String str2, String str3, AlertDialog alertDialog) {
        this.isError = bool;
        this.buttonTitle = str;
        this.context = context;
        this.title = str2;
        this.message = str3;
        this.builder = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        String $btnTitle = this.buttonTitle;
        Context $context = this.context;

        String $title = this.title;

        String $message = this.message;

        AlertDialog $builder = this.builder;

        // The checks run in order and the first match wins: the error flag, then a button titled
        // with the retry string, then the update-available title, otherwise info. A null isError
        // counts as not an error, and an error dialog with a retry button is still typed "error".
        String type = Intrinsics.areEqual(isError, Boolean.TRUE) ? "error" : Intrinsics.areEqual($btnTitle, $context.getString(R.string.retry)) ? "retry" : Intrinsics.areEqual($title, $context.getString(R.string.update_available)) ? "force update" : "info";

        Logger.INSTANCE.log("Showing " + type + " dialog: " + $title);

        AnalyticsLogger.INSTANCE.logEventWithDefaults("dialog open", MapsKt.mapOf(new Pair<>("dialog type", type), new Pair<>("dialog message", $message)), null);

        // The dialog is added only after the logging, and only from the show callback, so it is
        // tracked once it has actually appeared.
        DialogHelper.pendingDialogs.add($builder);
    }
}
