/*
 * Shows a tip dialog at most once for each calling screen class. The preference key is built from
 * the context's class name. The first show records that key in shared preferences, so later calls
 * with a context of the same class show nothing.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.StringUtils;

public class TipDialog {
	private Context context;
	private Button close;
	private String key;

	public TipDialog(Context context) {
		super();
		// For a context of class com.x.MainActivity the key is "com.x.MainActivity_tip".
		this.key = context.getClass().getName() + "_tip";
		this.context = context;
	}

	public void show(int image) {
		show(image, null);
	}

	public void show(int image, String txt) {
		CoreSharedPreferencesHelper csph = new CoreSharedPreferencesHelper(
				context);
		// The flag is written before the dialog appears, so the tip counts as seen even if the
		// user never presses the button.
		if (csph.getValue(key) == null) {
			csph.setValue(key, "true");
			Dialog dlg = new Dialog(context, R.style.MyDialog);
			dlg.show();
			Window window = dlg.getWindow();
			window.setContentView(R.layout.core_dialog_tip);
			TextView tip = (TextView) window.findViewById(R.id.txt);
			if (StringUtils.isNotEmpty(txt)) {
				tip.setText(txt);
				tip.setVisibility(View.VISIBLE);
			}

			ImageView imageView = (ImageView) window.findViewById(R.id.image);
			close = (Button) window.findViewById(R.id.but);
			// An image of -1 means no image, so the layout's default image stays.
			if (image != -1) {
				imageView.setImageResource(image);
			}

			close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dlg.cancel();
				}
			});
		}
	}
}
