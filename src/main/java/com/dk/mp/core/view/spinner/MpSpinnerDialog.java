/*
 * AlertDialog subclass whose two constructors and onCreate only pass through to AlertDialog,
 * adding no behaviour of its own.
 */
package com.dk.mp.core.view.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class MpSpinnerDialog extends AlertDialog {

	public MpSpinnerDialog(Context context, int theme) {
		super(context, theme);
	}

	public MpSpinnerDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	 
}
