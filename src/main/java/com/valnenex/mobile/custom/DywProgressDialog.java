/*
 * Dialog that shows a message in the layout and text view resolved by DywR, so DywR.init must have
 * run first.
 */
package com.valnenex.mobile.custom;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.valnenex.mobile.base.DywR;

/**
 * 加载进度框，布局和控件 id 来自 DywR
 */
public class DywProgressDialog extends Dialog {

	public DywProgressDialog(Activity activity, int theme, String msg) {
		super(activity, theme);
		setContentView(DywR.layout_dyw_progress_dialog);
		((TextView) findViewById(DywR.id_dyw_progress_msg)).setText(msg);
	}
}
