// Stand-in for android.support.v4.app.DialogFragment (Android support library): a fragment whose
// view is shown in a Dialog; dismissing the dialog removes the fragment.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    private Dialog mDialog;

    public void show(FragmentManager manager, String tag) {
        // The tag is ignored here, whereas the support library's show adds the fragment under that
        // tag in a committed transaction.
        manager.addFragment(this, 0, null, false);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDialog = onCreateDialog(savedInstanceState);
        if (getView() != null) {
            mDialog.setContentView(getView());
        }
        mDialog.setOnDismissListener(dialog -> {
            if (isAdded()) {
                getFragmentManager().removeFragment(this);
            }
        });
        mDialog.show();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
