/*
 * One click listener class serves four unrelated handlers, chosen by mode, with target and extra
 * cast to the types that mode expects. Mode 0 closes the chat dialog: it drops input focus and the
 * keyboard, resets the window's soft input mode, destroys the speech recognizer and closes the
 * view model's repository. It then switches the fragment's locale to English and dismisses the
 * fragment. Mode 1 logs a pair-tracker interaction whose message depends on a shared boolean. Mode
 * 2 forwards an event to the list adapter's listener, and any other mode reports a filter item's
 * type to the filter adapter.
 */
package app.chatui;

import android.app.Dialog;
import android.content.res.Configuration;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.Window;

import com.quavelio.ui.components.EditTextKeyboardVisible;
import com.quavelio.ui.main.MainActivity;

import app.activities.list.ActivityListAdapter;
import app.activities.list.FilterAdapter;
import app.dto.EventDto;
import app.logging.AnalyticsFeature;
import app.logging.LogUtilsKt;
import app.ui.binding.EditProfileBinding2;
import app.util.ViewUtils;
import sustainability.ActivityTabFilterItem;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    /**
     * Selects the onClick branch; a mismatch between the mode and the objects passed in throws
     * ClassCastException at the cast.
     */
    public final int mode;

    public SwitchClickListener(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsFeature feature;
        switch (this.mode) {
            case 0: {
                ChatFragment owner = (ChatFragment) this.target;
                Dialog dialog = (androidx.appcompat.app.AlertDialog) this.extra;
                KProperty<Object>[] properties = ChatFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                EditProfileBinding2 binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                // Focus and the keyboard are dropped before the window mode is reset to 0, undoing
                // the mode 5 set by DialogShowListener and DialogFocusListener.
                binding.inputField.clearFocus();
                EditProfileBinding2 currentBinding = owner.binding;
                Intrinsics.checkNotNull(currentBinding);
                EditTextKeyboardVisible editText = currentBinding.inputField;
                Intrinsics.checkNotNullExpressionValue(editText, "botChatEditText");
                ViewUtils.hideKeyboard(editText);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setSoftInputMode(0);
                }
                // A null recognizer is skipped, and any exception from destroy is printed and
                // swallowed, so the repository close, the locale change and dismiss still run.
                try {
                    SpeechRecognizer recognizer = owner.speechRecognizer;
                    if (recognizer != null) {
                        recognizer.destroy();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                owner.getViewModel().getRepository().close();
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                owner.currentLocale = locale;
                Configuration configuration = owner.getResources().getConfiguration();
                Locale activeLocale = owner.currentLocale;
                // currentLocale was assigned just above, so this uninitialized-property branch
                // cannot be taken here.
                if (activeLocale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentLocale");
                    throw null;
                }
                configuration.setLocale(activeLocale);
                owner.dismiss();
                return;
            }
            case 1: {
                // BooleanRef is a shared mutable box, so element is read at click time and
                // reflects changes made after this listener was built.
                Ref.BooleanRef isChecked = (Ref.BooleanRef) this.target;
                MainActivity activity = (MainActivity) this.extra;
                Intrinsics.checkNotNullParameter(isChecked, "$isChecked");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both branches log under PairTracker; only the message differs, depending on
                // whether the box holds true.
                if (isChecked.element) {
                    feature = AnalyticsFeature.PairTracker;
                    LogUtilsKt.logUserInteraction(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), "User decided to never see dialog again and Not now button clicked", feature);
                } else {
                    feature = AnalyticsFeature.PairTracker;
                    LogUtilsKt.logUserInteraction(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), "User should see dialog again in 24 hours", feature);
                }
                return;
            }
            case 2: {
                ActivityListAdapter adapter = (ActivityListAdapter) this.target;
                EventDto item = (EventDto) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // Forwards the whole EventDto, whereas ActionClickListener's non-zero mode passes
                // only its id to joinEvent.
                adapter.getListener().onEventActionSelected(item);
                break;
            }
            default:
                ActivityTabFilterItem filterItem = (ActivityTabFilterItem) this.target;
                FilterAdapter filterAdapter = (FilterAdapter) this.extra;
                Intrinsics.checkNotNullParameter(filterItem, "$item");
                Intrinsics.checkNotNullParameter(filterAdapter, "this$0");
                Number number = filterItem.getType();
                // A null type leaves the click unhandled; any other Number is narrowed with
                // intValue before onItemClick receives it.
                if (number != null) {
                    int intValue = number.intValue();
                    filterAdapter.getOnItemClick().invoke(intValue);
                }
                break;
        }
    }
}
