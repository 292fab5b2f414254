/*
 * Turns two string resource ids into a pop-up dialog. The ids travel with the screen through its
 * Parcel, after the base screen's fields. PopupFragment reads the screen back from its arguments
 * and builds an alert with that title, that message and one close button.
 */
package com.dralaNia.navigation;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.app.resources.R;
import com.dralaNia.features.shared.widget.AlertDialogHelper;

/** A screen shown as a pop-up over the one that adds it: a title, a message and a button that closes it. */
public abstract class PopupScreen extends BaseScreen {
    private final int titleId;
    private final int messageId;

    protected PopupScreen(String name, int titleId, int messageId) {
        super(name);
        this.titleId = titleId;
        this.messageId = messageId;
    }

    protected PopupScreen(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes: base fields, then title, then message. Swapping
        // the pair would mix up the two ids.
        titleId = in.readInt();
        messageId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(titleId);
        dest.writeInt(messageId);
    }

    @Override
    protected Fragment createFragment() {
        return new PopupFragment();
    }

    public static class PopupFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Expects its PopupScreen under KEY_SCREEN in the arguments; requireArguments throws
            // when the fragment has none.
            PopupScreen screen = requireArguments().getParcelable(KEY_SCREEN);
            return new AlertDialogHelper.Builder(requireContext()).setTitle(screen.titleId).setMessage(screen.messageId)
                    .setCloseButton(R.string.dialog_button_confirm).create();
        }
    }
}
