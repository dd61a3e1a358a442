/*
 * A progress dialog that cannot be cancelled, with its spinner tinted in the installed theme's
 * accent color. The constructor applies the dialog style and fills colorsModel from the
 * application's injection component. onCreate runs on the first show; it inflates the custom
 * layout and tints the progress bar's indeterminate drawable.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.brilaro.supadupa.R;
import com.brilaro.supadupa.SupadupaApplication;
import com.brilaro.supadupa.model.theme.ColorsModel;
import com.brilaro.supadupa.model.theme.SupadupaColors;

import javax.inject.Inject;

public class GreetzlyProgressDialog extends ProgressDialog {

    @Inject
    ColorsModel colorsModel;

    public GreetzlyProgressDialog(Context context) {
        super(context, R.style.ProgressDialogTheme);

        SupadupaApplication.getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_greetzly_progress_dialog);

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        if (progressBar.getIndeterminateDrawable() != null) {
            int accentColor = colorsModel.getInstalled().getColor(SupadupaColors.ID.ACCENT);
            // SRC_IN keeps the drawable's shape and replaces its colors with the accent color.
            progressBar.getIndeterminateDrawable().setColorFilter(accentColor,
                    PorterDuff.Mode.SRC_IN);
        }
    }

    public static GreetzlyProgressDialog show(Context context) {
        GreetzlyProgressDialog progressDialog = new GreetzlyProgressDialog(context);
        // show() triggers onCreate, so the tint is in place once this returns. After that, neither
        // back nor an outside touch can dismiss the dialog.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
